// Plain stand-in for an analytics library's manager; no job runs through it.
package analytics;

import android.app.Application;

import java.util.List;

public class AnalyticsManager {
    public PropertyStorage storage;
    public List<AnalyticsPlatform> platforms;
    public EventThread eventThread;

    public AnalyticsManager(Application app) {
    }
}
