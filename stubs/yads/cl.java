// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class cl {
    public void d(pa0 value) {
    }

    public void c(Exception e) {
    }

    public void c(pa0 value) {
    }
}
