// Plain stand-in for a media library's listener task; no job runs through it.
package callbacks;

import renderer.Renderer;

public class ListenerTask {
    public Renderer.Listener listener;
}
