// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public interface mf1 {
    void invoke(Object obj);
}
