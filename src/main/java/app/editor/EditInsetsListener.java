/*
 * Applies system-bar insets to the edit screen. The given view gets the status-bar height as top
 * padding, never less than minTopPadding. The root view gets a top padding of zero and the
 * navigation-bar height as bottom padding.
 */
package app.editor;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.raltara.enhanceit.EditActivity;

public final class EditInsetsListener implements OnApplyWindowInsetsListener {
   public final EditActivity activity;
   public final View view;
   public final int minTopPadding;

   public EditInsetsListener(EditActivity activity, View view,int minTopPadding){
      this.activity = activity;
      this.view=view;
      this.minTopPadding=minTopPadding;
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      EditActivity activity = this.activity;
      int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
      int bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
      View target = this.view;
      // E.g. a minTopPadding of 48 with a 24 px status bar gives 48, and with a 63 px bar gives
      // 63.
      target.setPadding(target.getPaddingLeft(), Math.max(this.minTopPadding, top), this.view.getPaddingRight(), this.view.getPaddingBottom());
      target = activity.rootView;
      target.setPadding(target.getPaddingLeft(), 0, activity.rootView.getPaddingRight(), bottom);
      // CONSUMED stops the insets from being passed on to child views, so they do not apply them
      // again.
      return WindowInsetsCompat.CONSUMED;
   }
}
