// Stand-in for Material SideSheetBehavior: obfuscated members p (the sheet view) and u (resize) that no job reaches.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public WeakReference<View> p = new WeakReference<>(null);

    public void u(View view, int width, boolean animate) {
    }
}
