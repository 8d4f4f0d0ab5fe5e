// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

import android.view.View;

public class r_2 {
    public static void b(r_2 target, View view) {
    }
}
