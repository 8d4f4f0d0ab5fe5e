// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class oj3 {
}
