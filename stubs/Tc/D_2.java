// Plain stand-in for an obfuscated coroutine thread-context class; no job runs through it.
package Tc;

public class D_2 {
    public static Object a;

    public static Object c(Object context, Object countOrElement) {
        return null;
    }

    public static void a(Object context, Object oldState) {
    }
}
