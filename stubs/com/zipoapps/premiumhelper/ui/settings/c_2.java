// Stand-in for the premium helper's settings screens (consent, privacy and settings pages): not
// available in this build, so each says so.
package com.zipoapps.premiumhelper.ui.settings;

import android.content.Context;
import android.widget.Toast;

public final class c_2 {
    public static void a(Context context) {
        notAvailable(context);
    }

    public static void b(Context context) {
        notAvailable(context);
    }

    public static void c(Context context) {
        notAvailable(context);
    }

    private static void notAvailable(Context context) {
        Toast.makeText(context, "This page is not available in this build.", Toast.LENGTH_SHORT).show();
    }
}
