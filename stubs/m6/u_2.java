// Plain stand-in for an obfuscated media-library class; no job runs through it.
package m6;

public class u_2 {
    public static class a_2 {
        public void c(X2.c_2 value) {
        }
    }
}
