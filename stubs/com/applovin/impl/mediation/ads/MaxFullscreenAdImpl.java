// Plain stand-in for the AppLovin SDK's MaxFullscreenAdImpl; no job runs through it.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static void n(MaxFullscreenAdImpl ad, Long time) {
    }

    public static void q(MaxFullscreenAdImpl ad, String value) {
    }
}
