// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class ob3 {
    public static void a(ob3 target) {
    }
}
