/*
 * Describes one enhancement action and its flags: premium, tutorial, colorization, result count,
 * server URL. Static lookups share a registry keyed by name and a separate super action; each
 * first calls MiscUtils.loadEnhanceActions whenever its field is still null. getSuperAction
 * returns that one shared super action after overwriting its resolution.
 */
package com.raltara.enhanceit;

import app.helpers.MiscUtils;

import app.editor.PremiumUtils;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class EnhanceAction
{
    /**
     * Action ids are int resource values; the predicates below compare actionId against them by
     * value only.
     */
    public static final int ACTION_AUTO = 2131886185;
    public static final int ACTION_BRIGHTNESS = R.string.setting_brightness;
    public static final int ACTION_BW = R.string.setting_bw;
    public static final int ACTION_COLOR = 2131886203;
    public static final int ACTION_COLORIZE = 2131886212;
    public static final int ACTION_COLORIZE_RES = 2131886208;
    public static final int ACTION_CONTRAST = R.string.setting_contrast;
    public static final int ACTION_CROP = R.string.action_crop;
    public static final int ACTION_DEBLUR = 2131886248;
    public static final int ACTION_DENOISE = 2131886257;
    public static final int ACTION_EXPOSURE = R.string.setting_exposure;
    public static final int ACTION_FILTER = R.string.action_filter;
    public static final int ACTION_LIGHT = 2131886288;
    public static final int ACTION_PICTURIZE = 2131886658;
    public static final int ACTION_RESTORE = 2131886688;
    public static final int ACTION_SATURATION = R.string.setting_saturation;
    public static final int ACTION_SEPIA = R.string.no_faces;
    public static final int ACTION_SHARPEN = R.string.setting_sharpen;
    public static final int ACTION_SUPER = R.string.action_super;
    public static final int ACTION_TEMPERATURE = R.string.setting_temperature;
    public static final int ACTION_VIBRANCE = R.string.setting_vibrance;
    /**
     * Stays null until loadEnhanceActions fills it; the static lookups key it by name or by a
     * view's tag.
     */
    public static HashMap<String, EnhanceAction> enhanceActionList;
    public static EnhanceAction superAction;
    public boolean available;
    private final int actionId;
    private final boolean colorization;
    private final int colorizeWarningAction;
    private final int colorizeWarningTitle;
    private final Integer crownId;
    private final boolean premium;
    /**
     * Only getSuperAction sets this, and only on the shared superAction instance.
     */
    private int resolution;
    private boolean showTut;
    private int style;
    private final int tut;
    private String apiKey;
    private String url;
    private final Integer unavailableId;
    
    public EnhanceAction(final int tut, final int actionId, final boolean premium, final Integer crownId, final Integer unavailableId) {
        // Tutorials start enabled, and an empty url makes hasUrl and isPicturize false.
        this.showTut = true;
        this.url = "";
        this.apiKey = "";
        this.available = true;
        this.actionId = actionId;
        this.tut = tut;
        this.premium = premium;
        // Both colorize ids set colorization. The warning strings pick the colorize pair only for
        // ACTION_COLORIZE; every other id gets the rescol pair.
        this.colorization = (actionId == ACTION_COLORIZE_RES || actionId == ACTION_COLORIZE);
        this.colorizeWarningTitle = ((actionId == ACTION_COLORIZE) ? R.string.title_colorize : R.string.title_rescol);
        this.colorizeWarningAction = ((actionId == ACTION_COLORIZE) ? R.string.colorize_anyway : R.string.colorize_anyway_rescol);
        this.crownId = crownId;
        this.unavailableId = unavailableId;
    }
    
    public static EnhanceAction getAction(final Context context, final String name) {
        if (EnhanceAction.enhanceActionList == null) {
            MiscUtils.loadEnhanceActions(context);
        }
        // No second null check: this relies on loadEnhanceActions having filled the list.
        return EnhanceAction.enhanceActionList.get(name);
    }
    
    public static boolean getActionHasToShowTut(final Context context, final int viewId) {
        if (EnhanceAction.enhanceActionList == null) {
            MiscUtils.loadEnhanceActions(context);
        }
        if (EnhanceAction.enhanceActionList == null) {
            return false;
        }
        // The context must be an Activity, and its view viewId supplies the lookup key through its
        // tag. No entry counts as "show the tutorial", but a list that is still null returns
        // false.
        final EnhanceAction enhanceAction = EnhanceAction.enhanceActionList.getOrDefault(((Activity) context).findViewById(viewId).getTag(), null);
        return enhanceAction == null || enhanceAction.hasToShowTut();
    }
    
    public static EnhanceAction getSuperAction(final Context context, final int resolution) {
        if (EnhanceAction.superAction == null) {
            MiscUtils.loadEnhanceActions(context);
        }
        // Callers share this one instance, so each call overwrites the resolution the previous
        // caller set.
        EnhanceAction.superAction.resolution = resolution;
        return EnhanceAction.superAction;
    }
    
    public static void setActionShowTut(final Context context, final int viewId, final boolean showTut) {
        if (EnhanceAction.enhanceActionList == null) {
            MiscUtils.loadEnhanceActions(context);
        }
        // This does nothing when the list stays null or has no entry for viewId.
        if (EnhanceAction.enhanceActionList == null) {
            return;
        }
        final EnhanceAction enhanceAction = EnhanceAction.enhanceActionList.getOrDefault(((Activity) context).findViewById(viewId).getTag(), null);
        if (enhanceAction != null) {
            enhanceAction.setShowTut(showTut);
        }
    }
    
    public int getActionId() {
        return this.actionId;
    }
    
    public String getApiKey() {
        return this.apiKey;
    }
    
    public int getColorizeWarningAction() {
        return this.colorizeWarningAction;
    }
    
    public int getColorizeWarningTitle() {
        return this.colorizeWarningTitle;
    }
    
    public Integer getCrownId() {
        return this.crownId;
    }
    
    public int getResolution() {
        return this.resolution;
    }
    
    public int getStyle() {
        return this.style;
    }
    
    public int getTut() {
        return this.tut;
    }
    
    public Integer getUnavailableId() {
        return this.unavailableId;
    }
    
    public String getUrl() {
        // Resolves twice: first the name of the base-URL setting, default "base_url_v1", then that
        // setting's value with a fixed fallback base. The action's relative url is appended.
        return PremiumUtils.getString(PremiumUtils.getString("base_url_key", "base_url_v1"), "https://service.example/") + this.url;
    }
    
    public boolean hasToShowTut() {
        return this.showTut;
    }
    
    public boolean hasUrl() {
        return this.url.length() > 0;
    }
    
    public boolean isAvailable() {
        return this.available;
    }
    
    public boolean isColorization() {
        return this.colorization;
    }
    
    public boolean isDenoise() {
        return this.actionId == ACTION_DENOISE;
    }
    
    public boolean isPicturize() {
        // Picturize is judged by the url text, not by actionId.
        return this.url.contains("picturize");
    }
    
    public boolean isPremium() {
        return this.premium;
    }
    
    public boolean isSuper() {
        return this.actionId == R.string.action_super;
    }
    
    public boolean needsAdjustment() {
        final int actionId = this.actionId;
        return actionId == ACTION_DENOISE || actionId == ACTION_COLOR || actionId == ACTION_LIGHT || this.isPicturize();
    }
    
    public int numberOfResults() {
        final int actionId = this.actionId;
        // Color and light return 5 before picturize is checked; picturize returns 4; everything
        // else returns 1.
        if (actionId != ACTION_COLOR && actionId != ACTION_LIGHT) {
            if (this.isPicturize()) {
                return 4;
            }
            return 1;
        }
        return 5;
    }
    
    public void setShowTut(final boolean showTut) {
        this.showTut = showTut;
    }
    
    public void setStyle(final Object o) {
        int newStyle;
        if (o instanceof Integer) {
            // Only an Integer is stored; null or any other type becomes -1.
            newStyle = (int)o;
        }
        else {
            newStyle = -1;
        }
        this.style = newStyle;
    }
}
