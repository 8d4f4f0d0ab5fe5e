// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

import java.lang.ref.WeakReference;

public class g8_2 {
    public static void a(g8_2 target, WeakReference reference) {
    }
}
