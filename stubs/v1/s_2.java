// Stand-in for androidx OnApplyWindowInsetsListener (obfuscated s): a(view, insets) returns the insets to pass on.
package v1;

import android.view.View;

public interface s_2 {
    Y_2 a(View view, Y_2 insets);
}
