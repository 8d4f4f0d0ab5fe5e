// Plain stand-in for an obfuscated assertion helper; no job runs through it.
package Bd;

public class e_2 {
    public static void h(boolean condition) {
    }
}
