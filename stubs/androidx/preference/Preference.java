// Stand-in for androidx Preference: only its click listener type is used.
package androidx.preference;

public class Preference {
    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }
}
