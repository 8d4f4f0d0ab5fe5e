// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

import android.view.View;

public class o1_2 {
    public static void a(o1_2 owner, View view) {
    }
}
