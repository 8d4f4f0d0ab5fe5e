// Plain stand-in for an obfuscated Yandex ads class; no job runs through it.
package yads;

public class x92 {
    public static void a(x92 target) {
    }
}
