// Plain stand-in for the AppLovin SDK's AppLovinAdRewardListener; no job runs through it.
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
}
