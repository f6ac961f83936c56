/*
 * Relative layout that shows the first "iconad" promotion as a centred icon and starts a wiggle
 * animation 5 seconds later. Every constructor runs setupFromAttributes, which gets a promotion (a
 * blank one in the layout editor) or hides the view when none exist. It then schedules the wiggle,
 * reads the icon size, loads the icon image and forwards clicks to the promotion's onClick. A
 * failed image load hides the whole unit.
 */
package com.zalnonex.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.core.DeviceUtil;
import app.core.DisplayUtil;
import app.core.ImageDownloader;

import app.notification.ad.AnimationEndListener;
import app.notification.ad.PromotionManager;
import app.notification.ad.PromotionManager.Promotion;

import res.values.AnimRes;
import res.values.StyleableRes;

import java.util.List;

/** Ad view that shows a promotion icon and wiggles it. */
public class IconAdUnit extends RelativeLayout {
    public static final String TAG = IconAdUnit.class.getSimpleName();

    public IconAdUnit(Context context) {
        super(context);
        setupFromAttributes(null);
    }

    public IconAdUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFromAttributes(attrs);
    }

    public IconAdUnit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupFromAttributes(attrs);
    }

    public final void setupFromAttributes(AttributeSet attrs) {
        final Promotion promotion;
        if (isInEditMode()) {
            promotion = new Promotion();
        } else {
            List<Promotion> promotions = PromotionManager.getInstance().getPromotions(getContext(), "iconad", 1, null);
            // Hides the view and returns before any animation is scheduled or child added.
            if (promotions.isEmpty()) {
                setVisibility(View.GONE);
                return;
            }
            // Only the first promotion in the list is used.
            promotion = promotions.get(0);
        }
        final Animation wiggleAnim = AnimationUtils.loadAnimation(getContext(), AnimRes.wiggle_icon_anim);
        AnimationEndListener animListener =
            new AnimationEndListener(this, wiggleAnim);

        wiggleAnim.setAnimationListener(animListener);

        // Scheduled before the icon is added; the posted check on isShown decides later whether
        // the animation runs.
        scheduleWiggle(wiggleAnim);

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.IconAdUnit);

        // Uses 48 dp when the attribute is absent; the TypedArray is recycled once the value has
        // been read.
        int adIconDimension = a.getDimensionPixelSize(
            StyleableRes.IconAdUnit_adIconDimension, DisplayUtil.dpToPx(48.0F));
        a.recycle();
        
        ImageView icon = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(adIconDimension, adIconDimension);
        lp.addRule(CENTER_IN_PARENT);

        // The layout editor shows the platform's default app icon instead of downloading one.
        if (isInEditMode()) {
            icon.setImageResource(android.R.drawable.sym_def_app_icon);
        } else {
            final String url = promotion.imageUrl;
            ImageDownloader.getInstance().load(
                icon, url, bitmap -> {
                    // A null bitmap means the image could not be loaded.
                    if (bitmap == null) {
                        setVisibility(View.GONE);
                    }
                });
        }
        setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    promotion.onClick.run();
                }
            });

        addView(icon, lp);
    }

    public final void scheduleWiggle(final Animation wiggleAnim) {
        Runnable wiggleRunnable = new Runnable() {
            @Override
            public void run() {
                // Skips the animation if the view or an ancestor is not visible when the delay
                // ends.
                if (isShown()) {
                    startAnimation(wiggleAnim);
                }
            }
        };
        // The runnable is posted on the main handler and keeps a reference to this view for the
        // 5000 ms until it runs.
        DeviceUtil.mainHandler.postDelayed(wiggleRunnable, 5000);
    }

    /** Schedules the wiggle animation on the given unit. */
    public static void scheduleWiggleOn(IconAdUnit unit, Animation wiggleAnim) {
        unit.scheduleWiggle(wiggleAnim);
    }
}
