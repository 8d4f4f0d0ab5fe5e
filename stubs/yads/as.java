// Plain stand-in for an obfuscated Yandex ads SDK interface; no job runs through it.
package yads;

public interface as {
    void a(long first, long second, long third);
}
