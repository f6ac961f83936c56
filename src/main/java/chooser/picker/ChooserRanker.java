/*
 * Sorts share targets into three ordered groups for the chooser list. A target's score is how
 * often its package appears in a stored click history, plus a small fixed bonus per package.
 * rankTargets scores each target through ScoredTarget, which reads the history via loadHistory.
 * addToHistory puts a clicked package at the front of that same cached list and rewrites the
 * private file, so the next ranking sees the click without rereading the file.
 */
package chooser.picker;

import android.content.Context;

import app.core.StreamUtil;
import chooser.ShareActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ChooserRanker {

	/**
	 * Weights are divided by 100 when scored, so a weight of 18 adds 0.18. Since the history holds
	 * at most 15 entries and the largest weight is 18, a bonus only breaks ties between equal
	 * click counts and never outweighs one extra click.
	 */
	public static final Map<String, Integer> packageWeights = new HashMap<String, Integer>();

	static {
		packageWeights.put("com.whatsapp", 18);

		packageWeights.put("com.facebook.katana", 9);
		packageWeights.put("com.instagram.android", 7);

		packageWeights.put("com.google.android.talk", 3);
		packageWeights.put("com.facebook.orca", 2);

		packageWeights.put("com.android.email", 2);
		packageWeights.put("com.android.mms", 1);
		packageWeights.put("com.android.bluetooth", 1);
		packageWeights.put("com.google.android.gm", 1);
		packageWeights.put("kik.android", 1);
		packageWeights.put("com.google.android.apps.photos", 1);
		packageWeights.put("com.twitter.android", 1);
		packageWeights.put("com.google.android.youtube", 1);
		packageWeights.put("com.google.android.apps.uploader", 1);
		packageWeights.put("com.motorola.blur.conversations", 1);
		packageWeights.put("com.htc.android.mail", 1);
		packageWeights.put("com.htc.socialnetwork.facebook", 1);
		packageWeights.put("com.motorola.messaging", 1);
		packageWeights.put("com.jb.gosms", 1);
		packageWeights.put("com.sonyericsson.conversations", 1);
		packageWeights.put("com.handcent.nextsms", 1);
		packageWeights.put("org.telegram.messenger", 1);
		packageWeights.put("com.google.android.apps.docs", 3);
	}

	public final ShareActivity activity;

	public List<String> cachedPackages;

	private static class ScoredTarget {
		public float score = 0;

		public final TargetInfo target;

		/**
		 * The incoming score is the click count. For example, 3 clicks with weight 18 gives 3.18,
		 * while a package with no table entry keeps 3.0.
		 */
		public ScoredTarget(TargetInfo target, int score) {
			this.target = target;
			Integer weight = packageWeights.get(target.getPackageName());
			if (weight == null) {
				this.score = score;
			} else {
				this.score = score + weight.intValue() / 100.0f;
			}
		}
	}

	public ChooserRanker(ShareActivity activity) {
		this.activity = activity;
	}

	public List<List<TargetInfo>> rankTargets(List<TargetInfo> androidTargets) {
		final List<ScoredTarget> tie = new ArrayList<ScoredTarget>();
		final List<ScoredTarget> oos = new ArrayList<ScoredTarget>();
		final List<ScoredTarget> old = new ArrayList<ScoredTarget>();

		final List<List<ScoredTarget>> ranks = new ArrayList<List<ScoredTarget>>(3);
		ranks.add(tie);
		ranks.add(oos);
		ranks.add(old);

		for (TargetInfo target : androidTargets) {
			// loadHistory returns the cached list after the first call, so the file is read at
			// most once per loop.
			final int frequency = Collections.frequency(loadHistory(), target.getPackageName());
			final ScoredTarget scored = new ScoredTarget(target, frequency);

			// Declared rank is checked before score. A target with no clicks and no table entry
			// scores 0 and lands in the last group unless it is FIRST or TOP. A weight of 1 alone
			// (0.01) moves it to the middle group.
			if (target.getRank() == TargetInfo.Rank.FIRST || scored.score >= 100) {
				tie.add(scored);
			} else if (target.getRank() == TargetInfo.Rank.TOP || scored.score != 0) {
				oos.add(scored);
			} else {
				old.add(scored);
			}
		}

		for (List<ScoredTarget> rank : ranks) {
			if (rank.size() > 1) {
				// Higher score first, equal scores by label
				Collections.sort(rank, new Comparator<ScoredTarget>() {
					@Override
					public int compare(ScoredTarget lhs, ScoredTarget rhs) {
						final float r = lhs.score - rhs.score;
						// When the float difference is exactly zero, labels decide. A positive
						// difference returns -1, so the higher score sorts first. Labels are
						// loaded anew on every comparison.
						return r == 0 ? lhs.target.loadLabel(activity).compareTo(rhs.target.loadLabel(activity))
								: r > 0 ? -1 : 1;
					}
				});
			}
		}

		// The result keeps all three groups in the same order even when one is empty, so callers
		// can address each group by its index.
		final List<List<TargetInfo>> res = new ArrayList<List<TargetInfo>>();
		for (int i = 0; i < ranks.size(); i++) {
			res.add(new ArrayList<TargetInfo>());
			for (ScoredTarget st : ranks.get(i)) {
				res.get(i).add(st.target);
			}
		}
		return res;
	}

	/**
	 * After the first call, the same mutable list is returned every time. Changes made by callers,
	 * as in addToHistory, change the cache too.
	 */
	public final List<String> loadHistory() {
		if (cachedPackages != null)
			return cachedPackages;
		FileInputStream fis = null;
		try {
			fis = activity.openFileInput("shareactivity_picker");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			byte[] buf = new byte[1024];
			while (true) {
				int len = fis.read(buf);
				if (len == -1)
					break;
				bos.write(buf, 0, len);
			}

			// The bytes are decoded with the platform default charset, the same one getBytes uses
			// when addToHistory writes.
			JSONArray jsonArray = new JSONArray(new String(bos.toByteArray()));

			List<String> history = new ArrayList<String>(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				history.add(jsonArray.getString(i));
			}
			cachedPackages = history;

		} catch (IOException e) {
			// Any read failure, including a missing file on first use, caches an empty list. The
			// file is then not read again while this object lives.
			cachedPackages = new ArrayList<String>();
		} catch (JSONException e) {
			// Malformed JSON is handled the same way as a read failure: the history starts empty.
			cachedPackages = new ArrayList<String>();
		} finally {
			StreamUtil.closeStream(fis);
		}
		return cachedPackages;
	}

	public void addToHistory(String clickedPackage) {
		try {
			List<String> history = loadHistory();
			// Opening with MODE_PRIVATE replaces the file's contents. The history is loaded just
			// before this, so the old entries are held in memory when the file is truncated.
			FileOutputStream fos = activity.openFileOutput("shareactivity_picker", Context.MODE_PRIVATE);

			// Newest entry first, only the latest 15 are kept
			history.add(0, clickedPackage);

			// Removing index 15 repeatedly drops the oldest entries. Duplicates are kept, and that
			// is what lets a package's click count grow.
			while (history.size() > 15)
				history.remove(15);

			// A failed write is swallowed by the empty catch. The cached list has already changed,
			// so rankings in this session still count the click.
			fos.write(new JSONArray(history).toString().getBytes());
			fos.close();
		} catch (IOException e) {
		}
	}

}
