// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

import com.applovin.impl.adview.g_2;

public class w1_2 {
    public static void b(w1_2 owner, String value) {
    }

    public static void e(g_2 target, Runnable action) {
    }

    public static void h(g_2 target, Runnable action) {
    }
}
