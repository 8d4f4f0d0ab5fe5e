// Plain stand-in for an obfuscated Yandex ads class; no job runs through it.
package yads;

public class xo2 {
    public static boolean a(Object target, po2 value) {
        return false;
    }
}
