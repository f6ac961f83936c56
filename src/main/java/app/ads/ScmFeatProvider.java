/*
 * Ad provider registered under "SCMFeat" that yields a view factory, but only after a frequency
 * cap read from the JSON config has passed. Styling lives in static fields set by configure(int,
 * int, ViewProvider). ScmViewFactory reads these fields and also writes lastShown, so all
 * instances share both the styling and the cap clock. buildItemView makes one promotion row: an
 * icon, then a label that fills the rest of the row, with the given click action.
 */
package app.ads;

import android.content.Context;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import ads.banner.AdProvider;
import app.core.DisplayUtil;
import app.core.ImageDownloader;
import app.res.resources.DrawableIds;
import app.util.ViewUtils;
import vw.SCMView;

public class ScmFeatProvider extends AdProvider {
    /**
     * Elapsed-realtime milliseconds of the last time the view was created, shared by every
     * instance. It is 0 until the first view is created.
     */
    public static volatile long lastShown;
    /**
     * Stays 0 until configure(JSONObject) runs, which means no cap applies.
     */
    public int freqCapSeconds;

    /**
     * A value of -1 means no background is set. A textColor of -1 is applied as it is, and as a
     * color int that is opaque white.
     */
    public static int backgroundResource = -1;
    public static int textColor = -1;

    public static ViewProvider viewFactory;

    /**
     * Registering more than once is harmless, because an existing entry for the type is kept.
     */
    public static void registerFactory() {
        String type = "SCMFeat";
        if (!factories.containsKey(type)) {
            factories.put(type, new ScmProviderFactory());
        }
    }

    public interface ViewProvider {
        View createView(Context context);
    }

    public ScmFeatProvider(Context context) {
        super(context);
    }

    public static void configure(int backgroundResource, int textColor, ViewProvider viewFactory) {
        ScmFeatProvider.backgroundResource = backgroundResource;
        ScmFeatProvider.textColor = textColor;
        ScmFeatProvider.viewFactory = viewFactory;
    }

    public static View createItemView(ScmFeatProvider provider, Context context, String name, String imageUrl, Runnable onClick, int textSize) {
        return provider.buildItemView(context, name, imageUrl, onClick, textSize);
    }

    public final View buildItemView(Context context, String name, String imageUrl, Runnable onClick, int textSize) {
        int smallPadding = DisplayUtil.dpToPx(4.0F);
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageDownloader.getInstance().load(img, imageUrl, android.R.drawable.sym_def_app_icon);

        // The textSize is the bar height passed in by ScmViewFactory. For a height of 150 px at
        // density 2, the icon is 150 - 32 = 118 px square and the text is about 39.5 px.
        int imageLength = textSize - DisplayUtil.dpToPx(16.0F);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageLength, imageLength);
        lp.rightMargin = smallPadding;
        TextView text = new TextView(context);
        text.setText(name);
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / 3.8F);
        // A width of 0 with weight 1 gives the label all the width left over after the icon.
        LinearLayout.LayoutParams texlp = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        texlp.weight = 1;
        LinearLayout bar = ViewUtils.createLinearLayout(context, 0);
        bar.setBackgroundResource(DrawableIds.transparent_button);
        bar.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
        bar.addView(img, lp);
        bar.addView(text, texlp);
        bar.setClickable(true);
        bar.setFocusable(true);
        bar.setOnClickListener(new RunnableClickListener(this, onClick));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        return bar;
    }

    @Override
    public SCMView.AdContent load(Context context, AdSize2 size, Runnable clickCallback) {
        // Nothing is shown again until the frequency cap has passed since the last display.
        if (lastShown > SystemClock.elapsedRealtime() - freqCapSeconds * 1000L) {
            // For example, with a 180 s cap and a last display at 1,000,000 ms, any load before
            // 1,180,000 ms returns null. Because lastShown starts at 0, loads within 180 s of boot
            // also return null.
            return null;
        }
        // lastShown is not set here. It is set only when the returned factory's createView runs.
        return new ScmViewFactory(this, context, clickCallback);
    }

    @Override
    public void configure(JSONObject p_config) {
        try {
            // A missing key falls back to the default string. A non-numeric value, or a null
            // config, ends in the catch and uses 180 seconds.
            freqCapSeconds = Integer.parseInt(
                    p_config.optString("freqcap", Integer.toString(FREQCAP_DEFAULT_SECONDS)));
        } catch (Exception e) {
            freqCapSeconds = FREQCAP_DEFAULT_SECONDS;
        }
    }

    private static final int FREQCAP_DEFAULT_SECONDS = 180;
}
