// Plain stand-in for an obfuscated Kotlin result helper; no job runs through it.
package eb;

public class r_2 {
    public static Object a(Throwable exception) {
        return null;
    }
}
