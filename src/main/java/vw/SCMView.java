/*
 * Shows one ad inside a FrameLayout. Display settings and provider config are two JSON strings
 * read by readConfig from default shared preferences or app meta-data, under keys an adName
 * attribute can suffix; parsed results sit in static maps shared by every SCMView and are re-read
 * after ten minutes or once AppLogger.lastScmTime passes the last reload. Attach, detach,
 * visibility changes, resume and the refresh timer all go through loadAdIfNeeded, which starts a
 * PendingViewLoadTask only when attached, visible, not paused and idle. showAd adds the
 * AdContent's view and schedules refreshRunnable, which tears the ad down through createView and
 * loads again.
 */
package vw;

import app.common.AppLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.BackgroundTask;
import app.core.CrashSettings;
import app.core.DeviceUtil;
import app.core.DisplayUtil;
import app.core.IconProvider;
import util.LifecycleHost;
import app.core.PackageUtil;

import scmlib.resources.R;

import ads.banner.AdProvider;
import ads.banner.PendingViewLoadTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a {@link View} that will automatically display the SCM ad inside.
 */
public class SCMView extends FrameLayout implements LifecycleHost.Listener {
    
    /**
     * Keyed by providerConfigKey, so views with the same key share one AdProvider; an
     * EmptyProvider is stored when the config cannot be built.
     */
    public static final Map<String, AdProvider> providerConfigs = new HashMap<String, AdProvider>();
    public static final Map<String, AdSettings> settingsCache = new HashMap<String, AdSettings>();
    
    private static final long REFRESH_TIME = 10L * 60L * 1000L;
    /**
     * One timestamp for all keys, moved forward whenever any view reloads its configs.
     */
    public static long lastRefreshTime;
    
    public final String providerConfigKey;
    public final String settingsKey;
    
    public boolean attached;
    
    /**
     * Non-null while a load is pending, which blocks a second load; createView clears it and
     * setLoadTask lets other code replace it.
     */
    public BackgroundTask<Void, Void, AdContent> loadTask;
    public boolean paused;
    /**
     * The AdContent whose view is child 0; while it is set, loadAdIfNeeded starts nothing until
     * createView destroys it.
     */
    public AdContent currentAd;
    /**
     * The hosting Activity when it implements IconProvider; this view registers with it for
     * lifecycle callbacks, and without it no registration happens.
     */
    public final IconProvider host;
    /**
     * Pixel sizes from the XML attributes, used by onMeasure whenever settings give no positive
     * size.
     */
    public final int minWidth;
    public final int minHeight;
    /**
     * Settings of the current load; null between a teardown and the next load.
     */
    public AdSettings settings;
    /**
     * Posted by showAd after refreshMillis; it destroys the current ad and then asks for a new
     * one.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            createView();
            loadAdIfNeeded();
        }
    };
    
    /**
     * Creates the ad view shown inside an {@link SCMView} and is told when that view
     * is destroyed, paused or resumed.
     */
    public interface AdContent {
        View createView();

        void destroyView(View view);

        void pauseView(View view);

        void resumeView(View view);
    }
    
    /**
     * Parsed settings: refresh interval in milliseconds, sizes and margins in pixels, with 0
     * meaning not set.
     */
    private static class AdSettings {
        public final long refreshMillis;
        public final int width;
        public final int height;
        public final int topMargin;
        public final int bottomMargin;
        
        public AdSettings(long refreshMillis, int width, int height, int topMargin,
                int bottomMargin) {
            this.refreshMillis = refreshMillis;
            this.width = width;
            this.height = height;
            this.topMargin = topMargin;
            this.bottomMargin = bottomMargin;
        }
    }
    
    /**
     * A missing key gives 0; "height": 50 gives dpToPx(50) pixels.
     */
    public static int readDimension(JSONObject config, String key)
            throws JSONException {
        return config.has(key) ? DisplayUtil.dpToPx(config.getInt(key)) : 0;
    }
    
