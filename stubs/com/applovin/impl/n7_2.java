// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

import android.content.Context;

public class n7_2 {
    public static void c(Context context, String value) {
    }
}
