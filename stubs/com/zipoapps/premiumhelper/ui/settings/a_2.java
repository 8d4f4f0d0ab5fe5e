// Stand-in for the premium helper's settings fragment: only the members its preference listeners read.
package com.zipoapps.premiumhelper.ui.settings;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    public Activity activity;
    public Links j;
    public final Opener k = new Opener();

    public Activity requireActivity() {
        return activity;
    }

    public Context requireContext() {
        return activity;
    }

    public static final class Links {
        public String E;
    }

    public static final class Opener {
        public void c(String link) {
        }
    }
}
