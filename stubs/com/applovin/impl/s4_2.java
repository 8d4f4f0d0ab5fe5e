// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl;

public class s4_2 {
    public static void b(a_2 owner, boolean flag, Object value, Object extra) {
    }

    public static void c(Runnable owner, boolean flag, Object value, Object extra) {
    }

    public interface b_2 {
        void a(boolean flag, Object value, Object extra);
    }

    public static class a_2 {
    }
}
