// Plain stand-in for an obfuscated coroutine dispatcher class; no job runs through it.
package Tc;

public class q_2 {
    public static q_2 a;

    public Object s0() {
        return null;
    }
}
