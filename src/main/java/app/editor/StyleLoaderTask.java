/*
 * Performs one of five actions chosen by kind. Kind 0 builds the edit screen's effect items off
 * the main handler and posts them back, and the other kinds pass target to a static method of its
 * class.
 */
package app.editor;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.l4_2;
import com.raltara.enhanceit.EditActivity;
import com.raltara.enhanceit.EffectAdapter;

import app.dispatch.MultiTaskRunnable;

import yads.lh3;
import yads.x92;

public final class StyleLoaderTask implements Runnable {
   public final int kind;
   public final Object target;

   public StyleLoaderTask(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      Object target = this.target;
      int kind = this.kind;
      switch(kind) {
      case 0:
         EditActivity editActivity=(EditActivity)target;
         int[] styleIds = editActivity.settingsKeys;
         EffectAdapter.EffectItem[] items = new EffectAdapter.EffectItem[styleIds.length];

         for (int i = 0; i < styleIds.length; i++) {
            // For style id 7 this resolves the drawable "estilo7" and the string "estilo_7"; a
            // missing string gives id 0, and getString then throws Resources.NotFoundException.
            int drawableId = editActivity.getResources().getIdentifier("estilo" + styleIds[i], "drawable", editActivity.getPackageName());
            int nameId = editActivity.getResources().getIdentifier("estilo_" + styleIds[i], "string", editActivity.getPackageName());
            items[i] = new EffectAdapter.EffectItem(editActivity.getString(nameId), drawableId, styleIds[i]);
         }

         // The items go to MultiTaskRunnable kind 1 through mainHandler; an empty settingsKeys
         // still posts an empty array.
         editActivity.mainHandler.post(new MultiTaskRunnable(1, editActivity, items));
         break;
      case 1:
         AppLovinFullscreenActivity.b((AppLovinFullscreenActivity)target);
         break;
      case 2:
         l4_2.q((l4_2)target);
         break;
      case 3:
         lh3.a((lh3)target);
         break;
      default:
         x92.a((x92)target);
      }

   }
}
