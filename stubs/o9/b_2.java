// Stand-in for the permission library's denied-callback adapter (obfuscated o9.b_2).
package o9;

public final class b_2 {

    public final g_2.a_2 callback;

    public b_2(g_2.a_2 callback) {
        this.callback = callback;
    }

    /** requester, the Map of answers. */
    public void a(c_2 requester, Object result) {
        callback.d(requester, result);
    }
}
