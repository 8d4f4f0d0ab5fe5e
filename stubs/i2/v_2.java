// Plain stand-in for an obfuscated media player class; no job runs through it.
package i2;

import java.util.List;

public class v_2 {
    public int B;
    public int C;
    public boolean D;
    public N_2 X;
    public int Y;
    public long Z;
    public List n;
    public Z1.B_2.b_2 m;

    public void H(N_2 info, int reason, boolean positionChanged, int discontinuity, long position) {
    }

    public static class d_2 {
        public Z1.B_2 b;
    }
}
