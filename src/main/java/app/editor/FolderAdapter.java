/*
 * Shows one row per image folder, each with a cover thumbnail and a label giving the folder name
 * and image count, and highlights the selected folder. The constructor turns the folder map into
 * three parallel lists indexed by adapter position: names, counts and cover paths.
 * onBindViewHolder reads all three at the same position and loads the cover with Glide.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.raltara.enhanceit.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Adapter for the folder info.
 */
public final class FolderAdapter extends RecyclerView.Adapter {
    /**
     * Cover path per position, taken as the first path in that folder's list.
     */
    public final ArrayList coverPaths;
    public final Context context;
    public final ArrayList photoCounts;
    /**
     * Compared by equals against each folder name when binding, so a change only shows once the
     * rows are bound again.
     */
    public String selectedFolder;
    public final Object[] folderNames;

    public FolderAdapter(LinkedHashMap photosByFolder, String selectedFolder, Context context) {

        this.context = context;

        // Drop folders without photos.
        ArrayList emptyFolders = new ArrayList<>();
        for (Object folder : photosByFolder.keySet()) {
            List photos = (List) photosByFolder.get(folder);
            // Null and empty lists are both dropped, so every remaining list has a first element
            // for the cover.
            if (photos == null || photos.size() == 0) {
                emptyFolders.add(folder);
            }
        }
        Iterator it = emptyFolders.iterator();
        while (it.hasNext()) {
            photosByFolder.remove(it.next());
        }

        folderNames = photosByFolder.keySet().toArray();

        photoCounts = new ArrayList<>();
        coverPaths = new ArrayList<>();

        for (int i = 0; i < folderNames.length; i++) {
            // Keys are cast to String, so the map must use String keys.
            List<String> photos = (List<String>) photosByFolder.get((String) folderNames[i]);
            photoCounts.add(photos.size());
            coverPaths.add(photos.get(0));
        }

        this.selectedFolder = selectedFolder;
    }

    @Override
    public final int getItemCount() {
        return folderNames.length;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        String folderName = (String) folderNames[position];
        if (folderName.equals(selectedFolder)) {
            folderViewHolder.row.setBackgroundColor(context.getColor(R.color.dark_background_88));
        } else {
            folderViewHolder.row.setBackgroundColor(context.getColor(R.color.main_background_5));
        }
        String cover = (String) coverPaths.get(position);
        Context itemContext = folderViewHolder.itemView.getContext();
        // Example: a folder named Camera holding 12 images is labelled Camera (12).
        String labelText = folderName + " (" + photoCounts.get(position) + ")";
        folderViewHolder.label.setText(labelText);
        RequestManager requestManager = Glide.b(itemContext).b(itemContext);
        // The cover request is sized 200 by 200 pixels.
        T4.a_2 request = (RequestBuilder) new RequestBuilder<>(requestManager.b, requestManager, Drawable.class, requestManager.c).z(cover).i(200, 200);
        ((RequestBuilder) request.q(K4.n_2.c, new K4.k_2())).y(folderViewHolder.cover);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FolderViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_folder, viewGroup, false));
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView label;
        public final android.view.View row;

        public FolderViewHolder(android.view.View view) {
            super(view);
            this.cover = view.findViewById(R.id.folder_cover);
            this.label = view.findViewById(R.id.folder_label);
            this.row = view;
        }
    }
}
