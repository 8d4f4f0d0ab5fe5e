// Stand-in for Material Snackbar: shows its text in a bar at the bottom of the nearest CoordinatorLayout
// or content frame, and removes it again after the duration.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Adds a grey text bar to the nearest CoordinatorLayout or content frame on the main thread, then
 * removes it after the duration. Bars appear at once, unanimated and unqueued, so two shown
 * together stack, unlike Material, which shows one at a time.
 */
public class Snackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final TextView bar;
    private final int duration;

    private Snackbar(ViewGroup parent, TextView bar, int duration) {
        this.parent = parent;
        this.bar = bar;
        this.duration = duration;
    }

    // duration: -2 stays, -1 short (1.5 s), 0 long (2.75 s), anything else in milliseconds.
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        TextView bar = new TextView(view.getContext());
        int padding = Math.round(16 * view.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        bar.setBackgroundColor(0xFF323232);
        bar.setTextColor(0xFFFFFFFF);
        bar.setText(text);
        return new Snackbar(parent, bar, duration);
    }

    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        for (View v = view; v != null; ) {
            if (v instanceof CoordinatorLayout || (v instanceof FrameLayout && v.getId() == android.R.id.content)) {
                return (ViewGroup) v;
            }
            if (v instanceof FrameLayout) {
                fallback = (ViewGroup) v;
            }
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        return fallback;
    }

    public void show() {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable add = () -> {
            parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            if (duration != -2) {
                main.postDelayed(() -> parent.removeView(bar), duration == -1 ? 1500 : duration == 0 ? 2750 : duration);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            add.run();
        } else {
            main.post(add);
        }
    }
}
