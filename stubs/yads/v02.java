// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class v02 {
    public static void a(v02 target, l4_2 value) {
    }

    public static void a(v02 target, v22 value) {
    }

    public static void a(v02 target, w02 value) {
    }
}
