// Plain stand-in for an obfuscated Yandex ads SDK interface; no job runs through it.
package yads;

public interface do0 {
    void b(co0 value);
}
