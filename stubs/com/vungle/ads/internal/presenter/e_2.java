// Plain stand-in for an obfuscated Vungle SDK class; no job runs through it.
package com.vungle.ads.internal.presenter;

public class e_2 {
    public static void a(e_2 target) {
    }
}
