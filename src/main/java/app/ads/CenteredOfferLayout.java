/*
 * Builds the offer views into nested vertical and horizontal LinearLayouts for an
 * OfferLayouts.Factory. buildLayout puts the image beside a centered column of name, subtitle,
 * rating, description and footer. buildAltLayout stacks every view in one centered column, with
 * the image between the subtitle and the rating. Both layouts start with the row from
 * buildHeaderRow and end with the button. Each ViewUtils call adds one child and returns the
 * params that a later child is added with, so a margin set on a returned object spaces that later
 * view, not the one just added.
 */
package app.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.DisplayUtil;
import app.util.ViewUtils;

public class CenteredOfferLayout implements OfferLayouts.Factory {

  /**
   * Always false for this factory.
   */
  @Override public boolean isCompact() {
    return false;
  }

  @Override
  public ViewGroup buildLayout(Context context, OfferLayouts.Views views) {
    // The outer column puts 8dp of padding on all sides around every row built below.
    LinearLayout outerLayout = ViewUtils.createLinearLayout(context, LinearLayout.VERTICAL);
    outerLayout.setPadding(DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(8),
        DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(8));

    LinearLayout.LayoutParams linRowParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Only 8dp separates the header row from the title here, against 16dp in buildAltLayout.
    linRowParams.bottomMargin = DisplayUtil.dpToPx(8);
    outerLayout.addView(buildHeaderRow(context, views), linRowParams);

    linRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    // These params go in with the title, so the title is centered across the width with 34dp below
    // it.
    linRowParams.bottomMargin = DisplayUtil.dpToPx(34);
    linRowParams.gravity = Gravity.CENTER_HORIZONTAL;
    // midParams is held back and used when midLayout is added near the end, so the params returned
    // from adding the title end up placing the middle row.
    LinearLayout.LayoutParams midParams = ViewUtils.addChildWithParams(outerLayout, views.title,
        linRowParams, LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);

    LinearLayout midLayout = ViewUtils.createLinearLayout(context, LinearLayout.HORIZONTAL);

    // The image is fixed at 112 by 112 dp. The params returned from adding it get the 8dp left
    // margin and later hold innerLayout, which sets the gap between the image and the text column.
    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(112),
        DisplayUtil.dpToPx(112));
    imageParams = ViewUtils.addChildWithParams(midLayout, views.image, imageParams,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    imageParams.leftMargin = DisplayUtil.dpToPx(8);

    // This is the text column beside the image; its CENTER_HORIZONTAL gravity centers each child
    // in it.
    LinearLayout innerLayout = new LinearLayout(context);
    innerLayout.setOrientation(LinearLayout.VERTICAL);
    innerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    linRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    // The name gets 16dp side margins. The later rows alternate: the subtitle and the description
    // also get 16dp below them, while the rating gets none.
    linRowParams.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16), 0);
    innerLayout.addView(views.name, linRowParams);

    // setGravityParams takes the view just added and returns the params for the next one, here
    // views.subtitle.
    linRowParams = ViewUtils.setGravityParams(views.name, Gravity.CENTER_HORIZONTAL,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linRowParams.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16),
        DisplayUtil.dpToPx(16));
    innerLayout.addView(views.subtitle, linRowParams);

    linRowParams = ViewUtils.setGravityParams(views.subtitle, Gravity.CENTER_HORIZONTAL,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linRowParams.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16), 0);
    innerLayout.addView(views.rating, linRowParams);

    linRowParams = ViewUtils.setGravityParams(views.rating, Gravity.CENTER_HORIZONTAL,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linRowParams.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16),
        DisplayUtil.dpToPx(16));
    innerLayout.addView(views.description, linRowParams);

    // The footer gets the wrap-content params returned here, with no margins.
    linRowParams = ViewUtils.setGravityParams(views.description, Gravity.CENTER_HORIZONTAL,
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    innerLayout.addView(views.footer, linRowParams);

    // innerLayout takes the params returned from adding the image, including their 8dp left
    // margin.
    midLayout.addView(innerLayout, imageParams);

    // The middle row joins the outer column after the title. The params returned here get an 8dp
    // top margin and are used for the button.
    midParams = ViewUtils.addChildWithParams(outerLayout, midLayout, midParams,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    midParams.topMargin = DisplayUtil.dpToPx(8);
    outerLayout.addView(views.button, midParams);

    return outerLayout;
  }

  @Override
  public ViewGroup buildAltLayout(Context context, OfferLayouts.Views views) {
    // This is a single column in which the outer layout's own CENTER_HORIZONTAL gravity centers
    // every row.
    LinearLayout.LayoutParams linRowParams;

    LinearLayout outerLayout = new LinearLayout(context);
    outerLayout.setOrientation(LinearLayout.VERTICAL);
    outerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    outerLayout.setPadding(DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(8),
        DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(8));

    linRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    // There is 16dp under the header row here and 42dp under the title, both more than in
    // buildLayout.
    linRowParams.bottomMargin = DisplayUtil.dpToPx(16);
    outerLayout.addView(buildHeaderRow(context, views), linRowParams);

    linRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    linRowParams.bottomMargin = DisplayUtil.dpToPx(42);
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

    // The image is 112 by 112 dp with 16dp below it. The params returned from adding it get 16dp
    // side margins and are used for the rating.
    linRowParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(112),
        DisplayUtil.dpToPx(112));
    linRowParams.bottomMargin = DisplayUtil.dpToPx(16);
    linRowParams = ViewUtils.addChildWithParams(outerLayout, views.image, linRowParams,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linRowParams.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16), 0);
    outerLayout.addView(views.rating, linRowParams);

    linRowParams = ViewUtils.setGravityParams(views.rating, Gravity.CENTER_HORIZONTAL,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linRowParams.setMargins(DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16),
        DisplayUtil.dpToPx(16));
    outerLayout.addView(views.description, linRowParams);

    linRowParams = ViewUtils.setGravityParams(views.description, Gravity.CENTER_HORIZONTAL,
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linRowParams = ViewUtils.addChildWithParams(outerLayout, views.footer, linRowParams,
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The params returned from adding the footer hold the 16dp top margin that separates the
    // button from it.
    linRowParams.topMargin = DisplayUtil.dpToPx(16);

    outerLayout.addView(views.button, linRowParams);
    views.button.setGravity(Gravity.CENTER_HORIZONTAL);

    return outerLayout;
  }

  /**
   * Builds the header row that both layouts use: the label at the start, a stretching spacer, then
   * the close button at the end.
   */
  public final ViewGroup buildHeaderRow(Context context, OfferLayouts.Views views) {
    LinearLayout headerLayout;
    LinearLayout.LayoutParams linRowParams;
    headerLayout = ViewUtils.createLinearLayout(context, LinearLayout.HORIZONTAL);

    linRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    // The 0, 0 passed here size the returned params, which go to the spacer, so the spacer has no
    // width of its own.
    linRowParams = ViewUtils.addChildWithParams(headerLayout, views.headerLabel, linRowParams,
        0, 0);
    // With weight 1, the zero-width spacer takes all the width that the label and the close button
    // leave over.
    linRowParams.weight = 1f;
    // Flexible spacer pushes the close button to the end of the row.
    headerLayout.addView(new View(context), linRowParams);

    linRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    headerLayout.addView(views.closeButton, linRowParams);

    return headerLayout;
  }
}
