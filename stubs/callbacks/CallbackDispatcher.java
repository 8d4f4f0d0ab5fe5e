// Plain stand-in for a media library's callback dispatcher; no job runs through it.
package callbacks;

import core.EventSource;

public class CallbackDispatcher {
    public Listener listener;

    public static class Listener {
        public EventSource outer;
    }
}
