/*
 * Sets up the info screen's rows, each with its own click listener built around this activity, and
 * on every resume hides the three buying rows while PremiumUtils reports premium. openAppPage
 * opens an app's store page, marking the launch first and falling back from the market URI to the
 * web page.
 */
package com.raltara.enhanceit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.ClickDispatcher;
import app.editor.ClickHandler;
import app.editor.DispatchClickListener;
import app.editor.InfoClickListener;
import app.editor.InfoSettingsClickListener;
import app.editor.PicturizeClickListener;
import app.editor.PremiumClickListener;
import app.editor.PremiumDialogClickListener;
import app.editor.PremiumPurchaseClickListener;
import app.editor.PremiumUtils;
import app.editor.SupportEmailClickListener;
import app.editor.TaggedClickListener;

/**
 * The info screen: links to the other apps, premium, settings, rating and support.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_info);
        // Listeners are attached once here. onResume changes only visibility, so a hidden row
        // keeps its listener.
        findViewById(R.id.info_denoiseit).setOnClickListener(new ClickDispatcher(this, 0));
        findViewById(R.id.info_colorizeit).setOnClickListener(new InfoClickListener(this));
        findViewById(R.id.info_picturizeit).setOnClickListener(new PicturizeClickListener(this));
        findViewById(R.id.info_emotimeter).setOnClickListener(new ClickHandler(this, 0));
        findViewById(R.id.info_premium).setOnClickListener(new PremiumClickListener(this));
        findViewById(R.id.info_purchase).setOnClickListener(new PremiumPurchaseClickListener(this));
        findViewById(R.id.info_remove_ads).setOnClickListener(new TaggedClickListener(this, 0));
        findViewById(R.id.info_settings).setOnClickListener(new InfoSettingsClickListener(this));
        findViewById(R.id.info_manage).setOnClickListener(new DispatchClickListener(this, 0));
        findViewById(R.id.info_rate).setOnClickListener(new PremiumDialogClickListener(this, 0));
        findViewById(R.id.info_support).setOnClickListener(new SupportEmailClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Premium users have nothing left to buy.
        int visibility = PremiumUtils.isPremium() ? View.GONE : View.VISIBLE;
        // Done in onResume, not onCreate, so coming back from a purchase made elsewhere hides
        // these rows without recreating the activity. isPremium() true gives GONE for all three.
        findViewById(R.id.info_premium).setVisibility(visibility);
        findViewById(R.id.info_purchase).setVisibility(visibility);
        findViewById(R.id.info_remove_ads).setVisibility(visibility);
    }

    /** Opens the store page of an app: the store app first, the web page when no app takes it. */
    public final void openAppPage(String packageName) {
        // Called ahead of both startActivity calls, so it applies whichever one runs.
        PremiumUtils.markExternalLaunch();
        try {
            // When no app handles the market scheme, startActivity throws
            // ActivityNotFoundException and the same package id opens on the store's web page
            // instead. For example, "a.b" ends both URIs with details?id=a.b.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
