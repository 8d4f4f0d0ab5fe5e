// Plain stand-in for the AppLovin SDK's AppLovinAdClickListener; no job runs through it.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
}
