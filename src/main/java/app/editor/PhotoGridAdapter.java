/*
 * Shows a grid of image thumbnails, one per path, loading each with Glide at a square size. The
 * size comes from the constructor when positive, or else from a third of the list's width once the
 * list is first laid out.
 */
package app.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.raltara.enhanceit.R;

import java.util.List;

/**
 * Adapter for the grid of photo thumbnails.
 */
public final class PhotoGridAdapter extends RecyclerView.Adapter {
    public final List<String> paths;
    /**
     * Pixel width and height of each thumbnail request; 500 holds until a layout replaces it when
     * the constructor size was not positive.
     */
    public int itemSize = 500;

    public PhotoGridAdapter(List<String> paths, final RecyclerView recyclerView, int itemSize) {
        this.paths = paths;
        // Example: a size of 0 on a list 1080 pixels wide gives 360 after layout, while binds that
        // run before that layout still use 500.
        if (itemSize > 0) {
            this.itemSize = itemSize;
        } else {
            // Size the thumbnails to a third of the grid width once it is laid out.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    final View rv = recyclerView;
                    // The listener removes itself so the size is set once, from the first layout.
                    rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    PhotoGridAdapter.this.itemSize = rv.getWidth() / 3;
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        return paths.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        String path = paths.get(position);

        Context context = photoViewHolder.itemView.getContext();
        ImageView imageView = photoViewHolder.thumbnail;
        // Each bind retags the recycled view with its new path.
        imageView.setTag(path);

        RequestManager requestManager = Glide.b(context).b(context);
        T4.a_2 request = new RequestBuilder<>(requestManager.b, requestManager, Drawable.class, requestManager.c).z(path);
        int size = this.itemSize;
        RequestBuilder sizedRequest = (RequestBuilder) request.i(size, size);
        // A second request for the same path, at only 10 by 10 pixels, is combined with the sized
        // request.
        RequestManager thumbnailManager = Glide.b(context).b(context);
        T4.a_2 thumbnailRequest = (RequestBuilder) new RequestBuilder<>(thumbnailManager.b, thumbnailManager, Drawable.class, thumbnailManager.c).z(path)
                .i(10, 10);
        K4.n_2.d_2 strategy = K4.n_2.c;
        T4.a_2 combinedRequest = sizedRequest.A((RequestBuilder) thumbnailRequest.q(strategy, new K4.k_2()));
        ((RequestBuilder) ((RequestBuilder) combinedRequest.q(strategy, new K4.k_2())).j()).y(imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PhotoViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false));
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;

        public PhotoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }
}
