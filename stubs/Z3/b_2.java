// Plain stand-in for an obfuscated WorkManager class; no job runs through it.
package Z3;

public class b_2 {
    public static Object a;
}
