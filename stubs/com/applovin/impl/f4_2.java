// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

import android.webkit.WebView;

public class f4_2 {
    public static void e(f4_2 target, WebView webView) {
    }
}
