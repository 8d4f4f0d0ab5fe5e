// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

import android.webkit.WebView;

public class o8 {
    public static void e(WebView view, String script) {
    }
}
