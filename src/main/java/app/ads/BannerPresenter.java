/*
 * Shows a banner ad inside an AdViewHost. show() starts a one-time permission decision, which goes
 * to PermissionCallback either directly or through PermissionTask. assignAd or setAd then stores a
 * BannerGenerator, and updateView asks it for a banner at the last measured size. measure() sizes
 * the host from the settings' width and height modes and the parent's specs, then refreshes the
 * size at once in edit mode or through a posted runnable otherwise. The loading, permissionChecked
 * and sampleSent flags are shared by these paths. They keep a load from starting twice and the
 * sample from being logged more than once.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.common.AppLogger;
import core.AppSettings;
import app.core.BitmapCallback;
import app.core.DeviceUtil;
import app.core.DisplayUtil;
import app.core.Preconditions;
import app.interstitial.AdRequest;
import app.interstitial.AdViewHost;
import appbrain.internal.BannerAd;
import appbrain.internal.BannerGenerator;

public class BannerPresenter implements Viewable {
	public BannerAd adView;
	public boolean sampleSent;
	public final Runnable layoutRunnable = new LayoutRunnable(this);
	public final Viewable.ViewableCallback host;
	/**
	 * Set on the first load attempt, so later show() calls skip the permission decision and go
	 * straight to finishLoad.
	 */
	public boolean permissionChecked;
	public BannerGenerator ad;
	/**
	 * True from the start of a load until finishLoad; while it is set, show() starts nothing.
	 */
	public boolean loading;
	/**
	 * The width and height last applied by refreshSize, used by updateView to build the banner;
	 * both start at 0.
	 */
	public int width;
	public int height;
	public final BannerSettings settings;
	public final BitmapCallback<BannerGenerator> adCallback = new BannerLoadCallback(this);

	public BannerPresenter(Viewable.ViewableCallback host, BannerSettings settings) {
		this.host = host;
		this.settings = settings;
		// In edit mode DisplayUtil is initialised from the host context here, before measure
		// converts any dp values.
		if (((AdViewHost) host).isEditMode()) {
			DisplayUtil.init(((AdViewHost) host).getContext());
		}
	}

	/**
	 * Ends a load: the sample is reported first, settings learn whether a generator was obtained,
	 * and loading is cleared so a later show() can run again.
	 */
	public final void finishLoad() {
		reportSample();
		settings.onLoadFinished(ad != null);
		loading = false;
	}

	@Override
	public void hide() {
		// Once permission has been checked, hide only tries to log the sample; before that it
		// starts the same load as show(), but only if the host can show an ad or is in edit mode.
		if (permissionChecked) {
			reportSample();
		} else if (((AdViewHost) host).canShowAd() || ((AdViewHost) host).isEditMode()) {
			if (!loading) {
				loading = true;
				if (permissionChecked) {
					finishLoad();
				} else {
					permissionChecked = true;
					BitmapCallback<Boolean> boolCallback = new PermissionCallback(this);
					if (((AdViewHost) host).isEditMode()) {
                        boolCallback.accept(true);
                    } else  {
                        settings.prepare();
                        if (!AppBrainSetup.INSTANCE.isActive() && !Preconditions.isMet()) {
                            if (AppSettings.value.get() != -1) {
                                new PermissionTask(this, boolCallback).execute();
                            } else {
                                boolCallback.accept(false);
                            }
                        } else {
                            boolCallback.accept(true);
                        }
                    }
				}
			}
		}
	}

	public final void reportSample() {
		// Logs at most once per presenter, and only when a real banner exists outside edit mode on
		// a host that can show ads.
		if (!sampleSent && ad != null && adView != null && ((AdViewHost) host).canShowAd() && !((AdViewHost) host).isEditMode()) {
			sampleSent = true;
            String packageName = adView.packageName;
            SampledLogger.instance
					.logSampled(packageName, "bcsample", 3);
		}
	}

	/** Resolves RESPONSIVE to a fixed size depending on the screen */
	public static AdRequest.Size resolveSizeMode(Context context, AdRequest.Size requestedSizeMode) {
		if (requestedSizeMode == AdRequest.Size.RESPONSIVE) {
			return DeviceUtil.isLargeScreen(context) ? AdRequest.Size.LARGE : AdRequest.Size.STANDARD;
		}
		return requestedSizeMode;
	}

	/**
	 * Example: a size resolving to ordinal 1 gives dpToPx(90); ordinal 3 converts 90 dp first and
	 * multiplies the pixels by ten. Any other ordinal is reported as an error and falls back to 50
	 * dp.
	 */
	public static int resolveAdSize(Context context, AdRequest.Size size) {
		AdRequest.Size resolvedSize = resolveSizeMode(context, size);
		// Cases follow the declaration order of AdRequest.Size
		switch (resolvedSize.ordinal()) {
			case 0 :
				return DisplayUtil.dpToPx(50);
			case 1 :
				return DisplayUtil.dpToPx(90);
			case 3 :
				return DisplayUtil.dpToPx(90) * 10;
		}
		AppLogger.reportError("Non resolved banner size: " + size);
		return DisplayUtil.dpToPx(50);
	}

	@Override
	public void measure(int widthMeasureSpec, int heightMeasureSpec) {
		settings.prepare();

		Context context = ((AdViewHost) host).getContext();
		// Default width for the resolved size.
		int minWidth;
		// Same ordinal mapping as resolveAdSize but for widths: 320 dp, 480 dp, or ten times the
		// 480 dp pixel value; any other mode is reported and falls back to 320 dp.
		switch (resolveSizeMode(context, settings.widthSize).ordinal()) {
			case 0 :
				minWidth = DisplayUtil.dpToPx(320);
				break;
			case 1 :
				minWidth = DisplayUtil.dpToPx(320 + 160);
				break;
			case 3 :
				minWidth = DisplayUtil.dpToPx(320 + 160) * 10;
				break;
			default :
				AppLogger.reportError("Non resolved banner size: " + settings.widthSize);
				minWidth = DisplayUtil.dpToPx(320);
		}

		// The parent's specs take priority over these defaults through resolveSize.
		int measuredWidth = resolveSize(widthMeasureSpec, minWidth);
		int measuredHeight = resolveSize(heightMeasureSpec,
				resolveAdSize(((AdViewHost) host).getContext(), settings.heightSize));

		// Both final dimensions are forced on the owner as EXACTLY specs.
		int childWidthMS =
				View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
		int childHeightMS =
				View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
		AdRequest.applyMeasureSpecs(((AdViewHost) host).owner, childWidthMS,
				childHeightMS);
		// Removing before posting leaves at most one pending layoutRunnable, however often measure
		// runs; edit mode refreshes synchronously instead.
		if (!((AdViewHost) host).isEditMode()) {
			((AdViewHost) host).owner.removeCallbacks(layoutRunnable);
			((AdViewHost) host).owner.post(layoutRunnable);
        } else {
			refreshSize();
		}
	}

	/**
	 * EXACTLY returns the spec size, AT_MOST caps the default by it, and UNSPECIFIED keeps the
	 * default; e.g. AT_MOST 400 px with a 480 px default yields 400.
	 */
	public static int resolveSize(int measureSpec, int measuredSize) {
		int specMode = View.MeasureSpec.getMode(measureSpec);
		int specSize = View.MeasureSpec.getSize(measureSpec);
		if (specMode == View.MeasureSpec.EXACTLY) {
			measuredSize = specSize;
		} else if (specMode == View.MeasureSpec.AT_MOST) {
			measuredSize = Math.min(specSize, measuredSize);
		}
		return measuredSize;
	}

	/**
	 * Rebuilds the banner only when the host size differs from the stored one, so repeated layouts
	 * at one size keep the same banner.
	 */
	public final void refreshSize() {
		int newWidth = ((AdViewHost) host).getWidth();
		int newHeight = ((AdViewHost) host).getHeight();
		if (width != newWidth || height != newHeight) {
			width = newWidth;
			height = newHeight;
			updateView();
		}
	}

	@Override
	public void pause() {
		if (adView != null) {
            adView.pause();
		}
	}

	@Override
	public void resume() {
		if (adView != null) {
            adView.resume();
		}
	}

	@Override
	public void show() {
		if (!loading) {
			loading = true;
			if (permissionChecked) {
				finishLoad();
			} else {
				permissionChecked = true;
				BitmapCallback<Boolean> boolCallback = new PermissionCallback(this);
				// Edit mode grants permission immediately, without preparing settings or checking
				// anything.
				if (((AdViewHost) host).isEditMode()) {
                    boolCallback.accept(true);
                } else {
                    settings.prepare();
                    // Permission is granted outright when AppBrainSetup is active or Preconditions
                    // are met. Otherwise an AppSettings value of -1 denies it at once, and any
                    // other value lets PermissionTask decide asynchronously.
                    if (!AppBrainSetup.INSTANCE.isActive() && !Preconditions.isMet()) {
                        if (AppSettings.value.get() != -1) {
                            new PermissionTask(this, boolCallback).execute();
                        } else {
                            boolCallback.accept(false);
                        }
                    } else {
                        boolCallback.accept(true);
                    }
                }
			}
		}
	}

	/**
	 * updateView must run before finishLoad, because reportSample inside finishLoad needs adView
	 * to be set.
	 */
	public final void setAd(BannerGenerator ad) {
		this.ad = ad;
		updateView();
		finishLoad();
	}

	/**
	 * A missing generator, or a null banner from createBanner, clears the host's ad view with
	 * nulls; otherwise the banner view is added sized exactly width by height.
	 */
	public final void updateView() {
		adView = (ad == null) ? null : ad.createBanner(width, height);
		if (adView == null) {
			((AdViewHost) host).addAdView(null, null);
		} else {
			settings.prepare();
			((AdViewHost) host).addAdView(adView.view,
					new FrameLayout.LayoutParams(width, height));
		}
	}

	public static BannerSettings getSettings(BannerPresenter banner) {
		return banner.settings;
	}

	/**
	 * Static twin of setAd used by BannerLoadCallback, keeping the same updateView-then-finishLoad
	 * order.
	 */
	public static void assignAd(BannerPresenter banner, BannerGenerator ad) {
		banner.ad = ad;
		banner.updateView();
		banner.finishLoad();
	}
}
