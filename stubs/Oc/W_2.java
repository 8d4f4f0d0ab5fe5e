// Plain stand-in for an obfuscated coroutine dispatchers class; no job runs through it.
package Oc;

public class W_2 {
    public static Object a;
}
