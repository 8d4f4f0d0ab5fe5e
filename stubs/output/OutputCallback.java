// Plain stand-in for an output callback of another library; no job runs through it.
package output;

import renderer.Renderer;

public class OutputCallback {
    public Renderer.Listener listener;
}
