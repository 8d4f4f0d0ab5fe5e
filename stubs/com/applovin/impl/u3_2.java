// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

public class u3_2 {
    public static Object c(long first, long second) {
        return null;
    }
}
