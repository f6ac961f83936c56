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

    public static final Style[] styles = {
            new Style(Color.rgb(0x2e, 0x7d, 0x32)),
            new Style(Color.rgb(0x15, 0x65, 0xc0)),
            new Style(Color.rgb(0x42, 0x42, 0x42)),
    };

    private AdLayouts() {
    }
}
