// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class fd0 {
    public static void a(zc0 target) {
    }
}
