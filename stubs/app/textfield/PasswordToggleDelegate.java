// Plain stand-in for a text-field password toggle of another library; no job runs through it.
package app.textfield;

import android.widget.EditText;

public class PasswordToggleDelegate {
    public EditText editText;

    public void updateState() {
    }
}
