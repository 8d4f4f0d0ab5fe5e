// Plain stand-in for the AppLovin SDK's AppLovinFullscreenActivity; no job runs through it.
package com.applovin.adview;

import com.applovin.impl.n2_2;

public class AppLovinFullscreenActivity {
    public static void a(AppLovinFullscreenActivity activity, n2_2 target) {
    }

    public static void c(AppLovinFullscreenActivity activity, Long time) {
    }

    public static void b(AppLovinFullscreenActivity target) {
    }
}
