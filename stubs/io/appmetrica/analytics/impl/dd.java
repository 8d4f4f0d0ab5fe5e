// Plain stand-in for an obfuscated AppMetrica class; no job runs through it.
package io.appmetrica.analytics.impl;

import java.util.ArrayList;

public class dd {
    public static void a(dd owner, ArrayList<?> items) {
    }
}
