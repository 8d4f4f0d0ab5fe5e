/*
 * Binds effect items into a RecyclerView, each with a label, a thumbnail downsampled on decode,
 * and a tag. It also counts attached item views in each of seven position ranges set by
 * bucketBounds. Attach and detach each adjust a count first and then call updateIndicators, which
 * recolours the page dots so the range with the most visible items is marked.
 */
package com.raltara.enhanceit;

import app.editor.BitmapUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EffectAdapter extends RecyclerView.Adapter {
   /**
    * Eight bounds make seven half-open ranges: position 40 lies in [36, 42), bucket 1. A position
    * at or past 91 matches no range and is not counted.
    */
   public static final int[] bucketBounds = new int[]{0, 36, 42, 54, 63, 75, 87, 91};
   public final EffectItem[] items;
   /**
    * One counter per range, so its length of seven must match the ranges in bucketBounds.
    */
   public int[] bucketCounts;
   public final Context context;
   public final boolean reduceSize;
   /**
    * Starts at -1 so the first updateIndicators call always repaints; later calls repaint only
    * when the winning bucket changes.
    */
   public int highlightedBucket;

   public EffectAdapter(EffectItem[] items, Context context, boolean reduceSize) {
      this.bucketCounts = new int[]{0, 0, 0, 0, 0, 0, 0};
      this.highlightedBucket = -1;
      this.items = items;
      this.context = context;
      this.reduceSize = reduceSize;
   }

   // Highlights the indicator of the bucket with the most attached items.
   public final void updateIndicators(EffectHolder holder) {
      // The comparison is strict, so among equal counts the lowest bucket wins; with all counts
      // zero, bucket 0 wins because bestCount starts at -1.
      int bestBucket = -1;
      int bestCount = -1;

      for(int bucket = 0; bucket < this.bucketCounts.length; ++bucket) {
         if (this.bucketCounts[bucket] > bestCount) {
            bestBucket = bucket;
            bestCount = this.bucketCounts[bucket];
         }
      }

      if (this.highlightedBucket != bestBucket) {
         this.highlightedBucket = bestBucket;
         // Assumes the item sits three levels below the view that holds the dots row; a different
         // layout nesting breaks this lookup.
         View container = (View)holder.itemView.getParent().getParent().getParent();
         LinearLayout indicators = container.findViewById(R.id.style_page_dots);

         for(int index = 0; index < indicators.getChildCount(); ++index) {
            ImageView indicator = (ImageView)indicators.getChildAt(index);
            int activeColor = this.context.getColor(R.color.page_indicator_active);
            int inactiveColor = this.context.getColor(R.color.page_indicator_inactive);
            // Dot index and bucket index are matched one to one.
            if (index == bestBucket) {
               indicator.setColorFilter(activeColor);
            } else {
               indicator.setColorFilter(inactiveColor);
            }
         }
      }

   }

   @Override
   public final int getItemCount() {
      return this.items.length;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      EffectHolder holder = (EffectHolder)viewHolder;
      EffectItem[] items = this.items;
      holder.labelView.setText(items[position].label);
      Context context = this.context;
      int targetSize = BitmapUtils.getThumbSizePx(context);
      int sampleSize = 1;
      if (this.reduceSize) {
         // With reduceSize the target shrinks to 80%, so 200 px becomes 160; Math.max keeps it at
         // least 1.
         targetSize = Math.max(1, targetSize * 8 / 10);
      }

      Resources resources = context.getResources();
      int drawableRes = items[position].drawableRes;
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Bounds-only decode fills outWidth and outHeight without allocating pixels.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(resources, drawableRes, options);
      int outHeight = options.outHeight;
      int outWidth = options.outWidth;
      // Worked case: a 1000x800 image with target 160 halves to 500x400; sample 2 gives 250x200,
      // still at least 160, and sample 4 gives 125, so the loop stops at 4 and decodes about
      // 250x200.
      if (outHeight > targetSize || outWidth > targetSize) {
         int halfHeight = outHeight / 2;

         // Doubles the sample size while both halved sides stay at or above the target size.
         for(int halfWidth = outWidth / 2; halfHeight / sampleSize >= targetSize && halfWidth / sampleSize >= targetSize; sampleSize *= 2) {
         }
      }

      options.inSampleSize = sampleSize;
      // Must be reset, or the second decode would again return only bounds and no bitmap.
      options.inJustDecodeBounds = false;
      Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableRes, options);
      holder.thumbView.setImageBitmap(bitmap);
      // Puts the item's tag on the row view so code holding only that view can tell which effect
      // it shows.
      holder.itemView.setTag(items[position].tag);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style, parent, false);
      return new EffectHolder(view);
   }

   @Override
   public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
      EffectHolder holder = (EffectHolder)viewHolder;
      // The parent is cast without a check; this relies on attach happening only while the view is
      // inside the RecyclerView.
      RecyclerView recyclerView = (RecyclerView)holder.itemView.getParent();
      int adapterPosition = recyclerView.getChildAdapterPosition(holder.itemView);

      // Finds the first bound above the position; bucket - 1 is then the range index.
      for(int bucket = 1; bucket < 8; ++bucket) {
         if (adapterPosition < bucketBounds[bucket]) {
            ++this.bucketCounts[bucket - 1];
            break;
         }
      }

      this.updateIndicators(holder);
      super.onViewAttachedToWindow(holder);
   }

   @Override
   public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
      EffectHolder holder = (EffectHolder)viewHolder;
      RecyclerView recyclerView = (RecyclerView)holder.itemView.getParent();
      // With no parent, the count, the indicator update and the super call are all skipped.
      if (recyclerView != null) {
         int adapterPosition = recyclerView.getChildAdapterPosition(holder.itemView);

         for(int bucket = 1; bucket < 8; ++bucket) {
            if (adapterPosition < bucketBounds[bucket]) {
               --this.bucketCounts[bucket - 1];
               break;
            }
         }

         this.updateIndicators(holder);
         super.onViewDetachedFromWindow(holder);
      }

   }

   public static final class EffectHolder extends RecyclerView.ViewHolder {
      /**
       * Shadows the base class itemView but is assigned the same view.
       */
      public final View itemView;
      public final ImageView thumbView;
      public final TextView labelView;

      public EffectHolder(View view) {
         super(view);
         this.labelView = view.findViewById(R.id.style_name);
         this.thumbView = view.findViewById(R.id.style_thumb);
         this.itemView = view;
      }
   }

   public static final class EffectItem {
      public final String label;
      public final int drawableRes;
      public final int tag;

      public EffectItem(String label, int drawableRes, int tag) {
         this.label = label;
         this.drawableRes = drawableRes;
         this.tag = tag;
      }
   }
}
