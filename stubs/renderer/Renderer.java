// Plain stand-in for a media library's renderer; no job runs through it.
package renderer;

public class Renderer {
    public EventDispatcher eventDispatcher;

    public static class Listener {
        public Renderer outer;
    }

    public static class EventDispatcher {
        public void notifyError(Exception e) {
        }

        public void notifyFailure(Exception e) {
        }

        public void notifyConfigured(TrackConfig config) {
        }
    }
}
