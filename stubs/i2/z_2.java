// Plain stand-in for an obfuscated media player class; no job runs through it.
package i2;

public class z_2 {
    public static class d_2 {
        public N_2 b;
        public int c;
        public boolean d;
        public int e;
    }
}
