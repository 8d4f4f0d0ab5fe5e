// Plain stand-in for an obfuscated media-player state class; no job runs through it.
package i2;

public class N_2 {
    public int e;
    public boolean g;
    public Z1.B_2 a;
    public s2.w_2.b_2 b;
    public long d;
    public long s;
    public Result i;

    public static class Result {
        public Object d;
    }
}
