/*
 * Arranges the offer views for an OfferLayouts.Factory using nested LinearLayouts. buildLayout
 * puts a column holding the image and header label beside a text column, whose top row holds the
 * name and the close button, then adds the title and the button below. buildAltLayout is one
 * centered column that starts with a right-aligned close button and places the header label after
 * the description. Each ViewUtils call adds one view and returns the params that a later view is
 * added with, so margins set on a returned object apply to that later view.
 */
package app.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.DisplayUtil;
import app.util.ViewUtils;

/**
 * Offer layout with the image and header label beside the offer details.
 */
public class HorizontalOfferLayout implements OfferLayouts.Factory {

  /**
   * Always false for this factory.
   */
  @Override public boolean isCompact() {
    return false;
  }

  @Override
  public ViewGroup buildLayout(Context context, OfferLayouts.Views views) {
    LinearLayout outerLayout = ViewUtils.createLinearLayout(context, LinearLayout.VERTICAL);
    outerLayout.setPadding(DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(8),
        DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(8));

    // outerParams is held until the header block is added to the outer column near the end.
    LinearLayout.LayoutParams outerParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    LinearLayout headerLayout = ViewUtils.createLinearLayout(context, LinearLayout.HORIZONTAL);

    LinearLayout.LayoutParams linRowParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    LinearLayout logoHeaderLayout = ViewUtils.createLinearLayout(context, LinearLayout.VERTICAL);
    // The image is 112 by 112 dp with 8dp below it. The returned params are centered and place the
    // header label under the image.
    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(112),
        DisplayUtil.dpToPx(112));
    imageParams.bottomMargin = DisplayUtil.dpToPx(8);
    imageParams = ViewUtils.addChildWithParams(logoHeaderLayout, views.image, imageParams,
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    imageParams.gravity = Gravity.CENTER_HORIZONTAL;
    logoHeaderLayout.addView(views.headerLabel, imageParams);

    // logoHeaderLayout goes first in the header row. innerParams gets a 16dp left margin and is
    // kept for innerLayout, so the text column sits 16dp to the right of the image column.
    LinearLayout.LayoutParams innerParams = ViewUtils.addChildWithParams(headerLayout,
        logoHeaderLayout, linRowParams,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    innerParams.leftMargin = DisplayUtil.dpToPx(16);

    LinearLayout innerLayout = ViewUtils.createLinearLayout(context, LinearLayout.VERTICAL);
    linRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);

    LinearLayout titleLayout = ViewUtils.createLinearLayout(context, LinearLayout.HORIZONTAL);
    // Zero width with weight 1 lets the name fill the row up to the close button.
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    titleParams.weight = 1f;
    titleLayout.addView(views.name, titleParams);
    // INVISIBLE, unlike GONE, keeps the name's space, so the close button stays at the end of the
    // row while the name is hidden.
    views.name.setVisibility(View.INVISIBLE);

    titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    titleLayout.addView(views.closeButton, titleParams);

    // The params returned from adding the title row get 16dp below and go to the subtitle.
    linRowParams = ViewUtils.addChildWithParams(innerLayout, titleLayout, linRowParams,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linRowParams.bottomMargin = DisplayUtil.dpToPx(16);

    linRowParams = ViewUtils.addChildWithParams(innerLayout, views.subtitle, linRowParams,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    linRowParams = ViewUtils.addChildWithParams(innerLayout, views.rating, linRowParams,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // This 16dp bottom margin lands on the description, the view that is added with these params.
    linRowParams.bottomMargin = DisplayUtil.dpToPx(16);

    linRowParams = ViewUtils.addChildWithParams(innerLayout, views.description, linRowParams,
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    // The footer closes the text column, using the wrap-content params returned from adding the
    // description.
    innerLayout.addView(views.footer, linRowParams);

    // innerLayout joins the header row with innerParams, to the right of logoHeaderLayout.
    headerLayout.addView(innerLayout, innerParams);

    // The header block fills the width. The params returned from adding it are centered, have 26dp
    // below, and go to the title.
    linRowParams = ViewUtils.addChildWithParams(outerLayout, headerLayout, outerParams,
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linRowParams.bottomMargin = DisplayUtil.dpToPx(26);
    linRowParams.gravity = Gravity.CENTER_HORIZONTAL;
    linRowParams = ViewUtils.addChildWithParams(outerLayout, views.title, linRowParams,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The 8dp top margin, set on the params returned from adding the title, spaces the button.
    linRowParams.topMargin = DisplayUtil.dpToPx(8);
    outerLayout.addView(views.button, linRowParams);

    return outerLayout;
  }

  /**
   * This layout is a single centered column with no row of image beside text; the image sits
   * between the subtitle and the rating.
   */
  @Override
  public ViewGroup buildAltLayout(Context context, OfferLayouts.Views views) {
    LinearLayout.LayoutParams linRowParams;

    LinearLayout outerLayout = new LinearLayout(context);
    outerLayout.setOrientation(LinearLayout.VERTICAL);
    outerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    outerLayout.setPadding(DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(8),
        DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(8));

    linRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    // RIGHT gravity puts the close button at the end of an otherwise centered column.
    linRowParams.gravity = Gravity.RIGHT;
    linRowParams = ViewUtils.addChildWithParams(outerLayout, views.closeButton, linRowParams,
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // These params, with 26dp below, go in with the title.
    linRowParams.bottomMargin = DisplayUtil.dpToPx(26);
    linRowParams = ViewUtils.addChildWithParams(outerLayout, views.title, linRowParams,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linRowParams.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16), 0);

    outerLayout.addView(views.name, linRowParams);

    linRowParams = ViewUtils.setGravityParams(views.name, Gravity.CENTER_HORIZONTAL,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    linRowParams.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16),
        DisplayUtil.dpToPx(16));
    outerLayout.addView(views.subtitle, linRowParams);
    // Sets the subtitle's own gravity, on top of the row params it was added with.
    views.subtitle.setGravity(Gravity.CENTER_HORIZONTAL);

    linRowParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(112),
        DisplayUtil.dpToPx(112));
    linRowParams.bottomMargin = DisplayUtil.dpToPx(16);
    linRowParams = ViewUtils.addChildWithParams(outerLayout, views.image, linRowParams,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linRowParams.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16), 0);
    outerLayout.addView(views.rating, linRowParams);

    linRowParams = ViewUtils.setGravityParams(views.rating, Gravity.CENTER_HORIZONTAL,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // There is only 8dp below the description here; the header label follows it and gets 16dp
    // below itself.
    linRowParams.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16),
        DisplayUtil.dpToPx(8));
    outerLayout.addView(views.description, linRowParams);

    linRowParams = ViewUtils.setGravityParams(views.description, Gravity.CENTER_HORIZONTAL,
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linRowParams.bottomMargin = DisplayUtil.dpToPx(16);
    // The header label sits after the description, and the params returned here are used for the
    // footer.
    linRowParams = ViewUtils.addChildWithParams(outerLayout, views.headerLabel, linRowParams,
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    linRowParams = ViewUtils.addChildWithParams(outerLayout, views.footer, linRowParams,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // A 16dp top margin on the params returned from adding the footer separates the button from
    // it.
    linRowParams.topMargin = DisplayUtil.dpToPx(16);

    outerLayout.addView(views.button, linRowParams);
    views.button.setGravity(Gravity.CENTER_HORIZONTAL);

    return outerLayout;
  }
}
