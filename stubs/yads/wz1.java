// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class wz1 {
    public static void a(wz1 owner, j5_2 value) {
    }

    public static void a(wz1 target) {
    }
}
