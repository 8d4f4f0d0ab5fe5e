// Plain stand-in for an obfuscated AppMetrica location class; no job runs through it.
package io.appmetrica.analytics.location.impl;

import android.location.LocationManager;

public class r_2 {
    public static Object b(r_2 target, LocationManager manager) {
        return null;
    }
}
