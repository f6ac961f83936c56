/*
 * Dialog fragment that shows an app alert. show serializes the alert into the fragment arguments
 * and adds the fragment under a tag built from the alert id; onCreateDialog parses it back and
 * builds the buttons from the alert's fields. onResume dismisses the dialog once AppAlertManager
 * no longer holds this alert as current, and cancelling discards it as not requested by the user.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import app.proto.AppAlert;
import app.common.AppLogger;

public class AppAlertDialog extends DialogFragment {
  public AppAlert alert;

  public static void show(FragmentManager manager, AppAlert alert) {
    Bundle bundle = new Bundle();
    // Stored as bytes in the arguments so onCreateDialog can rebuild the alert when the fragment
    // is recreated.
    bundle.putByteArray("Alert", alert.toByteArray());

    AppAlertDialog dialog = new AppAlertDialog();
    dialog.setArguments(bundle);

    String tag = "appbrain.internal.AppAlertDialogManager" + alert.id;
    FragmentTransaction m = manager.beginTransaction();
    m.add(dialog, tag);
    try {
      // Allowing state loss lets the add go through after the activity saved its state; if the
      // commit still throws, the dialog is simply not shown.
      m.commitAllowingStateLoss();
    } catch (IllegalStateException e) {
      // Ignored; the dialog is then not shown.
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    try {
      alert = AppAlert.parseFrom(getArguments().getByteArray("Alert"));
    } catch (com.google.protobuf.InvalidProtocolBufferException ignore) {
    }
    Activity context = getActivity();
    AppAlert alert = this.alert;
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setMessage(alert.message);
    if (alert.hasCancelButton()) {
      String negativeButtonText;
      if (!TextUtils.isEmpty(alert.cancelButtonText)) {
        negativeButtonText = alert.cancelButtonText;
      } else {
        // An empty cancel text falls back to the platform's localized Cancel label.
        negativeButtonText = context.getString(android.R.string.cancel);
      }
      builder.setNegativeButton(negativeButtonText, new CancelClickListener(alert));
      builder.setPositiveButton(
          AppLogger.getButtonText(context, alert), new OpenPageClickListener(alert, context));
    } else {
      builder.setNeutralButton(
          AppLogger.getButtonText(context, alert), new DismissClickListener(alert));
    }
    return builder.create();
  }

  @Override
  public void onResume() {
    super.onResume();
    AppAlert alert = this.alert;
    AppAlert currentAlert = AppAlertManager.currentAlert;
    // Closes a dialog whose alert stopped being current, for example after it was discarded
    // elsewhere while this dialog was paused.
    if (currentAlert == null || currentAlert.id != alert.id) {
      dismiss();
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // Passing false means AppAlertManager persists the id as discarded only when the alert cannot
    // be shown again.
    AppAlertManager.discard(alert, false);
  }
}
