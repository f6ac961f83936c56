package app.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one offer on the SDK's full-screen offer (AdScreen) and the layouts that arrange
 * them: AdViewBuilder, CenteredOfferLayout and HorizontalOfferLayout.
 */
public final class OfferLayouts {
    private OfferLayouts() {
    }

    /**
     * Arranges the views of one offer, in two columns or, as the alternative, in one.
     */
    public interface Factory {
        /** A compact layout leaves the offer's description out (AdScreen.populate). */
        boolean isCompact();

        ViewGroup buildLayout(Context context, Views views);

        ViewGroup buildAltLayout(Context context, Views views);
    }

    /**
     * The views of one offer, made once and placed by a Factory; AdScreen.populate fills them.
     */
    public static class Views {
        public final TextView title;
        public final TextView name;
        public final TextView subtitle;
        public final ImageView image;
        public final TextView rating;
        public final TextView description;
        public final Button button;
        public final TextView footer;
        public final TextView headerLabel;
        public final TextView closeButton;

        public Views(Context context) {
            title = new TextView(context);
            name = new TextView(context);
            subtitle = new TextView(context);
            image = new ImageView(context);
            rating = new TextView(context);
            description = new TextView(context);
            button = new Button(context);
            footer = new TextView(context);
            headerLabel = new TextView(context);
            closeButton = new TextView(context);
            closeButton.setText("\u00d7");
        }
    }
}
