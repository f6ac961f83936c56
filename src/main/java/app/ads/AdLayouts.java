package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.DisplayUtil;

/**
 * Layouts and colour styles of the locally built banner: a title and a text on a coloured bar.
 */
public final class AdLayouts {

    public interface Factory {
        View create(Context context, Params params);
    }

    /** A colour style of the banner. */
    public static class Style {
        public final int color;

        public Style(int color) {
            this.color = color;
        }
    }

    public static class Params {
        public final String title;
        public final String text;
        public final Style style;
        public final int width;
        public final int height;
        public final View.OnClickListener onClick;

        public Params(String title, String text, Style style, int width, int height,
                View.OnClickListener onClick) {
            this.title = title;
            this.text = text;
            this.style = style;
            this.width = width;
            this.height = height;
            this.onClick = onClick;
        }
    }

    /** Title above text, both centred on the style's colour; the whole bar is clickable. */
    public static final Factory defaultFactory = new Factory() {
        @Override
        public View create(Context context, Params params) {
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.VERTICAL);
            bar.setGravity(Gravity.CENTER);
            bar.setBackgroundColor(params.style.color);
            int padding = DisplayUtil.dpToPx(4);
            bar.setPadding(padding, padding, padding, padding);
            TextView title = new TextView(context);
            title.setText(params.title);
            title.setTextColor(Color.WHITE);
            title.setGravity(Gravity.CENTER);
            TextView text = new TextView(context);
            text.setText(params.text);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            bar.addView(title);
            bar.addView(text);
            bar.setClickable(true);
            bar.setOnClickListener(params.onClick);
            return bar;
        }
    };

    public static final Factory[] factories = {defaultFactory};

    /** The texts and click of an offer from the ad server. */
    public static class AdData {
        public final String title;
        public final String text;
        public final String action;
        public final View.OnClickListener onClick;

        public AdData(String title, String text, String action, View.OnClickListener onClick) {
            this.title = title;
            this.text = text;
            this.action = action;
            this.onClick = onClick;
        }
    }

    /** An offer with its image url, style and the slot size in pixels. */
    public static class ViewParams {
        public final AdData data;
        public final String imageUrl;
        public final Style style;
        public final int width;
        public final int height;

        public ViewParams(AdData data, String imageUrl, Style style, int width, int height) {
            this.data = data;
            this.imageUrl = imageUrl;
            this.style = style;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * A layout the ad server may name (ids 0 to 3) for an offer banner: usesStyle tells whether the
     * banner's style applies, needsImage whether it can't do without the offer's image.
     */
    public static class Layout {
        public final Factory factory;
        public final boolean usesStyle;
        public final boolean needsImage;

        public Layout(Factory factory, boolean usesStyle, boolean needsImage) {
            this.factory = factory;
            this.usesStyle = usesStyle;
            this.needsImage = needsImage;
        }

        /** Draws the offer's title and text; the layouts of this build show no image. */
        public View createView(Context context, ViewParams params) {
            AdData data = params.data;
            return factory.create(context, new Params(data.title, data.text, params.style,
                    params.width, params.height, data.onClick));
        }
    }

    /** All four server layout ids are drawn by the plain bar, none needs an image. */
    public static final Layout[] layouts = {
            new Layout(defaultFactory, true, false),
            new Layout(defaultFactory, true, false),
            new Layout(defaultFactory, true, false),
            new Layout(defaultFactory, true, false),
    };

    /** The layout of narrow slots (BannerGenerator's VERTICAL mode). */
    public static final Layout halfWidthLayout = layouts[0];

    public static Layout getLayout(int id) {
        return layouts[id];
    }

    public static boolean needsImage(int id) {
        return layouts[id].needsImage;
    }

    /** The layout used when the server names none that fits; the same with or without image. */
    public static int defaultLayout(boolean hasImage) {
        return 0;
    }

    public static final Style[] styles = {
            new Style(Color.rgb(0x2e, 0x7d, 0x32)),
            new Style(Color.rgb(0x15, 0x65, 0xc0)),
            new Style(Color.rgb(0x42, 0x42, 0x42)),
    };

    private AdLayouts() {
    }
}
