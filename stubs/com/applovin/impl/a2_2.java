// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

public class a2_2 {
    public static void G(a2_2 target) {
    }
}
