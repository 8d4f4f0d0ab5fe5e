// Plain stand-in for a dialog of another library; no job runs through it.
package app.widgets;

public class ActionDialog {
    public static void handleClick(ActionDialog dialog) {
    }
}
