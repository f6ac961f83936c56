/*
 * Chooses the device-default light or dark alert dialog theme by how bright the current theme's
 * text color is. The holder's context comes from the builder, so views made with it match the
 * dialog's theme.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

@TargetApi(14)
@SuppressWarnings("deprecation")
public class IceCreamSandwichCompat extends HoneycombMr2Compat {

  @Override
  public DialogHolder createAlertDialog(Context context) {
    DialogHolder holder = new DialogHolder();

    // Dark text calls for the light dialog theme; otherwise the dark one is used.
    boolean darkText;
    TypedValue textColor = new TypedValue();
    // If the attribute does not resolve, darkText stays false and the dark dialog theme is used.
    darkText = context.getTheme().resolveAttribute(android.R.attr.textColor, textColor, true)
        && isDarkColor(textColor.data);

    int theme = darkText ? AlertDialog.THEME_DEVICE_DEFAULT_LIGHT : AlertDialog.THEME_DEVICE_DEFAULT_DARK;
    holder.builder = new AlertDialog.Builder(context, theme);
    holder.context = holder.builder.getContext();
    return holder;
  }

  private static boolean isDarkColor(int color) {
    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    // Only the HSV value (brightness) is checked. Grey 0x808080 has a value of 128/255, about
    // 0.502, so it does not count as dark.
    return hsv[2] < 0.5f;
  }
}
