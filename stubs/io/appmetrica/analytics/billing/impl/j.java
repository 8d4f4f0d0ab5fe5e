// Plain stand-in for an obfuscated AppMetrica class; no job runs through it.
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.billinginterface.internal.ProductInfo;

public class j {
    public static void a(j target, ProductInfo info) {
    }
}
