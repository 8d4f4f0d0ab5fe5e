// Plain stand-in for an analytics library's event; no job runs through it.
package events;

public class AnalyticsEvent {
    public AnalyticsEvent(AnalyticsEvent other) {
    }
}
