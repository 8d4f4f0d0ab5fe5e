// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class o82 {
    public void a(m82 value) {
    }
}
