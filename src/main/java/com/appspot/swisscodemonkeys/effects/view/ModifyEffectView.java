/*
 * A LinearLayout that inflates its own child layout on construction and keeps handles to the
 * image, loading and controls children. While attached to a window, it registers a
 * ModifyEffectHolder built around itself in ImagePicker's shared list of pick handlers. It removes
 * that handler on detach, so the handler is listed only while the view is attached.
 */
package com.appspot.swisscodemonkeys.effects.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.R;
import app.layers.ImageLayer;
import app.picker.ImagePicker;

import cmn.CompatImageView;

import effects.ui.ModifyEffectHolder;

public class ModifyEffectView extends LinearLayout {
    public ImageLayer layer;

    public CompatImageView imageView;
    public View loadingView;
    public LinearLayout controls;

    public ModifyEffectView(Context context) {
        super(context);
        initViews();
    }

    public ModifyEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public String getLayerName() {
        // Null when no layer has been assigned.
        return layer == null ? null : layer.name;
    }

    /**
     * Both constructors call this, so the three child fields are set once construction returns.
     */
    public void initViews()
    {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this view, so the
        // findViewById calls below find them.
        layoutInflater.inflate(R.layout.modify_effect_view, this);

        imageView = (CompatImageView) this.findViewById(R.id.image);
        loadingView = this.findViewById(R.id.loading);
        controls = (LinearLayout)this.findViewById(R.id.controls);
    }

    public CompatImageView getImageView()
    {
        return imageView;
    }

    public View getLoadingView()
    {
        return loadingView;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        ImagePicker.imagePickHandlers.add(listener);
    }

    @Override
    public void onDetachedFromWindow()
    {
        // The same final listener instance that was added is removed, so each attach and detach
        // pair leaves the shared list as it was.
        ImagePicker.imagePickHandlers.remove(listener);
        super.onDetachedFromWindow();
    }

    public final ImagePicker.ImagePickHandler listener = new ModifyEffectHolder(this);

}
