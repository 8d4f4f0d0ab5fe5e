// Plain stand-in for an obfuscated coroutine class; no job runs through it.
package Oc;

public class A_2 {
    public static T0_2 c(ib.e_2<?> frame, Object context, Object oldValue) {
        return null;
    }
}
