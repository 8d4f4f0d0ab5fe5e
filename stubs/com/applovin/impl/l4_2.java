// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

public class l4_2 {
    public static void r(l4_2 target) {
    }

    public static void p(l4_2 target) {
    }

    public static void q(l4_2 target) {
    }

    public static void s(l4_2 target) {
    }
}
