// Stand-in for androidx ViewCompat: window-insets listeners over the framework's View insets calls.
package views;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<View, ViewAnimator> animatorMap = new WeakHashMap<>();

    private ViewSupport() {
    }

    public static final class InsetsApi {
        private InsetsApi() {
        }

        // The listener sees the insets wrapped; what it returns goes back to the framework.
        public static void setOnApplyWindowInsetsListener(View view, v1.s_2 listener) {
            if (listener == null) {
                view.setOnApplyWindowInsetsListener(null);
                return;
            }
            view.setOnApplyWindowInsetsListener((v, insets) -> listener.a(v, new v1.Y_2(insets)).toWindowInsets());
        }
    }

    public static final class InsetsRequest {
        private InsetsRequest() {
        }

        public static void requestApplyInsets(View view) {
            view.requestApplyInsets();
        }
    }
}
