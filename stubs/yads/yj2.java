// Plain stand-in for an obfuscated Yandex ads SDK interface; no job runs through it.
package yads;

import android.view.Display;

public interface yj2 {
    void a(Display display);
}
