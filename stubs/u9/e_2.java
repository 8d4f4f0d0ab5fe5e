// Stand-in for the premium helper's remote-config keys (only the support addresses are read).
package u9;

public final class e_2 {
    public static final String r0 = "support_email";
    public static final String s0 = "support_vip_email";
}
