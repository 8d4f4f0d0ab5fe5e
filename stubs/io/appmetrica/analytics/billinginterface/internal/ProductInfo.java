// Plain stand-in for AppMetrica's billing ProductInfo; no job runs through it.
package io.appmetrica.analytics.billinginterface.internal;

public class ProductInfo {
}
