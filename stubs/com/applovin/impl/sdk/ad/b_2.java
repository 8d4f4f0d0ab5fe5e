// Plain stand-in for an obfuscated AppLovin ad class; no job runs through it.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.h5_2;

public class b_2 {
    public static Object E(b_2 ad, h5_2 value) {
        return null;
    }

    public static Object F(b_2 ad, h5_2 value) {
        return null;
    }

    public static Object a(A9.b_2 ad, h5_2 value) {
        return null;
    }
}
