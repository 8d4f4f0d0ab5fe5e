// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class jm {
    public static void a(jm target, j5_2 value) {
    }
}
