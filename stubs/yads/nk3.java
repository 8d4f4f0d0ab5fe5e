// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

import android.view.View;
import android.view.ViewGroup;

public class nk3 {
    public static void a(ViewGroup parent, View view) {
    }
}
