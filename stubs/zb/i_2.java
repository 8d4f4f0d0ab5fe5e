// Plain stand-in for an obfuscated Kotlin ranges helper; no job runs through it.
package zb;

public class i_2 {
    public static double o(double value, double min, double max) {
        return 0;
    }
}
