// Plain stand-in for an obfuscated Vungle SDK class; no job runs through it.
package com.vungle.ads.internal;

public class n_2 {
    public static void b(n_2 target) {
    }
}
