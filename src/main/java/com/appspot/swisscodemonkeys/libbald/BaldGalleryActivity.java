/*
 * Opening gallery screen for the bald app. It inflates its own layout and uses an ImageLoadTask
 * presenter together with the application's host. If the layout has an ad placeholder, it fills
 * that with an SCMView. It also breaks the pick, camera and facebook button labels onto two lines
 * at the space nearest their middle.
 */
package com.appspot.swisscodemonkeys.libbald;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.bald.ImageLoadTask;
import app.bald.LayoutIds;
import app.bald.ViewIds;
import app.gallery.GalleryActivity;
import app.gallery.WarpApplication;
import app.face.warp.ShareUtils;

import vw.SCMView;

public class BaldGalleryActivity extends GalleryActivity {
    static {
        BaldGalleryActivity.class.getSimpleName();
    }

    @Override
    public GalleryActivity.Presenter createPresenter() {
        return new ImageLoadTask(this, this, ((WarpApplication) getApplication()).createHost(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = (FrameLayout) findViewById(ViewIds.AdPlaceHolder);
        // The placeholder is optional; without it no view is added. The -1 values are MATCH_PARENT
        // for both width and height.
        if (frameLayout != null) {
            SCMView camOnViewWrapper = new SCMView(this, null, 0);
            frameLayout.addView(camOnViewWrapper, new FrameLayout.LayoutParams(-1, -1));
        }
        // These casts require the three buttons to be TextViews or subclasses of it, such as
        // Button.
        insertLineBreak((TextView) this.pickButton);
        insertLineBreak((TextView) this.cameraButton);
        insertLineBreak((TextView) this.facebookButton);
    }

    // Replaces the whitespace nearest to the middle of the text with a line break
    public static void insertLineBreak(TextView view) {
        ShareUtils.cacheBackground(view);
        String text = view.getText().toString();
        if (text != null) {
            // j starts at the middle index; for an even length i starts one place to its left. For
            // "Use camera" (length 10), j is 5 and i is 4.
            int i = text.length() / 2;
            int j = i;
            if (text.length() % 2 == 0) {
                i--;
            }
            // Each step checks i before j and then moves both one place outward, so the left side
            // wins a tie. For "Use camera", index 4 'c' and index 5 'a' fail, then i = 3 is the
            // space, which gives "Use\ncamera". If the text has no whitespace, or is empty, i ends
            // at −1 and the text stays the same.
            while (true) {
                if (i < 0 && j >= text.length()) {
                    i = -1;
                    break;
                } else if (i < 0 || !Character.isWhitespace(text.charAt(i))) {
                    if (j >= text.length() || !Character.isWhitespace(text.charAt(j))) {
                        i--;
                        j++;
                        continue;
                    }
                    i = j;
                }
                break;
            }
            if (i >= 0) {
                // Replaces the one whitespace character with the line break, so the text keeps its
                // length.
                text = text.substring(0, i) + "\n" + text.substring(i + 1);
            }
        } else {
            text = null;
        }
        view.setText(text);
    }

    @Override
    public void inflateLayout() {
        setContentView(LayoutIds.bald_gallery_activity);
    }
}
