// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl.adview;

import android.webkit.WebView;

import com.applovin.sdk.AppLovinAd;

public class a_2 {
    public static void p(a_2 target, AppLovinAd ad) {
    }

    public static void u(a_2 target) {
    }

    public static void n(a_2 target) {
    }

    public static void o(a_2 target, String input, String output) {
    }

    public static void t(a_2 target, WebView webView) {
    }
}
