// Plain stand-in for a media library's event source; no job runs through it.
package core;

public class EventSource {
    public boolean enabled;
    public ListenerSet listeners;

    public static class ListenerSet {
        public void sendEvent(int event, Object value) {
        }
    }
}
