// Plain stand-in for an obfuscated coroutine builders class; no job runs through it.
package Oc;

public class f_2 {
    public static Object c(Object scope, Object context, Object start, Object block, int flags) {
        return null;
    }
}
