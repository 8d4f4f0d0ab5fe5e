// Plain stand-in for an obfuscated deferred provider; no job runs through it.
package z6;

public class q_2 {
    public static Object d;
    public Z6.a_2.a_3 a;
    public Object b;
}
