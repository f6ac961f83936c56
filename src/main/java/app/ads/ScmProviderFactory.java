/*
 * Factory for the "SCMFeat" type that makes a new ScmFeatProvider on each call.
 */
package app.ads;

import android.content.Context;

import ads.banner.AdProvider;

public class ScmProviderFactory implements AdProvider.ProviderFactory {
    @Override
    public AdProvider create(Context context) {
        return new ScmFeatProvider(context);
    }
}