    /**
     * Construct an SCMView
     * 
     * @param context The context the view runs in.
     */
    public SCMView(Context context) {
        this(context, null, 0);
    }
    
    /**
     * Construct an SCMView
     * 
     * @param context The context the view runs in.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public SCMView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Construct an SCMView
     * 
     * @param context The context the view runs in.
     * @param attrs The attributes for the definition of this View in the layout file.
     * @param defStyle The default style to apply to this View.
     */
    public SCMView(Context context, AttributeSet attrs, int defStyle) {
        this(context,
                attrs,
                defStyle,
                "scmpconf",
                "scmset");
    }
    
    /**
     * Construct an SCMView
     * 
     * @param context The context the view runs in.
     * @param attrs The attributes for the definition of this View in the layout file.
     * @param defStyleAttr The default style to apply to this View.
     * @param providerConfigKey The key that will be used to obtain the config JSON.
     * @param settingsKey The key that will be used to obtain the settings JSON.
     */
    public SCMView(Context context, AttributeSet attrs, int defStyleAttr,
            String providerConfigKey, String settingsKey) {
        super(context, attrs, defStyleAttr);
        // DisplayUtil is initialised here only in edit mode, before dpToPx is called below.
        if (isInEditMode()) {
            DisplayUtil.init(getContext());
        }
        Activity activity = DeviceUtil.getActivity(getContext());
        host = activity instanceof IconProvider ? (IconProvider) activity : null;
        
        // Default height is 50 dp, or 90 dp on tablets, converted to pixels; a positive adHeight
        // attribute replaces it.
        int defaultHeight = 50;
        if (DeviceUtil.isTablet(context)) {
            defaultHeight = 90;
        }
        defaultHeight = DisplayUtil.dpToPx((float) defaultHeight);
        
        int propWidth = 0;
        int propHeight = defaultHeight;
        
        if (attrs != null) {
            TypedArray custAttrs =
                    getContext().obtainStyledAttributes(attrs,
                            R.styleable.SCMView);
            String name = custAttrs.getString(R.styleable.SCMView_adName);
            // With adName "top" the keys become "scmpconf_top" and "scmset_top", replacing any
            // keys passed in; readConfig can fall back from these to the unsuffixed keys.
            this.providerConfigKey =
                    TextUtils.isEmpty(name) ? providerConfigKey
                            : "scmpconf_" + name;
            this.settingsKey =
                    TextUtils.isEmpty(name) ? settingsKey
                            : "scmset_" + name;
            propWidth = custAttrs.getDimensionPixelSize(R.styleable.SCMView_adWidth, 0);
            // A negative width is clamped to 0, which leaves the width to the parent's measure
            // spec.
            propWidth = propWidth > 0 ? propWidth : 0;
            int attrHeight =
                    custAttrs.getDimensionPixelSize(R.styleable.SCMView_adHeight, 0);
            propHeight = attrHeight > 0 ? attrHeight : propHeight;
            custAttrs.recycle();
        } else {
            this.providerConfigKey = providerConfigKey;
            this.settingsKey = settingsKey;
        }
        minWidth = propWidth;
        minHeight = propHeight;
        
        // In the layout editor a grey placeholder naming the provider key is shown and no ad is
        // ever loaded.
        if (isInEditMode()) {
            TextView fakeAd = new TextView(getContext());
            fakeAd.setText(SCMView.class.getSimpleName() + ": " + this.providerConfigKey);
            fakeAd.setTextSize(12f);
            fakeAd.setTextColor(Color.BLACK);
            fakeAd.setBackgroundColor(Color.LTGRAY);
            fakeAd.setGravity(17);//center
            addView(fakeAd, new LayoutParams(-1, -1));
        } else {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            setClickable(true);
        }
    }
    
