// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

import com.applovin.sdk.AppLovinAdClickListener;

import java.util.Map;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public class t2_2 {
    public static void y(AppLovinBidTokenCollectionListener listener, String token) {
    }

    public static void G(AppLovinAdRewardListener listener, AppLovinAd ad, Map response) {
    }

    public static void D(AppLovinAdClickListener listener, AppLovinAd ad) {
    }
}
