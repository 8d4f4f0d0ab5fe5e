package com.raltara.enhanceit;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;

import app.editor.PremiumUtils;

/**
 * The application: device class figures used to size images, and the premium state shown on the
 * settings screen.
 */
public class EnhanceIt extends Application {
    /** Total memory in GiB. */
    public double deviceMemoryGb;
    /** Total memory in GiB, measured again by the main screen. */
    public double totalRamGb;
    /** Device tier: whole GiB of memory, 0 when unknown. */
    public int deviceScore;
    /** Processor count; below 4 the style list uses smaller thumbnails. */
    public double version;
    public boolean premium;
    public String monthlyPrice = "";
    public String annualPrice = "";
    public String foreverPrice = "";

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        deviceMemoryGb = memoryInfo.totalMem / 1.073741824E9D;
        totalRamGb = deviceMemoryGb;
        deviceScore = (int) deviceMemoryGb;
        version = Runtime.getRuntime().availableProcessors();
        premium = PremiumUtils.isPremium();
    }

    public void registerActivity(Activity activity) {
        premium = PremiumUtils.isPremium();
    }
}
