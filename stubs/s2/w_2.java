// Plain stand-in for an obfuscated media player class; no job runs through it.
package s2;

public class w_2 {
    public static class b_2 {
        public Object a;

        public boolean b() {
            return false;
        }
    }
}
