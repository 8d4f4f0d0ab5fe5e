// Plain stand-in for an obfuscated Vungle SDK class; no job runs through it.
package com.vungle.ads.internal.ui;

import android.webkit.WebView;

public class e_2 {
    public static void d(e_2 target, WebView view) {
    }

    public static void f(e_2 target, WebView view) {
    }

    public static void k(e_2 target, String value) {
    }
}
