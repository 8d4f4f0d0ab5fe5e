// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class kb0 {
    public static void a(ye owner, af value) {
    }

    public static void e(ye target, af value) {
    }

    public void d() {
    }
}
