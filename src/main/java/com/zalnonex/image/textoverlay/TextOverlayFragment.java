/*
 * Edits a text overlay drawn over the shared bitmap. TextOverlayModel holds the text, size,
 * position and TextStyle, and the TextOverlayController built in onCreateView ties the model to
 * TextOverlayView; each change then calls refresh. Typeface and colour choices arrive as local
 * broadcasts while the fragment is resumed. The static apply methods copy their extras into the
 * model. On save and restore, plain bundle entries carry text, size and position, and a serialized
 * TextOverlayParameters message carries the style. onBitmapChanged and the apply methods use
 * overlayController, so they depend on onCreateView having run first.
 */
package com.zalnonex.image.textoverlay;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import colorpicker.ColorPickerDialogFragment;

import com.appspot.swisscodemonkeys.R;
import com.zalnonex.image.BaseBitmapFragment;
import com.zalnonex.image.proto.FontType;
import com.zalnonex.image.proto.TextAlignment;
import com.zalnonex.image.proto.TextOverlayParameters;
import com.zalnonex.image.proto.TextOverlayParametersBuilder;

public class TextOverlayFragment extends BaseBitmapFragment {
	TextOverlayModel overlayModel = new TextOverlayModel();
	private final BroadcastReceiver receiver = new OverlaySettingsReceiver(this);
	TextOverlayController overlayController;
	EditText textEdit;

	/**
	 * Starts with typeface index 0, which is also the fallback when a broadcast carries no
	 * TypefaceId.
	 */
	public TextOverlayFragment() {
		overlayModel.setTypeface(TypefaceDialog.getTypeface(0));
	}

	static void applyTypeface(TextOverlayFragment fragment, Intent intent) {
		int typefaceId = intent.getIntExtra("TypefaceId", 0);
		fragment.overlayModel.setTypeface(TypefaceDialog.getTypeface(typefaceId));
		fragment.overlayController.refresh(false);
	}

	static void applyColor(TextOverlayFragment fragment, Intent intent) {
		// A missing Color extra gives 0. A ColorName other than Fill or Border changes no colour
		// but still refreshes.
		int color = intent.getIntExtra("Color", 0);
		String colorName = intent.getStringExtra("ColorName");
		if (TextUtils.equals(colorName, "Fill")) {
			fragment.overlayModel.style.fillColor = color;
		} else if (TextUtils.equals(colorName, "Border")) {
			fragment.overlayModel.style.borderColor = color;
		}
		fragment.overlayController.refresh(false);
	}

	@Override
	public final void onBitmapChanged() {
		Bitmap theBitmap = bitmap;
		overlayModel.bitmap=theBitmap;

		int width = theBitmap.getWidth();
        int height = theBitmap.getHeight();
		// Position is null only before the first bitmap when nothing was restored. Example: for an
		// 800x600 bitmap the text is centred at (400, 300) with size 60, and the padding becomes
		// 30. Integer division rounds odd sizes down, so a width of 801 also gives 400. Padding is
		// recomputed on every bitmap change, but position and size are kept.
		if (overlayModel.position == null) {
			overlayModel.setPosition((float) (width / 2), (float) (height / 2));
			overlayModel.style.align = Paint.Align.CENTER;
			overlayModel.textSize = height * 0.1f;
		}
		overlayModel.padding = height * 0.05f;
		overlayController.refresh(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.text_overlay_fragment, container, false);

		TextOverlayView overlayView =
				(TextOverlayView) view.findViewById(R.id.text_overlay_view);
		// Text, size and position are restored before the parameter bytes are parsed, so a parse
		// failure does not lose them.
		if (savedInstanceState != null) {
			overlayModel.text = savedInstanceState.getString("TextOverlayText");
			overlayModel.textSize = savedInstanceState
					.getFloat("TextOverlayTextSize");
			overlayModel.setPosition(savedInstanceState.getFloat("TextOverlayPositionX"),
					savedInstanceState.getFloat("TextOverlayPositionY"));
			try {
				TextOverlayParameters params = TextOverlayParameters.parseFrom(
						savedInstanceState.getByteArray("TextOverlayParameters"));
				TextStyle style = overlayModel.style;
				// Turns the stored FontType back into a Typeface; an unknown value falls back to
				// Typeface.DEFAULT.
				switch (params.typeface) {
				case DEFAULT:
					style.typeface = Typeface.DEFAULT;
					break;
				case DEFAULT_BOLD:
					style.typeface = Typeface.DEFAULT_BOLD;
					break;
				case MONOSPACE:
					style.typeface = Typeface.MONOSPACE;
					break;
				case SANS_SERIF:
					style.typeface = Typeface.SANS_SERIF;
					break;
				case SERIF:
					style.typeface = Typeface.SERIF;
					break;
				case SANS_SERIF_BOLD:
					style.typeface = TextStyle.SANS_SERIF_BOLD;
					break;
				case SERIF_BOLD:
					style.typeface = TextStyle.SERIF_BOLD;
					break;
				default:
					style.typeface = Typeface.DEFAULT;
					break;
				}
				// An unknown stored alignment falls back to centre.
				switch (params.alignment) {
				case LEFT:
					style.align = Paint.Align.LEFT;
					break;
				case CENTER:
					style.align = Paint.Align.CENTER;
					break;
				case RIGHT:
					style.align = Paint.Align.RIGHT;
					break;
				default:
					style.align = Paint.Align.CENTER;
					break;
				}
				style.fillColor = params.fillColor;
				style.borderColor = params.borderColor;
				style.borderWidth = params.borderWidth;
			} catch (Exception e) {
			}
		}

		// Must be created before onResume, because loading the bitmap there calls onBitmapChanged,
		// which refreshes through this controller.
		overlayController = new TextOverlayController(overlayModel, overlayView);
		overlayView.setViewHandler(new OverlayViewHandler(this));
		textEdit = (EditText) view.findViewById(R.id.text_overlay_edit);
		textEdit.addTextChangedListener(new OverlayTextWatcher(this));
        textEdit.setSaveEnabled(false); // We're saving in onSaveInstanceState
		// Set after the watcher is attached, so the watcher is notified of the restored text.
		textEdit.setText(overlayModel.text);

		view.findViewById(R.id.align_button).setOnClickListener(new AlignClickListener(this));
		view.findViewById(R.id.typeface_button).setOnClickListener(new TypefaceClickListener(this));
		view.findViewById(R.id.fill_color_button).setOnClickListener(new FillColorClickListener(this));
		view.findViewById(R.id.border_color_button).setOnClickListener(new BorderColorClickListener(this));
		view.findViewById(R.id.border_width_button).setOnClickListener(new BorderWidthClickListener(this));

		return view;
	}

