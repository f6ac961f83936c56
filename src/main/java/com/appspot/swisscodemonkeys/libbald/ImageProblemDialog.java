/*
 * Shows a problem dialog fragment after checking its config, passing the config as a serialized
 * argument and alerting the marker controller before the fragment is shown.
 */
package com.appspot.swisscodemonkeys.libbald;

import android.os.Bundle;

import cmn.Assertions;

/**
 * Helper class for showing and managing {@link ProblemDialogFragment} objects.
 */
public final class ImageProblemDialog {
    static void show(
        BaldMarkerActivity activity,
        ProblemDialogFragment frag,
        ImageProblemDialog$Config config) {
        Assertions.check(config.isValid());
        Bundle args = new Bundle();
        args.putSerializable("arg_config", config);

        activity.getMarkerController().onShowDialog();

        frag.setArguments(args);
        // The message doubles as the fragment tag.
        frag.show(activity.getSupportFragmentManager(), config.message);
    }
}
