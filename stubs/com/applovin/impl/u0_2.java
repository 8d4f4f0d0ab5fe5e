// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

import android.app.Activity;

public class u0_2 {
    public static void g(u0_2 target, Activity activity) {
    }

    public static void f(u0_2 target, b_2 value) {
    }

    public static class b_2 {
    }

    public interface c_2 {
        void a(b_2 value);
    }
}
