package app.editor;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.raltara.enhanceit.EnhanceIt;
import com.zipoapps.premiumhelper.d_2;

/**
 * The app's access to the premium helper: purchase state, paywall and remote config.
 */
public final class PremiumUtils {

    private PremiumUtils() {
    }

    public static boolean isPremium() {
        return d_2.a_2.a().F.isPaid();
    }

    /** Opens the paywall; source names the place it was opened from. */
    public static void showPremium(Activity activity, String source) {
        d_2.a_2.a().h(activity);
    }

    /** Remote config value for key, or defaultValue when none is set. */
    public static String getString(String key, String defaultValue) {
        return d_2.a_2.a().E.b.getString(key, defaultValue);
    }

    /** Reads the purchase state again into the application. */
    public static void refresh(Activity activity) {
        Application application = activity.getApplication();
        if (application instanceof EnhanceIt) {
            ((EnhanceIt) application).premium = isPremium();
        }
    }

    // The helper would skip its app-open ad when the user comes back from another app; this build
    // shows no ads, so there is nothing to skip.
    public static void markExternalLaunch() {
    }

    // Moments after which the helper would ask for a rating or show an ad: not shown in this build.
    public static void onImageSaved(Activity activity, int delayMs) {
    }

    // A completed share is counted in the preferences.
    public static void onShareCompleted(Activity activity, int delayMs) {
        SharedPreferences preferences = activity.getSharedPreferences("preferences", 0);
        preferences.edit().putInt("sharesCompleted", preferences.getInt("sharesCompleted", 0) + 1).apply();
    }
}
