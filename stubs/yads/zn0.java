// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class zn0 {
    public void b(co0 value) {
    }

    public void c(me2 value) {
    }

    public static void f(ce2 target, me2 value) {
    }

    public static void g(ce2 target, me2 value) {
    }
}
