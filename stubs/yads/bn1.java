// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class bn1 {
    public void a(cn1 first, hm1 second) {
    }
}
