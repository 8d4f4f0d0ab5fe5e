// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

import android.content.DialogInterface;

public class o90 {
    public static void a(n90 target, DialogInterface dialog, int which) {
    }
}
