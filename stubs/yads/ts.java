// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class ts {
    public static void b(ts owner, g9_2 value) {
    }
}
