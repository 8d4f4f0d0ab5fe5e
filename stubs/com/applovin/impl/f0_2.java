// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

import android.hardware.SensorEventListener;

public class f0_2 {
    public static void b(f0_2 target, SensorEventListener listener) {
    }
}
