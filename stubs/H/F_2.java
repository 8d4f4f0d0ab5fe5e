// Stand-in for an obfuscated adapter (H.F_2) that hands the permission requester's "granted" to a callback.
package H;

public final class F_2 {

    public final o9.g_2.c_2 callback;
    /** Which adapter of the original this is; every kind forwards the same way here. */
    public final int kind;

    public F_2(o9.g_2.c_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public void a(o9.c_2 requester) {
        callback.b(requester);
    }
}
