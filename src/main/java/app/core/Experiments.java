/*
 * Derives a stored random value for this store and one hashed value per experiment from it, so
 * callers can split users into buckets. On first run, init hashes the seed plus a random long and
 * saves the result under "expbits"; later runs read that value back. Each experiment's value is
 * the hash of that value's hex form followed by the experiment's ordinal. The latch releases
 * getBits waiters once init has filled both fields.
 */
package app.core;

import java.security.SecureRandom;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.common.AppLogger;
import app.util.ViewUtils;

public class Experiments {
	public static long experimentBits;
	public static long[] experimentValues;
	public static CountDownLatch initLatch = new CountDownLatch(1);
	

	public static void init(PreferenceStore store, String seed) {
		long bits;
		if (!store.contains("expbits")) {
			StringBuilder bitString = ViewUtils.newBuilderWith(seed);
			bitString.append(Long.toHexString(new SecureRandom().nextLong()));
			bits = AppLogger.hashToLong(bitString.toString());
			
			new SharedPrefsEditor(store).putLong("expbits", bits).commit();
		}
		else {
			bits = store.getLong("expbits", -1L);
		}
		experimentBits = bits;
		
		experimentValues = new long[Experiment.values().length];
		String hexBits = Long.toHexString(bits);
		for (int i = 0; i < experimentValues.length; i++) {
			StringBuilder s = ViewUtils.newBuilderWith(hexBits);
			s.append(Integer.toString(i));
			// For example, hex "1f" and ordinal 2 hash the string "1f2".
			experimentValues[i] = AppLogger.hashToLong(s.toString());
		}
		initLatch.countDown();
	}
	
	/**
	 * Reads experimentValues directly without waiting on the latch, so init must have run first;
	 * numBuckets must be positive.
	 */
	public static int getBucket(Experiment exp, int numBuckets) {
		long value = experimentValues[exp.ordinal()];
		if (value < 0) {
			// Flip sign bit
			value ^= Long.MIN_VALUE;
		}
		return (int) (value % numBuckets);
	}
	
	public static long getBits() {
		try {
			// On timeout or interruption it still returns the field, which is 0 if init has not
			// set it.
			if (initLatch.await(5, TimeUnit.SECONDS)) {
				return experimentBits;
			}
		} catch (InterruptedException e) {
			// Fall through.
		}
		
		AppLogger.warn("Experiments not inited after 5s or interrupted!");
		return experimentBits;
	}
	
	// Values are looked up by ordinal, so new experiments go at the end.
	public enum Experiment {
		STOPPED_PREFS_FIRE_ON_UI_THREAD,
		USER_AGENT_METHOD,
		FETCH_APPS_THREADING,
		SKIP_QUERY_INTENT,
	}
}
