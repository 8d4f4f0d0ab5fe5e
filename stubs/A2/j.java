// Plain stand-in for an obfuscated Kotlin internals class; no job runs through it.
package A2;

public class j {
    public static String e(String a, int b, String c, int d, String e) {
        return null;
    }
}
