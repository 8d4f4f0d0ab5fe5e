// Plain stand-in for an obfuscated animation-library class; no job runs through it.
package i0;

public class e_2 {
    public static double a(p_2 parameters, double x) {
        return 0;
    }

    public static double d(p_2 target, double x) {
        return 0;
    }
}
