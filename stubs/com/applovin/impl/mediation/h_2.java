// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl.mediation;

import android.app.Activity;

public class h_2 {
    public static void e(h_2 target, Activity activity) {
    }

    public static void f(h_2 target, Activity activity) {
    }

    public static void n(h_2 target, Activity activity) {
    }
}
