// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

import android.content.DialogInterface;

public class p3_2 {
    public static void e(p3_2 target, DialogInterface dialog, int which) {
    }

    public void h() {
    }
}
