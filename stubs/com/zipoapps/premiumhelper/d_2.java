// Stand-in for the premium helper's main object: billing always answers unpaid, remote config gives
// the default unless a system property "enhanceit.<key>" overrides it, and the paywall and other
// premium screens only say that they are not available.
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class d_2 {
    private static final d_2 instance = new d_2();
    // Always false in the app; only the tests' PaidState sets it.
    static volatile boolean paid;

    public final Object J = new Object();
    public final Billing F = new Billing();
    public final Support E = new Support();

    // Rating dialog.
    public static void i(d_2 helper, androidx.fragment.app.FragmentManager fragmentManager, String tag, int flags) {
        notAvailable(fragmentManager.activity, "Rating is not available in this build.");
    }

    // Paywall.
    public void h(Activity activity) {
        notAvailable(activity, PURCHASES);
    }

    // Purchase management.
    public void j(Activity activity) {
        notAvailable(activity, PURCHASES);
    }

    private static final String PURCHASES = "Purchases are not available in this build.";

    static void notAvailable(Context context, String message) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context).setMessage(message)
                    .setPositiveButton(android.R.string.ok, null).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static final class a_2 {
        public static d_2 a() {
            return instance;
        }
    }

    public static final class Billing {
        public boolean isPaid() {
            return paid;
        }

        // Purchase flow.
        public void n(Context context) {
            notAvailable(context, PURCHASES);
        }
    }

    public static final class Config {
        public String getString(String key, String defaultValue) {
            return System.getProperty("enhanceit." + key, defaultValue);
        }

        public Object g(Object key) {
            return getString(String.valueOf(key), "");
        }
    }

    public static final class Support {
        public final Config b = new Config();

        // Mail to the support address; vipEmail is the address for paid users.
        public void e(Activity activity, String email, Object vipEmail) {
            String to = paid && vipEmail != null && !vipEmail.toString().isEmpty() ? vipEmail.toString() : email;
            try {
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "No mail app available.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
