// Plain stand-in for an obfuscated Yandex ads class; no job runs through it.
package yads;

public class lh3 {
    public static void a(lh3 target) {
    }
}
