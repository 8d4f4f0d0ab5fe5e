// Plain stand-in for an obfuscated Yandex ads SDK interface; no job runs through it.
package yads;

public interface vk1 {
    int a(Object value);
}
