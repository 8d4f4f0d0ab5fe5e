// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class ok0 {
    public void a(pk0 value) {
    }

    public void b(pk0 value) {
    }
}
