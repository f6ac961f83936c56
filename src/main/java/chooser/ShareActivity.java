/*
 * Shows a share chooser for the intent passed in EXTRA_INTENT: it lists the activities that can
 * handle it, minus this app's own, merges in targets supplied by the caller and shows them in up
 * to three ranked sections. launchTarget first offers a chosen target to each ShareTargetLauncher
 * in the fixed targets array and otherwise starts the activity for a result. That result, tagged
 * with the shared requestCode, drives onActivityResult, which shows the optional interstitial and
 * closes the chooser only on RESULT_OK. The static receivers list is shared across instances and
 * fed through dispatchShareData.
 */
package chooser;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.notification.AdTimeState;
import app.notification.ad.AdManager;

import app.core.DeviceUtil;
import app.core.PackageUtil;

import chooser.picker.ChooserRanker;
import chooser.picker.CopyAttributionSpan;
import chooser.picker.ResolveInfoTarget;
import chooser.picker.ShareAdapter;
import chooser.picker.ShareItemClickListener;
import chooser.picker.TargetInfo;

import picker.target.CustomShareTarget;
import picker.target.DirectShareTarget;
import picker.target.NativeShareTarget;
import picker.target.PriorityShareTarget;

import ads.banner.Analytics;

import app.adapter.MergeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ShareActivity extends Activity {
  /**
   * Taken once at class initialisation, so every instance starts targets and matches their results
   * with the same code.
   */
  public static final int requestCode = DeviceUtil.nextRequestCode();
  public static final String TAG = ShareActivity.class.getSimpleName();
  /**
   * Order matters: launchTarget asks these launchers in this order and stops at the first that
   * returns true, so a later one only sees targets the earlier ones declined.
   */
  public static final ShareTargetLauncher[] targets = new ShareTargetLauncher[]
      {new PriorityShareTarget(), new DirectShareTarget(), new CustomShareTarget(), new NativeShareTarget()
  };
  /**
   * Static, so listeners added here outlive any single activity; dispatchShareData calls each of
   * them in insertion order.
   */
  public static final List<ShareDataListener> receivers = new ArrayList<>();
  /**
   * The wrapped intent being shared, set in onCreate; launchTarget copies it for each launch
   * rather than editing it.
   */
  public Intent intent;
  public ChooserRanker targetHelper;
  /**
   * Stays null when the caller passed interstitial_on_end as false or ads are disabled.
   */
  public AdManager.AdHandle interstitialAd;

  @Override public void onActivityResult(int request, int result, Intent data) {
    super.onActivityResult(request, result, data);
    // Only launches made by launchTarget are handled; the ad is shown first and its callback
    // finishes the chooser only when the target reported RESULT_OK, so a cancelled share leaves
    // the list open for another choice.
    if (request == requestCode) {
      AdManager.showAd(this, interstitialAd, false, false, success -> {
        if (result == RESULT_OK) finish();
      }, null);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.share_activity);
    final Intent call = getIntent();
    // The intent to share arrives wrapped in EXTRA_INTENT; a missing extra or any other type
    // closes the chooser at once, since there is nothing to list.
    Parcelable param = call.getParcelableExtra("android.intent.extra.INTENT");
    if (!(param instanceof Intent)) {
      finish();
      return;
    }
    intent = (Intent) param;
    CharSequence title = call.getCharSequenceExtra("android.intent.extra.TITLE");
    // Falls back to the localised prompt followed by an ellipsis.
    if (title == null) title = getText(R.string.complete_action_using) + "...";
    ((TextView) findViewById(R.id.titleText)).setText(title);
    String attributionUrl = call.getStringExtra("replacement_url");
    if (attributionUrl != null) {
      TextView attribution = (TextView) findViewById(R.id.attribution);
      attribution.setVisibility(View.VISIBLE);
      CopyAttributionSpan clickSpan = new CopyAttributionSpan(this, attributionUrl);
      String part1 = getString(R.string.attribution1);
      String message = part1 + "\n\n" + getString(R.string.attribution2);
      Spannable text = Spannable.Factory.getInstance().newSpannable(message);
      // The span starts after part1 and the two newline characters, so only the second string
      // reacts to taps; e.g. a part1 of 12 characters puts the span from 14 to the end of the
      // message.
      text.setSpan(clickSpan, part1.length() + 2, message.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      attribution.setText(text);
      // Without LinkMovementMethod the span would be drawn but taps would not reach it.
      attribution.setMovementMethod(LinkMovementMethod.getInstance());
    }
    targetHelper = new ChooserRanker(this);
    // MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT, the ones an
    // implicit startActivity can reach.
    List<ResolveInfo> list = PackageUtil.getPackageManager().queryIntentActivities(intent,
        PackageManager.MATCH_DEFAULT_ONLY);
    if (list == null) {
      list = Collections.emptyList();
    } else {
      // filter out the share app itself
      String sharePackageName = getApplication().getPackageName();
      // Removal goes through the iterator so the list can shrink while being walked; entries with
      // no activityInfo are kept.
      for (Iterator<ResolveInfo> iter = list.iterator(); iter.hasNext(); ) {
        ResolveInfo info = iter.next();
        ActivityInfo act = info.activityInfo;
        if (act != null && sharePackageName.equals(act.packageName)) {
          iter.remove();
        }
      }
    }
    // transform each result into a TargetInfo
    List<TargetInfo> targetInfos = new ArrayList<>();
    for (ResolveInfo info : list) {
      targetInfos.add(new ResolveInfoTarget(this, info));
    }
    // replace matching entries with the items specified in the incoming intent
    Serializable raw = getIntent().getSerializableExtra("display_items");
    Iterable<TargetInfo> displayTargets = null;
    if (raw instanceof TargetInfo) {
      displayTargets = Collections.singletonList((TargetInfo) raw);
    } else if (raw instanceof Iterable) {
      displayTargets = (Iterable<TargetInfo>) raw;
    }
    if (displayTargets != null) {
      // first remove duplicates
      for (TargetInfo t : displayTargets) {
        String toRemove = t.getPackageName();
        for (Iterator<TargetInfo> iter = targetInfos.iterator(); iter.hasNext(); ) {
          TargetInfo existing = iter.next();
          if (existing.getPackageName().equals(toRemove)) {
            iter.remove();
          }
        }
      }
      // then append them
      for (TargetInfo t : displayTargets) {
        targetInfos.add(t);
      }
    }
    // Sections 0, 1 and 2 are read below, so the ranker has to return at least three lists, any of
    // which may be empty.
    List<List<TargetInfo>> ranked = targetHelper.rankTargets(targetInfos);
    List<ShareAdapter> sectionAdapters = new ArrayList<>();
    for (List<TargetInfo> section : ranked) {
      sectionAdapters.add(new ShareAdapter(this, this, 0, section));
    }
    MergeAdapter adapter = new MergeAdapter();
    // Empty sections are skipped together with their headers, so a group title never appears with
    // no rows under it.
    if (!ranked.get(0).isEmpty()) {
      // first section has no header
      adapter.addAdapter(sectionAdapters.get(0));
    }
    if (!ranked.get(1).isEmpty()) {
      adapter.addView(createGroupHeader(R.string.top_apps), false);
      adapter.addAdapter(sectionAdapters.get(1));
    }
    if (!ranked.get(2).isEmpty()) {
      adapter.addView(createGroupHeader(R.string.other_apps), false);
      adapter.addAdapter(sectionAdapters.get(2));
    }
    ListView optionList = (ListView) findViewById(R.id.optionList);
    optionList.setAdapter(adapter);
    optionList.setOnItemClickListener(new ShareItemClickListener(this, adapter));

    final ImageView imagePreview = (ImageView) findViewById(R.id.previewImage);
    // Only image shares get a preview, loaded from the EXTRA_STREAM URI; other types hide the view
    // so it takes no space.
    if (intent.getType().startsWith("image/")) {
      Uri uri = (Uri) intent.getExtras().get(Intent.EXTRA_STREAM);
      imagePreview.setImageURI(uri);
    } else {
      imagePreview.setVisibility(View.GONE);
    }
    Analytics.trackActivityScreen(this, savedInstanceState);
    // Ads default to on unless the caller passes false; the interstitial is created now so it is
    // ready when a launched target returns.
    if (call.getBooleanExtra("interstitial_on_end", true) && AdTimeState.instance.isAdsEnabled()) {
      interstitialAd = AdManager.createInterstitial(this, AdManager.AdType.IN_APP);
    }
  }

  public static ChooserRanker getRanker(ShareActivity activity) {
    return activity.targetHelper;
  }

  public static void launch(ShareActivity activity, TargetInfo target) {
    activity.launchTarget(target);
  }

  public static Intent getTargetIntent(ShareActivity activity) {
    return activity.intent;
  }
  
  /**
   * Inflated with no parent, so the header is a standalone view that can be handed to the merged
   * adapter.
   */
  public final View createGroupHeader(int stringId) {
    View view = getLayoutInflater().inflate(R.layout.share_groupheader_item, null);
    TextView text = (TextView) view.findViewById(R.id.item_title);
    text.setText(getText(stringId));
    return view;
  }

  public static interface ShareTargetLauncher {
    /**
     * @param context context used to launch the target
     * @param packageName package of the chosen target
     * @param incomingIntent intent this activity was started with
     * @param launchIntent intent prepared for the chosen target
     * @return true if the target was handled by this launcher
     */
    public boolean tryLaunch(Context context, String packageName, 
        Intent incomingIntent,
        Intent launchIntent);
  }

  public static class ViewHolder {
    public TextView title;
    public ImageView icon;
    public View itemView;

    public static View getItemView(ViewHolder holder) {
      return holder.itemView;
    }
  }
  
  public static interface ShareDataListener {
    public void onShareData(String packageName, Bundle data);
  }
  
  /**
   * Each launch starts from a fresh copy of the shared intent. When the target names no class the
   * component is cleared and the system resolves the intent within the target package alone.
   */
  public final void launchTarget(TargetInfo target) {
    Intent sendIntent = new Intent(intent);
    sendIntent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
    sendIntent.setPackage(target.getPackageName());
    ComponentName cmpName = target.getClassName() == null ? null 
        : new ComponentName(target.getPackageName(), target.getClassName());
    sendIntent.setComponent(cmpName);
    // Each launcher gets both the intent this chooser was started with and the prepared copy; the
    // first to return true owns the launch and nothing below runs.
    for (ShareTargetLauncher launcher : targets) {
      if (launcher.tryLaunch(this, target.getPackageName(), getIntent(), sendIntent)) {
        // success
        return;
      }
    }
    // normal activity
    int intentFlags = intent.getFlags();
    // When the shared intent carries read permission, read access to its EXTRA_STREAM URI is
    // granted to the target package before starting it.
    if ((intentFlags & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0) {
      Object obj = intent.getExtras().get(Intent.EXTRA_STREAM);
      Uri configUri = (Uri) obj;
      grantUriPermission(target.getPackageName(), configUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    try {
      // Started for a result with requestCode so onActivityResult can recognise it; any exception
      // while starting sends the user to the store page of the target package, tagged
      // share_dialog.
      startActivityForResult(sendIntent, requestCode);
    } catch (Exception e) {
      PackageUtil.openStore(this, target.getPackageName(), "share_dialog");
    }
  }

  /**
   * Listeners run on the calling thread in list order, each receiving the same package name and
   * bundle.
   */
  public static void dispatchShareData(String packageName, Bundle data) {
    for (ShareDataListener listener : receivers) {
      listener.onShareData(packageName, data);
    }
  }
}
