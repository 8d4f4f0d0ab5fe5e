// Stand-in for an obfuscated adapter (Sc.y_2) that hands the permission requester's "show rationale" to a callback.
package Sc;

public final class y_2 {

    public final o9.g_2.a_2 callback;
    /** Which adapter of the original this is; every kind forwards the same way here. */
    public final int kind;

    public y_2(o9.g_2.a_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    /** requester, the List of denied permissions to explain. */
    public void a(o9.c_2 requester, Object permissions) {
        callback.d(requester, permissions);
    }
}