    public final void loadAdIfNeeded() {
        if (isInEditMode()) {
            return;
        }
        // Not attached or not visible: destroy any current ad and pending refresh, then stop.
        if (!attached || getVisibility() != View.VISIBLE) {
            createView();
            return;
        }
        // While paused the current ad stays; a pending task or a shown ad means nothing new is
        // needed.
        if (paused || loadTask != null || currentAd != null) {
            return;
        }
        // Clears any refresh still queued so only the one posted by showAd for this load remains.
        removeCallbacks(refreshRunnable);
        
        // Reload example: last reload at T and now T plus 11 minutes exceeds T plus 600000 ms, so
        // both configs are re-read.
        long currentTime = System.currentTimeMillis();
        // reload the configs when missing, older than the refresh time or changed since the last load
        if (!providerConfigs.containsKey(providerConfigKey) || !settingsCache.containsKey(settingsKey)
                || currentTime > lastRefreshTime + REFRESH_TIME
                || AppLogger.lastScmTime > lastRefreshTime) {
            try {
                String scmsetJson = readConfig(settingsKey, "scmset");
                JSONObject setConfig = new JSONObject(scmsetJson);
                // "refresh" is in seconds, so 30 gives 30000 ms; a missing key throws and the
                // fallback below applies.
                long refreshMillis = setConfig.getInt("refresh") * 1000L;
                int width = readDimension(setConfig, "width");
                int height = readDimension(setConfig, "height");
                int marginTop = readDimension(setConfig, "marginTop");
                int marginBottom = readDimension(setConfig, "marginBottom");
                settingsCache.put(settingsKey, new AdSettings(refreshMillis, width,
                        height, marginTop, marginBottom));
            } catch (Exception e) {
                AppLogger.logException(e);
                // Fallback: refresh every 36000000 ms, ten hours, with no size or margins.
                settingsCache.put(settingsKey, new AdSettings(
                        36000000L, 0, 0, 0, 0));
            }
            
            try {
                String scmpconfJson = readConfig(providerConfigKey,
                        "scmpconf");
                JSONObject scmpconfJsonObject = new JSONObject(scmpconfJson);
                AdProvider activeConfig = AdProvider.create(getContext(), scmpconfJsonObject);
                providerConfigs.put(providerConfigKey, activeConfig);
            } catch (Exception e) {
                AppLogger.logException(e);
                // An EmptyProvider keeps the key filled, so the broken config is not re-read until
                // the next reload condition.
                providerConfigs.put(providerConfigKey, new AdProvider.EmptyProvider(
                        getContext()));
            }
            
            lastRefreshTime = currentTime;
        }
        // Fetched whether or not a reload ran, because createView clears settings on every
        // teardown.
        settings = settingsCache.get(settingsKey);
        applyMargins(getLayoutParams());
        
        AdProvider config = providerConfigs.get(providerConfigKey);
        AdProvider.AdSize2 adSize = new AdProvider.AdSize2(settings.width,
                settings.height);
        // Set before execute so calls arriving while the task runs see a pending load.
        loadTask = new PendingViewLoadTask(this, config, adSize);
        loadTask.execute(new Void[0]);
    }
    
    public static BackgroundTask getLoadTask(SCMView view) {
        return view.loadTask;
    }
    
    public static BackgroundTask setLoadTask(SCMView view, BackgroundTask task) {
        view.loadTask = task;
        return task;
    }
    
    public static void showAd(SCMView view, AdContent ad) {
        view.showAd(ad);
    }
    
    /**
     * Reads a config from the default shared preferences, falling back to the
     * application meta-data under the key or, for a suffixed key, under the default key.
     */
    public final String readConfig(final String key, final String defaultKey) {
        String json = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(key, null);
        if (json == null) {
            PackageManager pm = PackageUtil.getPackageManager();
            try {
                ApplicationInfo ai = pm.getApplicationInfo(getContext().getPackageName(),
                        PackageManager.GET_META_DATA);
                json = ai.metaData.getString(key);
                // For "scmset_top" missing from meta-data, "scmset" is read instead; any exception
                // leaves json null, and null is returned.
                if (json == null && (!key.equals(defaultKey))
                        && key.startsWith(defaultKey)) {
                    json = ai.metaData.getString(defaultKey);
                }
            } catch (Exception ex) {
            }
        }
        return json;
    }
    
