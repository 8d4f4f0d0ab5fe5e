// Stand-in for the LUT library's axis order: which colour channel runs along each LUT axis.
package lut;

import android.graphics.Color;

public final class ColorAxes {

    /** GUESS_AXES reads the order from the LUT image itself (see guess). */
    public enum AxesMode { GUESS_AXES }

    private static final int RED = 0, GREEN = 1, BLUE = 2;

    /** Channel (RED, GREEN, BLUE) of the first, second and third axis. */
    private final int[] order;

    ColorAxes(int first, int second, int third) {
        order = new int[]{first, second, third};
    }

    /**
     * The cell at the end of the first axis (others 0) of a near-identity LUT is dominated by the
     * first axis' channel, and likewise for the second axis. Grades that blur that (black and
     * white, strong mixes) fall back to red, green, blue.
     */
    static ColorAxes guess(LutImage lut) {
        int last = lut.lutSize - 1;
        int first = dominant(lut.colorAt(last));
        int second = dominant(lut.colorAt(last * lut.width));
        if (first < 0 || second < 0 || first == second) {
            return new ColorAxes(RED, GREEN, BLUE);
        }
        return new ColorAxes(first, second, 3 - first - second);
    }

    // The channel at least 64 above both others, or -1.
    private static int dominant(int color) {
        int[] c = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            if (c[i] - c[(i + 1) % 3] >= 64 && c[i] - c[(i + 2) % 3] >= 64) return i;
        }
        return -1;
    }

    public boolean isRedFirst() { return order[0] == RED; }

    public boolean isGreenFirst() { return order[0] == GREEN; }

    public boolean isRedSecond() { return order[1] == RED; }

    public boolean isGreenSecond() { return order[1] == GREEN; }

    public boolean isRedThird() { return order[2] == RED; }

    public boolean isGreenThird() { return order[2] == GREEN; }
}
