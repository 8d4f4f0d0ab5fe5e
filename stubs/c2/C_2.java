// Plain stand-in for an obfuscated media player class; no job runs through it.
package c2;

public class C_2 {
    public static Object a_5;
}
