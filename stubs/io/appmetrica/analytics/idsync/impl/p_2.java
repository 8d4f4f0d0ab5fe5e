// Plain stand-in for an obfuscated AppMetrica class; no job runs through it.
package io.appmetrica.analytics.idsync.impl;

import io.appmetrica.analytics.idsync.internal.model.RequestConfig;

public class p_2 {
    public static void a(p_2 target, RequestConfig config) {
    }
}
