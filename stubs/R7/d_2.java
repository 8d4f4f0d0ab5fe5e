// Stand-in for an obfuscated adapter (R7.d_2) that hands the permission requester's "permanently denied" to a callback.
package R7;

public final class d_2 {

    public final o9.g_2.b_2 callback;
    /** Which adapter of the original this is; every kind forwards the same way here. */
    public final int kind;

    public d_2(o9.g_2.b_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    /** requester, the Map of answers, whether to show the settings prompt. */
    public void a(o9.c_2 requester, Object result, boolean shouldShow) {
        callback.b(requester, result, shouldShow);
    }
}
