/*
 * Abstract gallery screen that lists saved entries and lets the user pick, capture or import an
 * image to edit. onCreate initializes the app, starts an update check, and creates the subclass
 * presenter and an EXIT interstitial. It then builds the list and buttons and handles the launch
 * intent. Picker buttons start activities through a ResultDispatcher, and onActivityResult passes
 * every result that was not cancelled back to it. Several places cast the presenter to
 * ImageEditorPresenter, so createPresenter must return one.
 */
package app.gallery;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import app.notification.AdTimeState;
import app.notification.ad.AdManager;
import app.warp.core.R;
import app.face.warp.BitmapRequest;
import app.face.warp.GalleryAdapter;
import app.face.warp.BitmapConsumer;
import app.face.warp.ResultDispatcher;
import app.face.warp.ShareUtils;
import app.deform.proto.EntryProto;
import app.deform.proto.FaceParams;
import app.photo.BitmapHelper;
import app.ads.ActivityFinisher;
import app.ads.AppInitializer;
import app.ads.FeedbackDialogs;
import app.common.AppLogger;
import ads.banner.Analytics;
import app.core.BackgroundTask;
import app.core.BaseActivity;
import app.core.UpdateCheckTask;
import app.core.UpdateChecker;

import java.util.List;

public abstract class GalleryActivity extends BaseActivity implements Callbacks.ItemsCallback {
    static {
        GalleryActivity.class.getSimpleName();
    }

    public interface Presenter extends Callbacks {
    }

    public Presenter presenter;

    /**
     * Created in setupButtons, which onCreate runs before handleIntent. The click listeners, the
     * fallback in handleIntent and onActivityResult all read it.
     */
    public ResultDispatcher pickerController;

    public AdManager.AdHandle interstitial;
    public ListView listView;
    public GalleryAdapter adapter;

    public View pickButton;
    public View cameraButton;
    public View facebookButton;


    @Override
    public void onItemsLoaded(List<BitmapRequest> requests) {
        GalleryAdapter adapter = this.adapter;
        adapter.items.clear();
        adapter.items.addAll(requests);
        adapter.notifyDataSetChanged();
    }

    public void handleIntent() {
        Presenter presenter = this.presenter;
        Intent intent = getIntent();
        ImageEditorPresenter imagePresenter = (ImageEditorPresenter) presenter;
        boolean handled;
        // A face share intent carries serialized FaceParams and a URI string. Any other intent
        // goes to the generic bitmap loading at the end.
        if (ShareUtils.isFaceShare((GalleryActivity) imagePresenter.activity)) {
            GalleryItem item;
            try {
                byte[] faceParamsBytes = intent.getByteArrayExtra("EXTRA_FACE_PARAMS");
                FaceParams faceParams = FaceParams.parseFrom(faceParamsBytes);
                String uriString = intent.getStringExtra("EXTRA_URI_STRING");
                EntryProto.Builder builder = EntryProto.newBuilder();
                builder.setFaceParams(faceParams);
                builder.setOriginal(uriString);
                // The same URI serves as both original and warped URI. There is no file path.
                builder.setWarped(uriString);
                item = new GalleryItem(builder.build(), null, imagePresenter.imageCache,
                        imagePresenter.activity, imagePresenter.taskRunner);
            } catch (Exception e) {
                // Missing or unparsable face params, or any other failure while building the item,
                // leaves item null so the URI-only path below is tried.
                item = null;
            }
            handled = true;
            if (item != null) {
                imagePresenter.loadItem(item);
            } else {
                // Without usable face params, fall back to the plain image URI
                String uriString = intent.getStringExtra("EXTRA_URI_STRING");
                if (uriString != null) {
                    imagePresenter.setImage(Uri.parse(uriString), null);
                } else {
                    // With neither face params nor a URI the share cannot be shown, so the intent
                    // falls through to the generic loader.
                    handled = false;
                }
            }
        } else {
            handled = false;
        }
        if (!handled) {
            ResultDispatcher pickerController = this.pickerController;
            Intent pickIntent = getIntent();
            // Lets BitmapHelper extract an image from the intent on the dispatcher's host
            // activity, with a BitmapConsumer bound to the dispatcher as the receiver.
            BitmapHelper.loadBitmapFromIntent(pickerController.handler, pickIntent, new BitmapConsumer(pickerController));
        }
    }

