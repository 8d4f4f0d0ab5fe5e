// Plain stand-in for an obfuscated Vungle SDK class; no job runs through it.
package com.vungle.ads.internal.load;

public class c_2 {
    public static class b {
        public static void b(c_2 loader, X7.a_2 callback) {
        }
    }
}
