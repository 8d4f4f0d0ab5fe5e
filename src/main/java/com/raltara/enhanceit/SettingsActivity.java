/*
 * A settings screen that shows the watermark option as a switch, keeps it in the "preferences"
 * SharedPreferences, and shows either the premium or the non-premium layout. onCreate loads the
 * saved switch state. onPause writes the switch state and the watermark counter back. onResume
 * reloads the counters unless skipLoad is set, applies any pending "remove-watermark" award,
 * registers with the application object and refreshes the premium views. subscribe opens a dialog
 * with three purchase options, priced from application fields and each handled by a listener that
 * receives this activity. Back and Up both start MainActivity and finish this screen.
 */
package com.raltara.enhanceit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.editor.PremiumUtils;

import ui.settings.listeners.AnnualSubscriptionListener;
import ui.settings.listeners.LifetimePurchaseListener;
import ui.settings.listeners.MonthlySubscriptionListener;
import ui.settings.listeners.WatermarkSwitchListener;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Opened in onCreate; onPause, onResume and disableWatermark all use it, so they depend on
     * onCreate having run first.
     */
    public SharedPreferences prefs;

    /**
     * Loaded from "noWatermarks" in onResume with a default of 0, and set to 1 by
     * disableWatermark, which also saves it.
     */
    public int noWatermarks;

    public Switch watermarkSwitch;

    /**
     * When true, the next onResume keeps the in-memory counters instead of reloading them;
     * onResume then resets it to false, so it skips only one load.
     */
    public boolean skipLoad = false;

    public static final int NO_FLAGS = 0;

    /**
     * Saved as "numWatsDone" in onPause and read back from that key in onResume.
     */
    public int watermarksDone = 0;

    public void onBackPressed() {
        PremiumUtils.refresh(this);
        // Returns to MainActivity and finishes, so this screen does not stay on the back
        // stack.
        startActivity(new Intent(SettingsActivity.this, MainActivity.class));
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        ActionBar ab = getSupportActionBar();

        ab.setTitle(getString(R.string.settings));

        ab.setDisplayHomeAsUpEnabled(true);

        prefs = this.getApplicationContext().getSharedPreferences("preferences", MODE_PRIVATE);

        // The watermark defaults to on when no value has been saved yet.
        boolean watermark = prefs.getBoolean("watermark", true);

        watermarkSwitch = (Switch) findViewById(R.id.watermark);

        //according to saved preferences set switch to true or false
        watermarkSwitch.setChecked(watermark);

        // The listener is attached after setChecked, so restoring the saved state does not trigger
        // it; later setChecked calls, as in disableWatermark, do.
        watermarkSwitch.setOnCheckedChangeListener(new WatermarkSwitchListener(this));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.info) {
            Intent infoIntent = new Intent();
            infoIntent.setClass(getApplicationContext(), InfoActivity.class);
            startActivity(infoIntent);

        } else if (id == android.R.id.home) {
            startActivity(new Intent(SettingsActivity.this, MainActivity.class));
            finish();
        }

        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {

        SharedPreferences.Editor editor = prefs.edit();


        editor.putBoolean("watermark", watermarkSwitch.isChecked());

        editor.putInt("numWatsDone", watermarksDone);

        // apply commits asynchronously, so pausing is not blocked by the disk write.
        editor.apply();

        super.onPause();
    }

    public void onResume() {
        super.onResume();

        if (!skipLoad) {

            noWatermarks = prefs.getInt("noWatermarks", 0);

            watermarksDone = prefs.getInt("numWatsDone", 0);
        }
        skipLoad = false;

        boolean awardRemoveWatermark = prefs.getBoolean("remove-watermark", false);

        // The award is consumed once: the watermark is disabled, then the flag is cleared so later
        // resumes skip this branch.
        if (awardRemoveWatermark) {
            disableWatermark();

            SharedPreferences.Editor editor = prefs.edit();


            editor.putBoolean("remove-watermark", false);


            editor.apply();
        }

        ((EnhanceIt) getApplication()).registerActivity(this);
        updatePremiumViews();

        Log.e("aaaa", watermarksDone + "");

    }

    public void subscribe(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String title = getString(R.string.premium_mes);

        builder.P.title = title;

        builder.P.message = getString(R.string.watermark_pre);

        //set three option buttons
        String month = (getString(R.string.monthly1) + ((EnhanceIt) getApplication()).monthlyPrice + " " + getString(R.string.monthly2)).toUpperCase();
        builder.setPositiveButton(month, new MonthlySubscriptionListener(this));

        String annual = (getString(R.string.annual1) + ((EnhanceIt) getApplication()).annualPrice + " " + getString(R.string.annual2)).toUpperCase();
        // The three labels are built the same way: resource text joined with the application's
        // price field, then uppercased.
        builder.setNegativeButton(annual, new AnnualSubscriptionListener(this));

        String forever = (getString(R.string.forever) + ((EnhanceIt) getApplication()).foreverPrice + ")").toUpperCase();
        builder.setNeutralButton(forever, new LifetimePurchaseListener(this));

        //create alert dialog
        builder.show();
    }

    public void updatePremiumViews() {
        // Exactly one of the two views is visible, chosen by the application's premium flag.
        if (((EnhanceIt) getApplication()).premium) {
            findViewById(R.id.nopremium).setVisibility(View.GONE);
            findViewById(R.id.yespremium).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.nopremium).setVisibility(View.VISIBLE);
            findViewById(R.id.yespremium).setVisibility(View.GONE);
        }
    }

    public final void disableWatermark() {
        noWatermarks = 1;

        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("noWatermarks", noWatermarks);

        editor.apply();

        // Unchecking here fires the switch listener attached in onCreate, and the new state is
        // saved by the next onPause.
        watermarkSwitch.setChecked(false);
    }
}
