// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class vk2 {
    public static void b(vk2 target) {
    }
}
