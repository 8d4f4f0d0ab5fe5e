// Plain stand-in for an obfuscated Yandex ads class; no job runs through it.
package yads;

public interface bp2 {
}
