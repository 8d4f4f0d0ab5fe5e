// Plain stand-in for an analytics library's property storage; no job runs through it.
package analytics;

import android.content.SharedPreferences;

public class PropertyStorage {
    public SharedPreferences preferences;
}
