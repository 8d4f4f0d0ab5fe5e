// Plain stand-in for the AppLovin SDK's AppLovinNativeAdImpl; no job runs through it.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.h5_2;

public class AppLovinNativeAdImpl {
    public static Object d(AppLovinNativeAdImpl ad, h5_2 value) {
        return null;
    }

    public static Object u(AppLovinNativeAdImpl ad, h5_2 value) {
        return null;
    }

    public static Object f(AppLovinNativeAdImpl ad, h5_2 value) {
        return null;
    }

    public static Object c(AppLovinNativeAdImpl target, h5_2 value) {
        return null;
    }
}
