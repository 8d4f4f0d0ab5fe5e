// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class tc1 {
    public static void b(tc1 target, g9_2 value) {
    }
}
