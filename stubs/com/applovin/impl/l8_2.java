// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

import android.webkit.WebView;

public class l8_2 {
    public static void b(l8_2 target, String value) {
    }

    public static void e(l8_2 target, WebView view) {
    }
}
