// Plain stand-in for a screen controller of another library; no job runs through it.
package screens;

public class ScreenController {
    public void refresh(boolean force) {
    }
}
