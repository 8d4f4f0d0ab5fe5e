// Plain stand-in for an obfuscated Yandex ads SDK interface; no job runs through it.
package yads;

public interface up2 {
}
