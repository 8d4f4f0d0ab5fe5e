// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

public class h0_2 {
    public static void k(h0_2 target) {
    }

    public static void l(h0_2 target) {
    }
}
