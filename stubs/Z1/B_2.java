// Plain stand-in for an obfuscated media player class; no job runs through it.
package Z1;

public class B_2 {
    public boolean p() {
        return false;
    }

    public b_2 g(Object key, b_2 holder) {
        return null;
    }

    public static class b_2 {
        public long e;
    }
}
