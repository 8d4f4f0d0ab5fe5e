// Stand-in for androidx WindowInsetsCompat (obfuscated Y): wraps the framework WindowInsets; a.g(typeMask)
// gives the insets of the types (1 status bars, 2 navigation bars); b is the consumed value.
package v1;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class Y_2 {
    public static final Y_2 b = new Y_2(WindowInsets.CONSUMED);

    public final j a;

    public Y_2(WindowInsets insets) {
        this.a = new j(insets);
    }

    public WindowInsets toWindowInsets() {
        return a.insets;
    }

    public static final class j {
        final WindowInsets insets;

        j(WindowInsets insets) {
            this.insets = insets;
        }

        public m1.b_2 g(int typeMask) {
            Insets value = insets.getInsets(typeMask);
            return new m1.b_2(value.left, value.top, value.right, value.bottom);
        }
    }
}
