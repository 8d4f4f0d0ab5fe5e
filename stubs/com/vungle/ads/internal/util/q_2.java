// Plain stand-in for an obfuscated Vungle SDK class; no job runs through it.
package com.vungle.ads.internal.util;

import functions.Action;

public class q_2 {
    public static void b(Action action) {
    }
}
