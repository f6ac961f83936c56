/*
 * Loads ad lists from the server per combination of ad type, zone id and tag, and merges
 * concurrent requests for the same combination. loadAd answers from an unexpired cache entry, or
 * else queues the callback in pendingCallbacks and, for the first waiter only, starts a
 * ServerRequestTask. That task calls fetchResponse, may store a CacheEntry, then notifyCallbacks
 * hands the result to every waiting callback. AdResponse wraps one reply and picks an ad by
 * weight, storing the pick in pendingAdId so the next pick skips it.
 */
package app.ads;

import android.os.SystemClock;
import android.text.TextUtils;

import app.core.BitmapCallback;
import app.core.PackageUtil;
import app.core.RandomUtil;
import app.proto.AdListRequest;
import app.proto.AdListResponse;
import app.proto.OfferWallSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLoader {

  public static final String TAG = "Ia";
  public static AdLoader instance;
  public final Map<CacheKey, CacheEntry> cache = new HashMap<>();
  /**
   * A key is present while a request for it is in flight; its list holds the callbacks to run when
   * that request finishes.
   */
  public final Map<CacheKey, List<BitmapCallback<AdResponse>>> pendingCallbacks = new HashMap<>();
  /**
   * Package id of the most recent weighted pick; pickWeightedIndex leaves it out of the next draw.
   */
  public String pendingAdId;

  /**
   * Sets only the request fields that are present (non-null type and zone, non-empty tag). Any
   * exception from the store becomes a null result, which ServerRequestTask passes on as a failed
   * load.
   */
  public static AdListResponse fetchResponse(CacheKey cacheKey) {
    AdListRequest.Builder request = AdListRequest.newBuilder();
    if (CacheKey.getAdType(cacheKey) != null) {
      request.setAdType(CacheKey.getAdType(cacheKey));
    }
    if (CacheKey.getZoneId(cacheKey) != null) {
      request.setZoneId(CacheKey.getZoneId(cacheKey).intValue());
    }
    if (!TextUtils.isEmpty(CacheKey.getTag(cacheKey))) {
      request.setTag(CacheKey.getTag(cacheKey));
    }

    AdListResponse response;
    try {
      response = ConfigStore.getInstance().loadBa(request.build());
    } catch (Exception e) {
      response = null;
    }
    return response;
  }

  public static void notifyCallbacks(
      AdLoader loader, CacheKey cacheKey, AdResponse adResponse) {
    // Removing the list also clears the in-flight marker, so the next loadAd for this key starts a
    // new request.
    for (BitmapCallback<AdResponse> callback : loader.pendingCallbacks.remove(cacheKey)) {
      callback.accept(adResponse);
    }
  }

  public static AdLoader getInstance() {
    if (instance == null) {
      instance = new AdLoader();
    }
    return instance;
  }

  public static String getPendingAdId(AdLoader loader) {
    return loader.pendingAdId;
  }

  public static String setPendingAdId(AdLoader loader, String pendingAdId) {
    loader.pendingAdId = pendingAdId;
    return pendingAdId;
  }

  public static Map getCache(AdLoader loader) {
    return loader.cache;
  }

  /**
   * Loads the ads for the given parameters. A still valid cache entry is passed to the callback
   * directly; otherwise the callback waits for the server request.
   */
  public void loadAd(
      OfferWallSource adType, Integer zoneId, String tag, BitmapCallback<AdResponse> callback) {
    CacheKey cacheKey = new CacheKey(adType, zoneId, tag, null);
    CacheEntry cacheEntry = cache.get(cacheKey);
    // A missing entry or one whose expiresAt is not in the future forces a load; for example an
    // entry made at elapsed time 1,000,000 for a null response expires at 1,120,000.
    if (cacheEntry == null || cacheEntry.expiresAt <= SystemClock.elapsedRealtime()) {
      // Checked before the list is created, so only the first caller for a key starts a task; a
      // null callback still marks the key as in flight.
      boolean pending = pendingCallbacks.containsKey(cacheKey);
      List<BitmapCallback<AdResponse>> callbacks = pendingCallbacks.get(cacheKey);
      if (callbacks == null) {
        callbacks = new ArrayList<>();
        pendingCallbacks.put(cacheKey, callbacks);
      }
      if (callback != null) {
        callbacks.add(callback);
      }
      if (!pending) {
        ServerRequestTask task =
            new ServerRequestTask(this, cacheKey, SystemClock.elapsedRealtime());
        task.execute(new Void[0]);
      }
    } else {
      if (callback != null) {
        callback.accept(cacheEntry.response);
      }
    }
  }

  static class CacheEntry {
    public final AdResponse response;
    public final long expiresAt;

    public CacheEntry(AdResponse response, ServerRequestTask task) {
      this.response = response;
      // Failed loads are kept for 2 minutes (120000 ms), so they are retried sooner than
      // successful ones, which live 7 minutes (420000 ms).
      final long timeToLive = response == null ? 120000L : 420000L;
      this.expiresAt = SystemClock.elapsedRealtime() + timeToLive;
    }
  }

  public class AdResponse {
    public final AdListResponse response;

    public AdResponse(AdListResponse response, ServerRequestTask task) {
      this.response = response;
    }

    public String getAdName() {
      return response.adName;
    }

    /**
     * Returns the index of a package chosen with probability proportional to its weight among
     * packages neither installed nor last picked, or -1 when none qualify. With candidate weights
     * 3 and 1 the total is 4; a draw of 2 drops to -1 on the first candidate and picks it, while a
     * draw of 3 leaves 0 and picks the second.
     */
    public int pickWeightedIndex() {
      List<Integer> candidates = new ArrayList<>();
      int totalWeights = 0;

      // Build the candidates list: ads that are not installed and not the last picked one
      for (int i = 0; i < response.packages.size(); i++) {
        String adId = response.getPackage(i);
        if (!adId.equals(AdLoader.getPendingAdId(AdLoader.this))
            && !PackageUtil.isPackageInstalled(adId)) {
          candidates.add(i);
        }
      }

      if (candidates.isEmpty()) {
        return -1;
      }

      for (int candidateIndex : candidates) {
        totalWeights += response.weights.getInt(candidateIndex);
      }

      int nextRandom = RandomUtil.randomInt(totalWeights);
      for (int candidateIndex : candidates) {
        nextRandom -= response.weights.getInt(candidateIndex);
        if (nextRandom < 0) {
          AdLoader.setPendingAdId(AdLoader.this, response.getPackage(candidateIndex));
          return candidateIndex;
        }
      }
      return -1;
    }

    public ConfigEntry createItem(int zoneIndex) {
      return new ConfigEntry(response, zoneIndex);
    }

    public boolean isComplete() {
      return response.isComplete();
    }
  }

  static class CacheKey {
    public final OfferWallSource adType;
    public final Integer zoneId;
    public final String tag;

    public CacheKey(OfferWallSource adType, Integer zoneId, String tag, ServerRequestTask task) {
      this.adType = adType;
      this.zoneId = zoneId;
      this.tag = tag;
    }

    public static OfferWallSource getAdType(CacheKey cacheKey) {
      return cacheKey.adType;
    }

    public static Integer getZoneId(CacheKey cacheKey) {
      return cacheKey.zoneId;
    }

    public static String getTag(CacheKey cacheKey) {
      return cacheKey.tag;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }

      if (o == null || getClass() != o.getClass()) {
        return false;
      }

      CacheKey cacheKey = (CacheKey) o;

      if (adType != cacheKey.adType) {
        return false;
      }

      // adType is compared by identity; zoneId and tag by equals, with two nulls counting as
      // equal.
      if (zoneId != null
          ? !zoneId.equals(cacheKey.zoneId) : cacheKey.zoneId != null) {
        return false;
      }

      return tag != null ? tag.equals(cacheKey.tag) : cacheKey.tag == null;
    }

    @Override
    public int hashCode() {
      int result = adType != null ? adType.hashCode() : 0;
      result = 31 * result + (zoneId != null ? zoneId.hashCode() : 0);
      result = 31 * result + (tag != null ? tag.hashCode() : 0);
      return result;
    }
  }
}
