// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;

public class n2_2 {
    public static void d(n2_2 target, AppLovinAd ad) {
    }

    public static void e(n2_2 target, Context context) {
    }
}
