// Plain stand-in for a media library's enabled-changed event; no job runs through it.
package core;

public class EnabledChangedEvent {
    public EnabledChangedEvent(boolean enabled) {
    }
}
