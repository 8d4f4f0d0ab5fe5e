// Plain stand-in for an obfuscated Yandex ads SDK class; no job runs through it.
package yads;

import android.view.Display;

public class uh3 {
    public void a(Display display) {
    }
}
