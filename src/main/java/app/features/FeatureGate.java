package app.features;

/**
 * Features that need OpenCV are on once its native library has loaded.
 */
public final class FeatureGate {
    private static Boolean enabled;

    private FeatureGate() {
    }

    // The library is loaded on the first call only; later calls return the same answer.
    public static synchronized boolean isEnabled() {
        if (enabled == null) {
            try {
                nu.pattern.OpenCV.loadLocally();
                enabled = true;
            } catch (Throwable t) {
                enabled = false;
            }
        }
        return enabled;
    }
}
