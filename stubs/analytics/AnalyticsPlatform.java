// Plain stand-in for an analytics library's platform; no job runs through it.
package analytics;

public class AnalyticsPlatform {
    public void setUserProperty(String name, String value) {
    }
}
