// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

import android.view.View;

public class rb {
    public static void a(rb target, View view) {
    }
}
