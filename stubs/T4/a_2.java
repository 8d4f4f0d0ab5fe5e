// Stand-in for Glide's BaseRequestOptions (obfuscated T4.a_2): the asked size and the crop choice.
package T4;

public abstract class a_2 {

    /** Asked size in px; 0 keeps the image's own size. */
    public int width;
    public int height;
    public boolean centerCrop;

    /** Asks for this size. */
    public a_2 i(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Downsampling strategy plus transformation; the code passes centre-outside with a centre crop. */
    public a_2 q(K4.n_2 strategy, K4.k_2 transformation) {
        centerCrop = true;
        return this;
    }

    /** An option this stand-in has no use for; returns the same options. */
    public a_2 j() {
        return this;
    }
}
