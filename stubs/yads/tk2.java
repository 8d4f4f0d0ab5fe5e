// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class tk2 {
    public static void a(n7_2 owner, tk2 value) {
    }

    public static void a(tk2 target, j5_2 value) {
    }
}
