// Plain stand-in for an obfuscated AppLovin SDK class; no job runs through it.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

public class a_2 {
    public static void c(a_2 target, View view) {
    }
}
