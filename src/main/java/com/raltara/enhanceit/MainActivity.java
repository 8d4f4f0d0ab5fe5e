/*
 * Runs the home screen. onCreate lays out insets, registers launchers for gallery pick, camera
 * capture and the editor, wires the compare slider and its layout listener, and runs a one-off
 * background dispatcher. A shared image, from launch or from onNewIntent, opens EditActivity with
 * its URI. Each onStart, onResume and onPostResume hides the system UI, and onResume hides the
 * premium crown for premium users.
 */
package com.raltara.enhanceit;

import app.helpers.MiscUtils;

import app.editor.ActionListener;
import app.editor.BitmapUtils;
import app.editor.DeferredActionDispatcher;
import app.editor.MultiCallback;
import app.editor.PermissionActivity;
import app.editor.CompareSliderTouchListener;
import app.editor.BackgroundLayoutListener;
import app.editor.ClickDispatcher2;
import app.editor.ResultHandler;
import app.editor.TopInsetsListener;
import app.editor.EngineBridge;
import app.editor.CameraPickAction;
import app.editor.PremiumUtils;

import androidx.appcompat.app.ActionBar;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.activity.result.contract.ActivityResultContracts.TakePicture;
import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import botX.ActivityHook;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class MainActivity extends PermissionActivity
{
    public View clickTarget;
    public ActivityResultLauncher<Intent> editLauncher;
    public ClipDrawable leftClip;
    public ActivityResultLauncher<Uri> cameraLauncher;
    public Uri cameraUri;
    public ActivityResultLauncher<Intent> pickImageLauncher;
    public float dragOffset;
    public ImageView previewImage;
    public FrameLayout previewContainer;
    public ClipDrawable rightClip;
    
    public BackgroundLayoutListener layoutListener = null;
    
    /**
     * Acts only on ACTION_SEND with a non-null stream extra; any other intent does nothing.
     */
    public final void handleSendIntent(Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras != null && intent.getAction() != null && intent.getAction().equals("android.intent.action.SEND") && extras.get("android.intent.extra.STREAM") != null) {
            Uri uri = (Uri)extras.get("android.intent.extra.STREAM");
            // Nulls the stream extra on the activity's stored intent, so a later call with
            // getIntent() finds nothing and does not open the editor again.
            this.getIntent().putExtra("android.intent.extra.STREAM", (String)null);
            if (uri != null) {
                // Builds a new explicit intent and passes the URI as a string under imageUri.
                intent = new Intent();
                intent.putExtra("imageUri", uri.toString());
                intent.setClass(this.getApplicationContext(), EditActivity.class);
                this.editLauncher.launch(intent);
            }
        }
    }
    
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle bundle) {
        ActivityHook.get(this);
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_main);
        this.clickTarget = this.findViewById(R.id.click_target);
        View topBar = this.findViewById(R.id.top_bar);
        View bottomBar = this.findViewById(R.id.bottom_bar);
        // The original height and paddings are read before any insets apply and passed to the
        // listener as base values.
        int height = topBar.getLayoutParams().height;
        int paddingTop = topBar.getPaddingTop();
        int paddingBottom = bottomBar.getPaddingBottom();
        TopInsetsListener insetsListener = new TopInsetsListener(topBar, height, paddingTop, bottomBar, paddingBottom);
        ViewCompat.setOnApplyWindowInsetsListener(this.clickTarget, insetsListener);
        // Requests a pass so the listener runs with the current insets.
        ViewCompat.requestApplyInsets(this.clickTarget);
        // INVISIBLE hides the camera button on devices without a camera but keeps its layout
        // space.
        if (!this.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
            this.findViewById(R.id.camera_button).setVisibility(View.INVISIBLE);
        }
        // Result launchers must be registered before the activity is started, which is why this
        // happens in onCreate.
        this.pickImageLauncher = this.registerForActivityResult(new StartActivityForResult(), new MultiCallback(this, 1));
        this.cameraLauncher = this.registerForActivityResult(new TakePicture(), new ActionListener(this, 1));
        this.editLauncher = this.registerForActivityResult(new StartActivityForResult(), new ResultHandler(this, 1));
        this.previewContainer = this.findViewById(R.id.split_container);
        this.previewImage = this.findViewById(R.id.split_handle);
        this.previewImage.setOnTouchListener(new CompareSliderTouchListener(this));
        this.layoutListener = new BackgroundLayoutListener(this);
        this.previewImage.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // A single worker thread runs the dispatcher, and the main-looper handler gives it a way
        // to post back to the UI thread.
        ExecutorService service = Executors.newSingleThreadExecutor();
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        service.execute(new DeferredActionDispatcher(1, this, mainThreadHandler));
        // shutdown lets the queued task finish, then the thread ends; no further tasks are
        // accepted.
        service.shutdown();

        this.clickTarget.setOnClickListener(new ClickDispatcher2(this, 0));
        this.handleSendIntent(this.getIntent());
        MiscUtils.loadEnhanceActions(this);
    }
    
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.handleSendIntent(intent);
    }
    
    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        
    }
    
    @Override
    public final void onPostResume() {
        super.onPostResume();
        BitmapUtils.hideSystemUi(clickTarget);
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        BitmapUtils.hideSystemUi(clickTarget);
        this.getApplicationContext().getSharedPreferences("preferences", MODE_PRIVATE);
        boolean premium = PremiumUtils.isPremium();
        // 8 is View.GONE and 0 is View.VISIBLE, so premium users do not see the crown.
        this.findViewById(R.id.premium_crown).setVisibility((premium ? 8 : 0));
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        BitmapUtils.hideSystemUi(clickTarget);
    }
    
    public void openSettings(View view) {
        this.startActivity(new Intent(this, InfoActivity.class));
    }
    
    /**
     * Stores a handler for the chosen source before requesting the matching permission; other view
     * ids do nothing.
     */
    public void selectPicture(View view) {
        int id = view.getId();
        if (id == R.id.gallery_button) {
            controller = new EngineBridge(this);
            readPermissions.request();
        } else if (id == R.id.camera_button) {
            helper = new CameraPickAction(this);
            cameraPermissions.request();
        }

    }
    
    public void subscribe(View view) {
        PremiumUtils.showPremium(this, "main-toolbar-crown-premium");
    }
}
