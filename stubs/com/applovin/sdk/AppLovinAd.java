// Plain stand-in for the AppLovin SDK's AppLovinAd; no job runs through it.
package com.applovin.sdk;

public interface AppLovinAd {
}
