/*
 * Builds the SCM banner view as one horizontal bar. Creating the view first stamps
 * ScmFeatProvider.lastShown, which starts the frequency cap. It then fetches promotions, adds one
 * item per promotion, and adds a result view last. The result view is either the registered
 * ViewProvider's view or a default button. Layout weights depend on how many promotions came back.
 * The pause, resume and destroy hooks do nothing.
 */
package app.ads;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.core.AppProperties;
import app.interstitial.AdRequest;
import app.notification.ad.PromotionManager;

import java.util.List;

import vw.SCMView;

public class ScmViewFactory implements SCMView.AdContent {
    public final ScmFeatProvider feature;
    public final Context context;
    public final Runnable callback;

    @Override
    public View createView() {
        // The stamp is taken when the view is created, not when it is loaded, so the cap counts
        // from display.
        ScmFeatProvider.lastShown = SystemClock.elapsedRealtime();
        List<PromotionManager.Promotion> apps =
                PromotionManager.getInstance().getPromotions(context, "scmfeatv2", 2, callback);
        // This one size sets the bar height and is also passed as each item's textSize.
        int imageSize = BannerPresenter.resolveAdSize(context, AdRequest.Size.RESPONSIVE);
        LinearLayout bar = new FixedHeightLayout(this, context, imageSize);
        bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float weightApp;
        float weightResult;
        // Each case adds up to 1: two apps give 0.375 × 2 + 0.25, and one app gives 0.6 + 0.4.
        // Zero apps, or more than two, fall to the else case, where the app items get weight 0 and
        // the result view takes the whole bar.
        if (apps.size() == 2) {
            weightApp = 0.375f;
            weightResult = 0.25f;
        } else if (apps.size() == 1) {
            weightApp = 0.6f;
            weightResult = 0.4f;
        } else {
            weightApp = 0;
            weightResult = 1;
        }
        for (final PromotionManager.Promotion promo : apps) {
            View itemView = ScmFeatProvider.createItemView(feature, context, promo.name,
                    promo.imageUrl, promo.onClick, imageSize);
            // A width of 0 lets the weight alone decide each item's share.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = weightApp;
            itemView.setLayoutParams(lp);
            bar.addView(itemView);
        }
        View resultView;
        // A registered ViewProvider replaces the default button.
        if (ScmFeatProvider.viewFactory != null) {
            resultView = ScmFeatProvider.viewFactory.createView(context);
        } else {
            String lang = AppProperties.get().language;
            RelativeLayout layout = new RelativeLayout(context);
            layout.setGravity(Gravity.CENTER);
            Button btnText = new Button(context);
            btnText.setText(Translations.get(5, lang));
            layout.addView(btnText);
            ClickForwarder listener = new ClickForwarder(this, layout);
            btnText.setOnClickListener(listener);
            resultView = layout;
        }
        LinearLayout.LayoutParams resultLp;
        // A custom view's existing layout params are kept, but they must be
        // LinearLayout.LayoutParams, or the cast throws.
        if (resultView.getLayoutParams() == null) {
            resultLp = new LinearLayout.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            resultView.setLayoutParams(resultLp);
        } else {
            resultLp = (LinearLayout.LayoutParams) resultView.getLayoutParams();
        }
        resultLp.weight = weightResult;
        // This replaces any click listener the result view already had. In the default case, the
        // button's own ClickForwarder stays, because it is set on the button and not on the
        // layout.
        resultView.setOnClickListener(new ResultClickListener(this));
        bar.addView(resultView);
        // With -1 the bar keeps its default background.
        if (ScmFeatProvider.backgroundResource != -1) {
            bar.setBackgroundResource(ScmFeatProvider.backgroundResource);
        }
        return bar;
    }

    public ScmViewFactory(ScmFeatProvider feature, Context context, Runnable callbacl) {
        this.feature = feature;
        this.context = context;
        this.callback = callbacl;
    }

    @Override
    public void pauseView(View view) {

    }

    @Override
    public void resumeView(View view) {

    }

    @Override
    public void destroyView(View view) {

    }
}
