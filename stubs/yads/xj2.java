// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class xj2 {
    public void a(long first, long second, long third) {
    }
}
