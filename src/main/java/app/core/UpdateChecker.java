/*
 * Fetches an XML status document for this app, stores its key/value entries in the default
 * SharedPreferences and tells the user about a newer version. checkForUpdate runs on the caller's
 * thread: it fetches and parses the response, runs the pending callbacks after the preferences are
 * written, records the outcome in volatile fields and posts the given runnable to the main looper.
 * That runnable calls onCheckFinished on the main thread. onCheckFinished shows a dialog or a
 * notification, each at most once per server-side id, and clears the updating flag under the
 * shared lock that also guards the callback list.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import app.common.AppLogger;
import app.res.values.StringIds;

/**
 * Checks for updates. The result of the check is then shown to the user as a
 * dialog or a notification if there is a positive update message.
 * 
 * The response also carries key/value pairs, which are stored in the default
 * SharedPreferences.
 */
public class UpdateChecker {
	// Cleared under the lock once an update check has finished.
	public static volatile boolean updating;
	/**
	 * Guards pendingCallbacks and the updating flag.
	 */
	public static final ReentrantLock lock = new ReentrantLock();
	public static final List<Runnable> pendingCallbacks = new ArrayList<Runnable>();

	public static final TestableUrl serverConfig;
	static {
		TestableUrl.Builder builder = TestableUrl.builder("https://status.vendor.example");
		builder.port = 8081;
		serverConfig = builder.build();
	}
	public final Context context;
	/**
	 * Bound to the main looper, so the completion runnable, and with it the dialog and
	 * notification code in onCheckFinished, runs on the UI thread whichever thread ran the check.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * These three fields are written by checkForUpdate before it posts the runnable and read by
	 * onCheckFinished.
	 */
	public volatile boolean lastCheckFailed;
	public volatile boolean showDialog;
	public volatile UpdateInfo updateInfo;
	
	public UpdateChecker(Context context) {
		this.context = context;
	}

	public static Context getContext(UpdateChecker updateChecker) {
		return updateChecker.context;
	}
	
