// Plain stand-in for an obfuscated AppLovin mediation class; no job runs through it.
package com.applovin.impl.mediation;

import com.applovin.impl.c3_2;

public class c_2 {
    public static void a(c_2 owner, c3_2 value) {
    }
}
