/*
 * Runs one of three deferred actions chosen by kind, and each branch casts target to the type it
 * expects. Kind 0 sets the edit activity's loadingProgress to GONE and starts the uCrop screen
 * with the input, current and output Uris. Kind 1 records an edit step on an ImageEditSession and
 * commits a bitmap. Any other kind passes the two strings to a static method of target's class.
 */
package app.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.raltara.enhanceit.EditActivity;
import com.yalantis.ucrop.UCropActivity;

/**
 * input and output hold Uris for kind 0, an Integer[] and a Bitmap for kind 1, and Strings
 * otherwise.
 */
public final class ActivityActionTask implements Runnable {
   public final int kind;
   public final Object input;
   public final Object output;
   public final Object target;
   public ActivityActionTask(Object target, Object input, Object output, int kind) {
      this.kind = kind;
      this.target = target;
      this.input = input;
      this.output = output;
   }

   @Override
   public final void run() {
      Object target=this.target;
      switch (kind){
         case 0:
            EditActivity activity=(EditActivity)target;
            activity.loadingProgress.setVisibility(View.GONE);
            Uri currentUri = activity.imageProcessor.currentUri;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.yalantis.ucrop.InputUri", (Uri) input);
            bundle.putParcelable("com.yalantis.ucrop.InputCurrentUri", currentUri);
            bundle.putParcelable("com.yalantis.ucrop.OutputUri", (Uri) output);
            intent.setClass(activity, UCropActivity.class);
            intent.putExtras(bundle);
            // Request code 69 is the code the activity's onActivityResult receives when the crop
            // screen returns.
            activity.startActivityForResult(intent, 69);
            break;
         case 1:
            ImageEditSession session=(ImageEditSession) target;
            // Only the first element of input is kept, in a new one-element array, so later writes
            // to the caller's array never reach the redo stack.
            Integer[] step=new Integer[]{((Integer[]) input)[0]};
            session.redoStack.add(step);
            session.commitResult((Bitmap) output, false, -1);
            break;
         default:
            String input=(String) this.input;
            String output=(String) this.output;
            com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2) target,input,output);
      }
   }
}
