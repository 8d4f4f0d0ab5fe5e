// Plain stand-in for an obfuscated media player subtitle encoder; no job runs through it.
package X2;

public class b_2 {
    public static Object a(Object cues, Object durations) {
        return null;
    }
}