    /**
     * Tears down rather than builds: it cancels the refresh, drops the pending task reference and
     * settings, and destroys and removes the current ad view.
     */
    public final void createView() {
        removeCallbacks(refreshRunnable);
        loadTask = null;
        settings = null;
        if (currentAd != null) {
            currentAd.destroyView(getChildAt(0));
            currentAd = null;
            removeAllViews();
        }
    }
    
    /**
     * Only margin-capable params get margins, 0 when settings is null; super.setLayoutParams is
     * called directly because the override below routes back here.
     */
    public final void applyMargins(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
            margins.topMargin =
                    settings == null ? 0 : settings.topMargin;
            margins.bottomMargin =
                    settings == null ? 0 : settings.bottomMargin;
        }
        super.setLayoutParams(lp);
    }
    
    /**
     * A failing createView is logged and treated as no ad; the refresh is posted either way, so a
     * load that yields no view retries after refreshMillis, which needs settings to be set.
     */
    public final void showAd(AdContent ad) {
        View adView = null;
        if (ad != null) {
            try {
                adView = ad.createView();
            } catch (Exception e) {
                CrashSettings.logException(e, "Exception in creating ad.");
            }
        }
        if (adView != null) {
            currentAd = ad;
            addView(adView, -1, -1);
        }
        postDelayed(refreshRunnable, settings.refreshMillis);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = widthMeasureSpec;
        // Positive settings sizes win, otherwise the XML minimums; on a tablet with settings
        // height 0 and no adHeight attribute the height is 90 dp in pixels.
        int width = settings == null || settings.width <= 0 ? minWidth
                : settings.width;
        int height = settings == null || settings.height <= 0 ? minHeight
                : settings.height;
        if (width > 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        // Height is always exact, while a width of 0 keeps the parent's width spec.
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (host != null) {
            host.register(this);
        }
        paused = false;
        loadAdIfNeeded();
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (host != null) {
            host.unregister(this);
        }
        // With attached now false, this destroys the current ad.
        loadAdIfNeeded();
    }
    
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding destroys the ad; making it visible again starts a new load.
        loadAdIfNeeded();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onResume() {
        paused = false;
        loadAdIfNeeded();
        resumeWebViews(this);
        if (currentAd != null) {
            currentAd.resumeView(getChildAt(0));
        }
    }
    
    /**
     * Walks the whole subtree, resuming each WebView and descending into other ViewGroups.
     */
    public static void resumeWebViews(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = parent.getChildAt(i);
            if (child instanceof WebView) {
                ((WebView) child).onResume();
            } else if (child instanceof ViewGroup) {
                resumeWebViews((ViewGroup) child);
            }
        }
    }
    
    public static void pauseWebViews(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = parent.getChildAt(i);
            if (child instanceof WebView) {
                ((WebView) child).onPause();
            } else if (child instanceof ViewGroup) {
                pauseWebViews((ViewGroup) child);
            }
        }
    }
    
    @Override
    public void onPause() {
        // Paused keeps the ad but blocks loads; if the queued refresh fires meanwhile, the ad is
        // destroyed and nothing replaces it until onResume.
        paused = true;
        pauseWebViews(this);
        if (currentAd != null) {
            currentAd.pauseView(getChildAt(0));
        }
    }
    
    @Override
    public void onStop() {
    }
    
    @Override
    public void onDestroy() {
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams lp) {
        // All layout params set from outside pass through applyMargins, so settings margins
        // override their top and bottom margins.
        applyMargins(lp);
    }
}
