/*
 * Task started by AdLoader.loadAd that fetches the ad list for one cache key in the background,
 * then wraps the result, caches it when missing or incomplete, and hands it to every callback
 * waiting on that key.
 */
package app.ads;

import app.core.BackgroundTask;
import app.proto.AdListResponse;

public class ServerRequestTask extends BackgroundTask<Void, Void, AdListResponse> {
  public final AdLoader loader;
  public final AdLoader.CacheKey key;
  public final long startTime;

  @Override
  public AdListResponse doInBackground(Void[] voids) {
    return AdLoader.fetchResponse(key);
  }

  @Override
  public void onPostExecute(AdListResponse response) {
    // A null server response stays null, so the waiting callbacks receive null.
    AdLoader.AdResponse adResponse =
        response == null ? null : loader.new AdResponse(response, null);
    // Cache missing responses and responses that are not complete.
    if (adResponse == null || !adResponse.isComplete()) {
      // Complete responses are not cached, so a later loadAd for the same key fetches again.
      AdLoader.getCache(loader).put(key, new AdLoader.CacheEntry(adResponse, null));
    }
    AdLoader.notifyCallbacks(loader, key, adResponse);
  }

  public ServerRequestTask(AdLoader adLoader, AdLoader.CacheKey cacheKey, long time) {
    loader = adLoader;
    key = cacheKey;
    startTime = time;
  }
}
