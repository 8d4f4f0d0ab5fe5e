// Plain stand-in for the AppLovin SDK's AppLovinBidTokenCollectionListener; no job runs through it.
package com.applovin.sdk;

public interface AppLovinBidTokenCollectionListener {
}
