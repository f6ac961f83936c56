package app.interstitial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ads.BannerController;
import app.ads.BannerPresenter;
import app.ads.BannerSettings;
import app.ads.Viewable;
import app.mediation.AdapterIdSet;

/**
 * The ad SDK's own banner view. It measures itself by its width and height sizes and shows what
 * its presenter loads for its ad id once requestAd() was called and it is attached; an ad id that
 * the mediation setting names gets the mediated banner's controller instead.
 */
public class AdRequest extends FrameLayout {

    /** A banner dimension: 320x50dp, 480x90dp, one of these by screen size, or the parent's. */
    public enum Size {
        STANDARD, LARGE, RESPONSIVE, MATCH_PARENT
    }

    public final BannerSettings settings = new BannerSettings();
    public Viewable viewable;
    public boolean attached;
    public boolean requested;

    public AdRequest(Context context) {
        super(context);
    }

    public AdRequest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdId(AdId adId) {
        settings.request = adId;
    }

    public void setSize(Size width, Size height) {
        settings.widthSize = width;
        settings.heightSize = height;
    }

    /** Starts loading now when attached, else once attached. */
    public void requestAd() {
        requested = true;
        if (viewable == null) {
            viewable = AdapterIdSet.instance.isAdapterEnabled(settings.request)
                    ? new BannerController(new AdViewHost(this), settings, new AdEventListener(this))
                    : new BannerPresenter(new AdViewHost(this), settings);
        }
        if (attached) {
            viewable.show();
        }
    }

    public static boolean isAttached(AdRequest view) {
        return view.attached;
    }

    /** Measures the view itself and its ad with the given exact specs. */
    public static void applyMeasureSpecs(AdRequest view, int widthMeasureSpec, int heightMeasureSpec) {
        view.measureSelf(widthMeasureSpec, heightMeasureSpec);
    }

    final void measureSelf(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            viewable.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (requested && viewable != null) {
            viewable.show();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        if (viewable != null) {
            viewable.hide();
        }
        super.onDetachedFromWindow();
    }
}
