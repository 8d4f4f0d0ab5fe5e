/*
 * Binds filter thumbnails into a RecyclerView. Position 0 is always the original and shows a fixed
 * padded icon; every other position shows its item's bitmap. The selection marker is set only when
 * a view attaches, by comparing its adapter position with selectedPosition.
 */
package com.raltara.enhanceit;

import app.editor.BitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailAdapter extends RecyclerView.Adapter {
   /**
    * Defaults to 0, the original. onBindViewHolder does not read it, so the marker changes only
    * when a view is re-attached.
    */
   public int selectedPosition = 0;
   public final ThumbnailItem[] items;
   public final int itemWidth;
   public final Context context;

   public ThumbnailAdapter(ThumbnailItem[] items, int itemWidth, Context context) {
      this.items = items;
      this.itemWidth = itemWidth;
      this.context = context;
   }

   @Override
   public final int getItemCount() {
      return this.items.length;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
      return new ThumbnailHolder(view);
   }

   @Override
   public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
      ThumbnailHolder holder = (ThumbnailHolder)viewHolder;
      RecyclerView recyclerView = (RecyclerView)holder.itemView.getParent();
      boolean selected;
      // Reads the position from the RecyclerView; this relies on attach happening while the view
      // is inside it.
      if (recyclerView.getChildAdapterPosition(holder.itemView) == this.selectedPosition) {
         selected = true;
      } else {
         selected = false;
      }

      View selectionMarker = holder.itemView.findViewById(R.id.selected);
      int visibility;
      if (selected) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.INVISIBLE;
      }

      // INVISIBLE keeps the marker's space, so rows do not shift as the selection moves.
      selectionMarker.setVisibility(visibility);
      super.onViewAttachedToWindow(holder);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ThumbnailHolder holder = (ThumbnailHolder)viewHolder;
      ThumbnailItem[] items = this.items;
      holder.labelView.setText(items[position].label);
      ImageView thumbView = holder.thumbView;
      // Position 0 ignores its item's bitmap.
      if (position == 0) {
         thumbView.setImageResource(R.drawable.ic_original);
         // Padding is 30% of the thumb size on each side, e.g. 100 px gives 30 px.
         int padding = BitmapUtils.getThumbSizePx(this.context) * 3 / 10;
         thumbView.setPadding(padding, padding, padding, padding);
         thumbView.setBackgroundResource(R.color.thumb_original_background);
      } else {
         thumbView.setImageBitmap(items[position].bitmap);
         // Holders are recycled between position 0 and the others, so padding and background must
         // be reset here.
         thumbView.setPadding(0, 0, 0, 0);
         thumbView.setBackgroundResource(R.color.thumb_background);
      }

      // Sets only a minimum; content can still make the row wider.
      holder.itemView.setMinimumWidth(this.itemWidth);
   }

   public static final class ThumbnailHolder extends RecyclerView.ViewHolder {
      /**
       * Shadows the base class itemView but is assigned the same view.
       */
      public final View itemView;
      public final TextView labelView;
      public final ImageView thumbView;

      public ThumbnailHolder(View view) {
         super(view);
         this.labelView = view.findViewById(R.id.filter_name);
         this.thumbView = view.findViewById(R.id.filter_thumb);
         this.itemView = view;
      }
   }

   public static final class ThumbnailItem {
      public final String label;
      public final Bitmap bitmap;

      public ThumbnailItem(String label, Bitmap bitmap) {
         this.label = label;
         this.bitmap = bitmap;
      }
   }
}
