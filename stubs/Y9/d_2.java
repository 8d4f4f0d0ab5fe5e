// Plain stand-in for an obfuscated log-viewer fragment; no job runs through it.
package Y9;

import android.view.View;
import android.webkit.WebView;

public class d_2 {
    public Binding b;

    public Host getActivity() {
        return null;
    }

    public static class Binding {
        public View b;
        public View c;
        public WebView d;
    }

    public static class Host {
        public BackDispatcher getOnBackPressedDispatcher() {
            return null;
        }
    }

    public static class BackDispatcher {
        public void d() {
        }
    }
}
