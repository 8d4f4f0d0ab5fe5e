// Plain stand-in for an obfuscated Yandex ads SDK interface; no job runs through it.
package yads;

public interface ta0 {
    void a(Object value);
}
