// Plain stand-in for an obfuscated AppLovin mediation class; no job runs through it.
package com.applovin.impl.mediation;

import com.applovin.impl.s4_2;
import com.applovin.mediation.adapter.MaxAdapter;

public class f_2 {
    public static void b(s4_2 owner, MaxAdapter.InitializationStatus status, String message) {
    }
}
