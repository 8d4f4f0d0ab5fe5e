package app.editor;

import com.raltara.enhanceit.MainActivity;

/**
 * Set before the camera permission request; once it is granted, ResultHandler.b takes the picture
 * for this main screen.
 */
public final class CameraPickAction extends ActivityHelper {
    public CameraPickAction(MainActivity activity) {
        super(activity);
    }
}
