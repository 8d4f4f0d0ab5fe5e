package com.raltara.enhanceit;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.FolderAdapter;
import app.editor.HeightAnimatorListener;
import app.editor.MultiCallbackAdapter;
import app.editor.PhotoGridAdapter;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Gallery picker: a grid of the device's photos and a folder panel above it. Choosing a photo
 * returns RESULT_OK with its path in the extra "uri".
 */
public class PickerActivity extends AppCompatActivity {
    public List<String> photoPaths;
    /** Folder name to its photo paths; the all-pictures entry comes first. */
    public LinkedHashMap<String, List<String>> folders;
    /** The photo grid. */
    public RecyclerView recyclerView;
    public RecyclerView folderRecycler;
    public FolderAdapter folderAdapter;
    /** Thumbnail side in pixels; 0 lets the grid size them after layout. */
    public int thumbnailSize;
    /** The folder panel, opened and closed by animating its height. */
    public View panelView;
    public TextView folderTitle;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_picker);
        // Three thumbnails per row of the caller's screen width.
        thumbnailSize = getIntent().getIntExtra("screenWidth", 0) / 3;
        recyclerView = findViewById(R.id.photo_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        folderRecycler = findViewById(R.id.folder_recycler);
        folderRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        panelView = findViewById(R.id.folder_panel);
        folderTitle = findViewById(R.id.folder_title);
        folderTitle.setText(R.string.all_pics);
        // Reads the gallery on a background thread and posts the adapters back.
        new MultiCallbackAdapter(this, 0).onResult(null);
    }

    @Override
    public void onBackPressed() {
        if (isPanelOpen()) {
            toggleFolders(panelView);
        } else {
            super.onBackPressed();
        }
    }

    private boolean isPanelOpen() {
        return panelView.getLayoutParams().height > 0;
    }

    /** Opens the folder panel to half the screen height, or closes it. */
    public void toggleFolders(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panelView.getLayoutParams();
        int from = Math.max(0, params.height);
        int to = isPanelOpen() ? 0 : findViewById(android.R.id.content).getHeight() / 2;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new HeightAnimatorListener(this, params));
        animator.setDuration(250L);
        animator.start();
    }

    /** A folder row was tapped: the grid shows that folder's photos. */
    public void selectFolder(View view) {
        int position = folderRecycler.getChildAdapterPosition(view);
        if (folderAdapter == null || position < 0) {
            return;
        }
        String name = (String) folderAdapter.folderNames[position];
        folderAdapter.selectedFolder = name;
        // Binding again moves the highlight to the chosen row.
        folderRecycler.setAdapter(folderAdapter);
        folderTitle.setText(name);
        recyclerView.swapAdapter(new PhotoGridAdapter(folders.get(name), recyclerView, thumbnailSize), true);
        if (isPanelOpen()) {
            toggleFolders(view);
        }
    }

    /** A thumbnail was tapped; its tag holds the photo path. */
    public void selectImage(View view) {
        Object path = view.getTag();
        if (path == null) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("uri", path.toString()));
        finish();
    }
}
