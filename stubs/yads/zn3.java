// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

import java.util.Map;

public class zn3 {
    public static void a(zn3 target, Map values) {
    }
}
