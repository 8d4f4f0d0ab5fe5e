// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class ek2 {
    public void b(vw2 value) {
    }
}
