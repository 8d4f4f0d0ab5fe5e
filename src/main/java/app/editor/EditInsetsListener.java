package app.editor;

import android.view.View;

import com.raltara.enhanceit.EditActivity;

public final class EditInsetsListener implements v1.s_2 {
   public final EditActivity activity;
   public final View view;
   public final int minTopPadding;

   public EditInsetsListener(EditActivity activity, View view,int minTopPadding){
      this.activity = activity;
      this.view=view;
      this.minTopPadding=minTopPadding;
   }

   @Override
   public final v1.Y_2 a(View view, v1.Y_2 insets) {
      EditActivity activity = this.activity;
      v1.Y_2.j impl = insets.a;
      int top = impl.g(1).b;
      int bottom = impl.g(2).d;
      View target = this.view;
      // Top padding is never below minTopPadding. With a minimum of 32, an inset of 24 gives 32
      // and an inset of 48 gives 48.
      target.setPadding(target.getPaddingLeft(), Math.max(this.minTopPadding, top), this.view.getPaddingRight(), this.view.getPaddingBottom());
      target = activity.rootView;
      // The root's top padding is reset to 0 and its bottom padding takes the bottom inset.
      target.setPadding(target.getPaddingLeft(), 0, activity.rootView.getPaddingRight(), bottom);
      return v1.Y_2.b;
   }
}