    public void setupButtons() {
        // Registers a PickerListener for this activity on the new dispatcher, which all three
        // picker buttons below share.
        pickerController = new ResultDispatcher(this);
        pickerController.listeners.add(new PickerListener(this));

        pickButton = findViewById(R.id.pickImage);
        pickButton.setOnClickListener(new GalleryClickListener(this));
        cameraButton = findViewById(R.id.camera);
        cameraButton.setOnClickListener(new CameraClickListener(this));
        facebookButton = findViewById(R.id.button_facebook);
        facebookButton.setOnClickListener(new FacebookClickListener(this));
    }

    @Override
    public void onBackPressed() {
        AdManager.AdHandle ad = interstitial;
        // With ads disabled the activity just finishes. Otherwise, when no feedback prompt is due,
        // the exit interstitial is shown and the ActivityFinisher closes the activity. When a
        // prompt is due, the feedback dialog appears and the activity stays open.
        if (AdTimeState.instance.isAdsEnabled()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            if (!FeedbackDialogs.shouldShowFeedback(prefs)) {
                // If interstitial handle was passed, check its requirements
                if (ad != null) {
                    if (ad.adType != AdManager.AdType.EXIT) {
                        AppLogger.warn("Always use an EXIT interstitial when leaving the app");
                    }
                    if (ad.reloading) {
                        AppLogger.warn("Don't use a reloading interstitial when leaving the app");
                    }
                }

                // The method returns here and leaves finishing to the ActivityFinisher passed as
                // the callback.
                AdManager.showInterstitial(GalleryActivity.this, ad, new ActivityFinisher(this));
                return;
            }
            boolean feedbackShown = FeedbackDialogs.shouldShowFeedback(prefs);
            if (feedbackShown) {
                if (FeedbackDialogs.isSimple) {
                    FeedbackDialogs.showFeedback(this, new FeedbackDialogs.SimpleFeedbackDialog(), true);
                } else {
                    FeedbackDialogs.showFeedback(this, new FeedbackDialogs.FeedbackDialog(), true);
                }
            }

            // If a feedback dialog was shown, do not load the interstitial
            if (feedbackShown)
                return;
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ImageEditorPresenter) presenter).loadList();
    }

    public static Presenter presenterOf(GalleryActivity activity) {
        return activity.presenter;
    }

    /**
     * The layout must be set before the list and buttons look up their views by id.
     */
    public void setup() {
        inflateLayout();
        setupList();
        setupButtons();
    }

    public abstract Presenter createPresenter();

    public void setupList() {
        listView = (ListView) findViewById(R.id.gallery);
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));

        // The adapter starts empty and is filled by onItemsLoaded; the click listeners index its
        // items by position.
        adapter = new GalleryAdapter(getLayoutInflater());
        listView.setAdapter(adapter);
    }

    public void inflateLayout() {
        setContentView(R.layout.gallery_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);
        BackgroundTask.executor.execute(new UpdateCheckTask(new UpdateChecker(this)));
        Analytics.trackActivityScreen(this, savedInstanceState);

        // Created before setup and handleIntent, because the list listeners and the intent
        // handling both go through the presenter.
        presenter = createPresenter();
        interstitial = AdManager.createInterstitial(this, AdManager.AdType.EXIT);

        setup();
        handleIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stores the new intent first so that handleIntent, which reads getIntent, sees it instead
        // of the launching intent.
        setIntent(intent);
        handleIntent();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled picks are dropped here, so the dispatcher only sees completed results.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        pickerController.onActivityResult(this, requestCode, resultCode, data);
    }
}
