// Stand-in for Glide's DownsampleStrategy (obfuscated K4.n_2): the code uses only c, centre-outside.
package K4;

public abstract class n_2 {

    public static final d_2 c = new d_2();

    /** Decode at least as large as the asked size, so a centre crop fills it. */
    public static final class d_2 extends n_2 {
    }
}