	/**
	 * Called when the update check has been finished and the result show be shown to the
	 * user (if there is any result).
	 */
	public static void onCheckFinished(UpdateChecker updateChecker) {
		// This runs on the main thread through the posted runnable, so commitPrefs takes the apply
		// path.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(updateChecker.context);
		SharedPreferences.Editor editor = prefs.edit();
		// Remember when the last check failed or succeeded.
		if (updateChecker.lastCheckFailed) {
			editor.putLong("lastFailedCheck", System.currentTimeMillis());
		} else {
			editor.putLong("lastUpdateCheck", System.currentTimeMillis());
		}
		PrefsManager.commitPrefs(editor);
		
		// A failed check shows nothing; it only records lastFailedCheck and clears the updating
		// flag.
		if (updateChecker.lastCheckFailed) {
			try {
				lock.lock();
				updating = false;
			} finally {
				lock.unlock();
			}
			return;
		}
	
		// showDialog is set only when the matching entry's currentVersion exceeds this app's
		// versionCode; every other successful check takes the notification path.
		if (updateChecker.showDialog) {
		    final UpdateInfo update = updateChecker.updateInfo;
		    prefs = PreferenceManager.getDefaultSharedPreferences(updateChecker.context);
		    int lastId = prefs.getInt("lastPopup", 0);
		    // The dialog shows once per updateId. For example, with lastPopup 4 an update with id
		    // 5 is shown and 5 is stored, so a later response that still carries 5 shows nothing.
		    // Entries without updateId parse to 0 and never pass the default of 0.
		    if (update.updateId > lastId) {
		        editor = prefs.edit();
		        // The id is stored before the dialog is shown, so the dialog is not offered again
		        // even if the user never answers it.
		        editor.putInt("lastPopup", update.updateId);
		        PrefsManager.commitPrefs(editor);
		        UpdateClickListener listener = new UpdateClickListener(updateChecker, update.updateUrl);
		        String positiveButton = update.positiveButton;
		        if (positiveButton == null) {
		            positiveButton = "Update";
		        }
		        String negativeButton = update.negativeButton;
		        if (negativeButton == null) {
		            negativeButton = "Cancel";
		        }
		        String notificationTitle = update.notificationTitle;
		        if (notificationTitle == null) {
		            notificationTitle = "New version available";
		        }
		        // A null listener on the negative button just dismisses the dialog.
		        new AlertDialog.Builder(updateChecker.context).setMessage(update.text)
		                .setTitle(notificationTitle)
		                .setPositiveButton(positiveButton, listener)
		                .setNegativeButton(negativeButton, null).create().show();
		    }
		} else {
			UpdateInfo lastUrls = updateChecker.updateInfo;
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(updateChecker.context);
			long lastNotification = pref.getInt("lastNotification", 0);
			if (lastUrls.notificationId > lastNotification) {
				// The system error icon is used unless the context implements IconProvider.
				int iconId = android.R.drawable.stat_notify_error;
				if (updateChecker.context instanceof IconProvider) {
					iconId = ((IconProvider) updateChecker.context).getIcon();
				}
				Context context = updateChecker.context;
				int notificationId = lastUrls.notificationId;
				String title = lastUrls.notificationTitle;
				String text = lastUrls.text;
				String url = lastUrls.updateUrl;
				final SharedPreferences notificationPrefs = PreferenceManager.getDefaultSharedPreferences(context);
				if (notificationId > notificationPrefs.getInt("lastNotification", 0)) {
					// The fixed id 0 means each newer notification replaces the previous one
					// instead of stacking.
					int notificationID = 0;
					final NotificationManager notificationManager =
							(NotificationManager) context.getSystemService(
									Context.NOTIFICATION_SERVICE);
					Notification notification;

					String channelId = "appbrain_channel";
					// The channel has to exist before a notification on channelId can show on API
					// 26 and later.
					PlatformCompat.getInstance().showNotification(context, channelId,
							context.getString(StringIds.notification_channel_default_name),
							context.getString(StringIds.notification_channel_default_desc),
							NotificationManager.IMPORTANCE_LOW);

					Intent intent = buildUpdateIntent(context, url);
					// FLAG_IMMUTABLE satisfies the rule from API 31 that every PendingIntent
					// declares its mutability.
					PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
					Notification.Builder builder = PlatformCompat.getInstance().createNotificationBuilder(context, channelId);
					builder.setContentTitle(title).setContentText(text)
							.setSmallIcon(iconId)
							.setContentIntent(contentIntent)
							.setWhen(System.currentTimeMillis());
					notification = builder.build();
					// Auto-cancel removes the notification when it is tapped, and clearing the
					// vibrate bit stops the defaults from vibrating.
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.defaults &= ~Notification.DEFAULT_VIBRATE;
					notificationManager.notify(notificationID, notification);
					editor = notificationPrefs.edit();
					// The stored id also goes to the server as nid on the next request.
					editor.putInt("lastNotification", notificationId);
					PrefsManager.commitPrefs(editor);
				}
			}
		}
		// Both the dialog path and the notification path reach this point, so the flag is cleared
		// after any successful check.
		try {
			lock.lock();
			updating = false;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Parses the XML file looking for updates. The updates are then parsed, the
	 * result is stored and the given runnable is posted to the main thread. In
	 * addition to the updates, the other values are set in the shared preferences
	 * which makes it possible to configure other values.
	 */
	public final void checkForUpdate(final Runnable runnable) {
		List<UpdateInfo> updates = new ArrayList<UpdateInfo>();
		boolean lastCheckFailed = false;
		try {
			final SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness makes SAX report localName, which UpdateXmlHandler matches
			// element names against.
			spf.setNamespaceAware(true);
			final SAXParser sp = spf.newSAXParser();
			final XMLReader xr = sp.getXMLReader();
			// Never resolve external entities from the response.
			xr.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			UpdateXmlHandler xmlHandler = new UpdateXmlHandler();
			xr.setContentHandler(xmlHandler);
			String appId = AppProperties.get().appId;

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			long lastNotification = prefs.getInt("lastNotification", 0);
			StringBuilder params = new StringBuilder();
			for (Map.Entry<String, String> e : AppLogger.getParams().entrySet()) {
				params.append("&").append(e.getKey()).append("=")
						.append(e.getValue());
			}

			// For example, appId "abc", lastNotification 3 and one logger parameter k=v give
			// "<server>/abc.xml?silent=1&nid=3&k=v".
			String url = String.format(java.util.Locale.US, "%s/%s.xml?silent=1&nid=%d%s",
							serverConfig, appId, lastNotification, params.toString());
			
			HttpFetcher.HttpResponse response = HttpFetcher.get().fetch(url);
			// Any status other than 200 throws, and the catch below marks the check failed.
			if (response.statusCode == HttpURLConnection.HTTP_OK) {
				// A parse error, including a NumberFormatException thrown by the handler, leaves
				// updates empty, because addAll only runs after parse returns.
				xr.parse(new InputSource(new ByteArrayInputStream(response.body)));
				updates.addAll(xmlHandler.updates);
				SharedPreferences.Editor editor = prefs.edit();
				boolean scmUpdate = false; // Whether an SCM key was received.
				for (String key : xmlHandler.keyValues.keySet()) {
					editor.putString(key, xmlHandler.keyValues.get(key));
					// Either of these two keys marks lastScmTime once the editor has been
					// committed.
					if (key.equals("scmpconf") || key.equals("scmset")) {
						scmUpdate = true;
					}
				}
				PrefsManager.commitPrefs(editor);
				if (scmUpdate) {
					AppLogger.lastScmTime = System.currentTimeMillis();
				}
				
				try {
					// Here we are certain that the preferences have been
					// written, so we can run all our pending things.
					lock.lock();
					// Callbacks run on this thread while the lock is held and stay registered, so
					// they run again after every successful check until they are removed.
					for (Runnable r : pendingCallbacks) {
						r.run();
					}
				} finally {
					lock.unlock();
				}
			}
			else {
				lastCheckFailed = true;
				throw new Exception("bad response " + response.statusCode);
			}
		} catch (Exception e) {
			lastCheckFailed = true;
		}
		UpdateInfo thisUpdate = null;
		// If several entries name this package, the last one wins.
		for (UpdateInfo i : updates) {
			if (i.packageName.equals(context.getPackageName())) {
				thisUpdate = i;
			}
		}
		// The check counts as failed when no entry matches this package.
		// A popup is shown when the server reports a newer version.
		boolean showDialog = false;
		if (thisUpdate != null) {
			// For example, versionCode 10 against currentVersion 12 shows the dialog; 12 against
			// 12 takes the notification path.
			if (AppProperties.get().versionCode < thisUpdate.currentVersion) {
				showDialog = true;
			}
		} else {
			lastCheckFailed = true;
		}
		this.lastCheckFailed = lastCheckFailed;
		this.updateInfo = thisUpdate;
		this.showDialog = showDialog;
		// The fields are set before the post, so the main thread sees this check's outcome.
		handler.post(runnable);
	}
	
	public static Intent buildUpdateIntent(Context context, String updateUrl) {
		Intent intent;
		if (updateUrl.startsWith("intent://")) {
			String packageClassName = updateUrl.substring("intent://".length());
			try {
				return new Intent(context, Class.forName(packageClassName));
			} catch (ClassNotFoundException e) {
				intent = new Intent(Intent.ACTION_VIEW);
				// If the named class is missing, the fallback web address is opened with
				// ACTION_VIEW instead.
				updateUrl = "http://www.vendor.example";
			}
		} else {
			intent = new Intent(Intent.ACTION_VIEW);
		}
		Uri uri = Uri.parse(updateUrl);
		intent.setData(uri);
		return intent;
	}
	
	public static void runUpdateCheck(final UpdateChecker checker, final Runnable runnable) {
		// The check runs synchronously on the calling thread; only the completion runnable moves
		// to the main thread.
		checker.checkForUpdate(runnable);
	}
	
	public static boolean isDisabled() {
		return false;
	}
	
	/**
	 * Adds a pending callback to run the provided runnable after the updates
	 * have been read and the preferences have been written.
	 */
	public static void addPendingCallback(final Runnable runnable) {
		try {
			lock.lock();
			// Only add if not yet already contains.
			if (!pendingCallbacks.contains(runnable)) {
				pendingCallbacks.add(runnable);
			}
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * Removes the pending callback.
	 */
	public static void removePendingCallback(final Runnable callback) {
		try {
			lock.lock();
			pendingCallbacks.remove(callback);
		} finally {
			lock.unlock();
		}
	}
	
	private static class UpdateXmlHandler extends DefaultHandler {
		public List<UpdateInfo> updates = new ArrayList<UpdateInfo>();
		public Map<String, String> keyValues = new HashMap<String, String>();
		
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes atts) {
			// Matching on localName depends on the namespace-aware parser set up in
			// checkForUpdate.
			if (localName.equals("info")) {
				UpdateInfo ai = new UpdateInfo();
				ai.packageName = atts.getValue("package");
				String cv = atts.getValue("currentVersion");
				// currentVersion is required: if it is missing, parseInt(null) throws
				// NumberFormatException, which aborts the parse and fails the check.
				ai.currentVersion = Integer.parseInt(cv);
				ai.text = atts.getValue("text");
				ai.updateUrl = atts.getValue("update");
				String notificationIdS = atts.getValue("notificationId");
				// A missing notificationId or updateId becomes 0.
				ai.notificationId = (notificationIdS == null) ? 0 : Integer
						.parseInt(notificationIdS);
				String updateId = atts.getValue("updateId");
				ai.updateId = (updateId != null) ? Integer.parseInt(updateId)
						: 0;
				ai.notificationTitle = atts.getValue("notificationTitle");
				ai.positiveButton = atts.getValue("positiveButton");
				ai.negativeButton = atts.getValue("negativeButton");
				updates.add(ai);
			}

			if (localName.equals("keyvalue")) {
				String key = atts.getValue("key");
				String value = atts.getValue("value");
				// A later duplicate key overwrites an earlier one. A missing value stays null, and
				// SharedPreferences treats putString with null as removing the key.
				keyValues.put(key, value);
			}
		}
	}
	
	static class UpdateInfo {
		public String packageName;
		public String text;
		public String updateUrl;
		public String notificationTitle;
		public String positiveButton;
		public String negativeButton;

		public int currentVersion;
		public int notificationId;
		public int updateId;

		public UpdateInfo() {}
	}
}
