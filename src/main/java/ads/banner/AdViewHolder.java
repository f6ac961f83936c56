package ads.banner;

import android.app.Activity;
import android.view.View;

import app.core.DisplayUtil;
import app.core.Preconditions;

import g.f.b.c.a.d_2;
import g.f.b.c.a.e_2;
import g.f.b.c.a.f_2;

import java.util.Set;

import vw.SCMView;

/**
 * ViewHolder factory for an AdView.
 */
public class AdViewHolder implements SCMView.AdContent {

    public final AdProvider.ViewProvider providerConfig;
    public final Activity activity;
    public final AdProvider.AdSize2 adSize;

    public AdViewHolder(AdProvider.ViewProvider providerConfig, Activity activity,
            AdProvider.AdSize2 adSize) {
        this.providerConfig = providerConfig;
        this.activity = activity;
        this.adSize = adSize;
    }

    @Override
    public View createView() {
        // Each call creates a new view and sends a new ad request for it.
        f_2 adView = new f_2(activity);
        adView.setAdUnitId(AdProvider.ViewProvider.getId(providerConfig));
        e_2 adSize = e_2.g_3;
        // A custom size is used only when both dimensions are positive; they are dp converted to
        // pixels. Otherwise the preset e_2.g_3 stays.
        if (this.adSize.width > 0 && this.adSize.height > 0) {
            adSize = new e_2(
                    DisplayUtil.dpToPx(this.adSize.width),
                    DisplayUtil.dpToPx(this.adSize.height));
        }
        adView.setAdSize(adSize);

        TestDeviceHolder holder = TestDeviceHolder.instance;
        d_2.a_2 builder = new d_2.a_2();

        Preconditions.check();
        // Test ids are read when the view is created, so ids set later only affect views created
        // afterwards.
        Set<String> ids = holder.testDeviceIds.get();
        if (ids != null && ids.size() > 0) {
            for (String id : ids) {
                builder.a.zzbw(id);
            }
        }
        adView.a(builder.a());
        return adView;
    }

    @Override
    public void destroyView(View view) {
        // Views of any other type are ignored by destroy, pause and resume.
        if (view instanceof f_2) {
            f_2 adView = (f_2) view;
            adView.removeAllViews();
            adView.a();
        }
    }

    @Override
    public void pauseView(View view) {
        if (view instanceof f_2) {
            ((f_2) view).b();
        }
    }

    @Override
    public void resumeView(View view) {
        if (view instanceof f_2) {
            ((f_2) view).c();
        }
    }
}
