// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

public class wk1 {
    public static int a(mx0 owner, ik1 value) {
        return 0;
    }
}
