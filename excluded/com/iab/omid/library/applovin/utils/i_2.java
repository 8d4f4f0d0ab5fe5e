/*
 * Wraps WebView web-message listener handling: the four-argument a adds a listener under the
 * string s with the given origin set, and the two-argument a throws unless the listener feature is
 * supported, then removes the listener registered under s.
 */
package com.iab.omid.library.applovin.utils;

import webfeature.FeatureCheck;
import webmessage.WebMessageSupport;

import android.webkit.WebView;

import java.util.Set;

public class i_2
{
    public void a(final WebView webView, final String s, final Set<String> set, final WebMessageSupport.MessageListener listener) {
        WebMessageSupport.addWebMessageListener(webView, s, set, listener);
    }
    
    public void a(final WebView webView, final String s) {
        final int marker = WebMessageSupport.initMarker;
        if (!FeatureCheck.WEB_MESSAGE_LISTENER.isSupported()) {
            throw FeatureCheck.unsupportedOperation();
        }
        WebMessageSupport.getProvider(webView).delegate.removeWebMessageListener(s);
    }
}