	@Override
	public void onPause() {
		// Removes only the settings receiver; the superclass's onPause removes the bitmap
		// receiver.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// One receiver listens for both the typeface and the colour selection actions.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(TypefaceDialog.ACTION_TYPEFACE_SELECTED);
		intentFilter.addAction(ColorPickerDialogFragment.ACTION_COLOR_SELECTED);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("TextOverlayText", overlayModel.text);
		outState.putFloat("TextOverlayTextSize", overlayModel.textSize);
		outState.putFloat("TextOverlayPositionX", overlayModel.getPosition()
				.x);
		outState.putFloat("TextOverlayPositionY", overlayModel.getPosition()
				.y);
		
		TextStyle pStyle = overlayModel.style;
		TextOverlayParametersBuilder builder = TextOverlayParameters.newBuilder();
		// Mirrors the restore switch in onCreateView; any change to one mapping must also be made
		// in the other so a style survives recreation.
		switch (pStyle.align) {
		case LEFT:
			builder.setAlignment(TextAlignment.LEFT);
			break;
		case RIGHT:
			builder.setAlignment(TextAlignment.RIGHT);
			break;
		case CENTER:
			builder.setAlignment(TextAlignment.CENTER);
			break;
		default:
			builder.setAlignment(TextAlignment.CENTER);
			break;
		}
		Typeface tf = pStyle.typeface;
		// Uses equals against the seven known typefaces. Any other typeface is saved as DEFAULT
		// and is restored as Typeface.DEFAULT.
		if (tf.equals(Typeface.DEFAULT)) {
			builder.setTypeface(FontType.DEFAULT);
		} else if (tf.equals(Typeface.DEFAULT_BOLD)) {
			builder.setTypeface(FontType.DEFAULT_BOLD);
		} else if (tf.equals(Typeface.MONOSPACE)) {
			builder.setTypeface(FontType.MONOSPACE);
		} else if (tf.equals(Typeface.SANS_SERIF)) {
			builder.setTypeface(FontType.SANS_SERIF);
		} else if (tf.equals(Typeface.SERIF)) {
			builder.setTypeface(FontType.SERIF);
		} else if (tf.equals(TextStyle.SANS_SERIF_BOLD)) {
			builder.setTypeface(FontType.SANS_SERIF_BOLD);
		} else if (tf.equals(TextStyle.SERIF_BOLD)) {
			builder.setTypeface(FontType.SERIF_BOLD);
		} else {
			builder.setTypeface(FontType.DEFAULT);
		}
		builder.setFillColor(pStyle.fillColor);
		builder.setBorderColor(pStyle.borderColor);
		builder.setBorderWidth(pStyle.borderWidth);
		TextOverlayParameters params = builder.build();
		outState.putByteArray("TextOverlayParameters", params.toByteArray());
	}
}
