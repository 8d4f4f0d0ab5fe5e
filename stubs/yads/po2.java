// Plain stand-in for an obfuscated Yandex ads class; no job runs through it.
package yads;

public class po2 {
}
