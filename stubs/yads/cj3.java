// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class cj3 {
    public void a(oj3 value) {
    }
}
