// Plain stand-in for an obfuscated comparison helper; no job runs through it.
package B7;

public class d_2 {
    public static int g(Comparable<?> a, Comparable<?> b) {
        return 0;
    }
}
