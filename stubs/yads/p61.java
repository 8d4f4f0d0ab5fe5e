// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

import android.view.View;

public class p61 {
    public static void a(p61 target, View view) {
    }
}
