/*
 * Styles a text view as a small button. It gets 4 dp margins on every side in wrap-content layout
 * params, the small button background, and 11 sp bold red text centred in the view.
 */
package app.bald;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.face.warp.ShareUtils;
import app.core.DisplayUtil;
import app.ads.CenteredTextFactory;

public class ButtonTextStyle extends CenteredTextFactory
{
    public ButtonTextStyle(CharSequence text)
    {
        super(text);
    }

    @Override
    public void styleText(TextView textView)
    {
        // The dp value is converted to pixels once and reused for all four margins.
        int padding= DisplayUtil.dpToPx(4.0F);

        RelativeLayout.LayoutParams buttonParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.leftMargin= padding;
        buttonParams.topMargin= padding;
        buttonParams.rightMargin= padding;
        buttonParams.bottomMargin= padding;

        textView.setBackgroundResource(R.drawable.button_small);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(textView.getResources().getColor(R.color.red));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.CENTER);

        // These fresh params replace any layout params the view had before.
        textView.setLayoutParams(buttonParams);

        // Runs last, after the background resource and text styling have been applied.
        ShareUtils.cacheBackground(textView);
    }

}
