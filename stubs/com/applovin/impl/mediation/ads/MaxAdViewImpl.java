// Plain stand-in for the AppLovin SDK's MaxAdViewImpl; no job runs through it.
package com.applovin.impl.mediation.ads;

import com.applovin.impl.b3_2;

public class MaxAdViewImpl {
    public static void l(MaxAdViewImpl view, b3_2 target) {
    }

    public static void o(MaxAdViewImpl view) {
    }
}
