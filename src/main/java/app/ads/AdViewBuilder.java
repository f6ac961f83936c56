package app.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.DisplayUtil;
import app.util.ViewUtils;

/**
 * Builds the different ad layouts for an ad.
 */
public class AdViewBuilder implements OfferLayouts.Factory {

    /**
     * Creates a layout to display the ad.
     */
    @Override
    public ViewGroup buildLayout(Context context, OfferLayouts.Views viewHolder) {
        // The full layout stacks, top to bottom: the close-button row, title, message, subtitle,
        // an icon/text row, and the footer. Each ViewUtils call below returns the params that the
        // next view is added with.
        LinearLayout mainLayout = ViewUtils.createLinearLayout(context, LinearLayout.VERTICAL);
        mainLayout.setPadding(
                DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(8),
                DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(8));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        {
            // The button row spans the full width so that its weighted spacer can push the close
            // button to the right edge.
            mainLayout.addView(createButtonRow(context, viewHolder), lp);
        }

        // These wrap-content, centered params with 26dp below are the ones title is added with
        // in the next call.
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = DisplayUtil.dpToPx(26);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // The returned MATCH_PARENT/WRAP_CONTENT params get 16dp side margins and are used for
        // name.
        lp = ViewUtils.addChildWithParams(mainLayout, viewHolder.title, lp, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16), 0);
        mainLayout.addView(viewHolder.name, lp);

        lp = ViewUtils.setGravityParams(viewHolder.name, Gravity.CENTER_HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(16));
        mainLayout.addView(viewHolder.subtitle, lp);

        // These are built from subtitle now but are applied later, when the horizontal
        // icon/text row is added to mainLayout.
        LinearLayout.LayoutParams subSubLp = ViewUtils.setGravityParams(viewHolder.subtitle, Gravity.CENTER_HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = ViewUtils.createLinearLayout(context, LinearLayout.HORIZONTAL);
        {
            // Zero width with weight 1 gives the icon an equal share of the row's width with the
            // text column, which also has weight 1.
            lp = new LinearLayout.LayoutParams(0, 0);
            lp.weight = 1;
            LinearLayout.LayoutParams subLp = ViewUtils.addChildWithParams(linearLayout, viewHolder.image, lp, 0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // subLp belongs to the text column (vertLayout), not to the icon, so this 8dp margin
            // separates the two halves.
            subLp.leftMargin = DisplayUtil.dpToPx(8);
            subLp.weight = 1;
            LinearLayout vertLayout = ViewUtils.createLinearLayout(context, LinearLayout.VERTICAL);
            LinearLayout.LayoutParams vertLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams textLp = ViewUtils.addChildWithParams(vertLayout, viewHolder.rating, vertLP, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // description is added with textLp. The params returned here give button a 16dp
            // gap above it.
            lp = ViewUtils.addChildWithParams(vertLayout, viewHolder.description, textLp, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = DisplayUtil.dpToPx(16);
            vertLayout.addView(viewHolder.button, lp);
            linearLayout.addView(vertLayout, subLp);
        }

        // The returned params, with an 8dp top margin, are the ones footer is added with.
        lp = ViewUtils.addChildWithParams(mainLayout, linearLayout, subSubLp, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DisplayUtil.dpToPx(8);
        mainLayout.addView(viewHolder.footer, lp);
        viewHolder.footer.setGravity(Gravity.CENTER_HORIZONTAL);
        return mainLayout;
    }

    @Override
    public boolean isCompact() {
        // Always true, so AdResultConsumer always passes a compact flag to AdScreen.populate.
        return true;
    }

    /**
     * Creates a compact, single column layout to display the ad.
     */
    @Override
    public ViewGroup buildAltLayout(Context context, OfferLayouts.Views viewHolder) {
        // The compact layout is a single centered column with no side padding. Each view supplies
        // its own side margins instead.
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.setPadding(0, DisplayUtil.dpToPx(8), 0, DisplayUtil.dpToPx(8));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DisplayUtil.dpToPx(8), 0, DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(16));
        {
            mainLayout.addView(createButtonRow(context, viewHolder), lp);
        }
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // There is a 42dp gap under the title here, against 26dp in the full layout.
        lp.bottomMargin = DisplayUtil.dpToPx(42);
        lp = ViewUtils.addChildWithParams(mainLayout, viewHolder.title, lp, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16), 0);

        mainLayout.addView(viewHolder.name, lp);
        lp = ViewUtils.setGravityParams(viewHolder.name, Gravity.CENTER_HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(16));
        mainLayout.addView(viewHolder.subtitle, lp);
        lp = ViewUtils.setGravityParams(viewHolder.subtitle, Gravity.CENTER_HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = DisplayUtil.dpToPx(16);
        // In this layout the icon takes the full width and sits above the text, instead of beside
        // it.
        lp = ViewUtils.addChildWithParams(mainLayout, viewHolder.image, lp, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16), 0);
        mainLayout.addView(viewHolder.rating, lp);
        lp = ViewUtils.setGravityParams(viewHolder.rating, Gravity.CENTER_HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(16));
        mainLayout.addView(viewHolder.description, lp);
        lp = ViewUtils.setGravityParams(viewHolder.description, Gravity.CENTER_HORIZONTAL, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // button is added with the caption's centered wrap-content params. The returned
        // params are used for footer.
        lp = ViewUtils.addChildWithParams(mainLayout, viewHolder.button, lp, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(8), 0);
        mainLayout.addView(viewHolder.footer, lp);
        viewHolder.footer.setGravity(Gravity.CENTER_HORIZONTAL);
        return mainLayout;
    }

    /**
     * Creates the top row of the layout, that has the close button.
     */
    public final ViewGroup createButtonRow(Context context, OfferLayouts.Views viewHolder) {
        // This row holds a weighted spacer and then the close button, so the button ends up at the
        // right end of the row.
        LinearLayout buttonRow = ViewUtils.createLinearLayout(context, LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // headerLabel is added with wrap-content params. The returned 0x0 params are then weighted
        // and given to a fresh plain View.
        lp = ViewUtils.addChildWithParams(buttonRow, viewHolder.headerLabel, lp, 0, 0);
        lp.weight = 1;
        // With zero size and weight 1, this view absorbs all leftover width ahead of closeButton.
        View spacerView = new View(context);
        buttonRow.addView(spacerView, lp);
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonRow.addView(viewHolder.closeButton, lp);
        return buttonRow;
    }
}
