/*
 * When created, runs the superclass setup and two static initialisation calls, then stores the
 * application's component (cast to WarpAppComponent) and the shared helper from BaseApplication in
 * protected fields for subclasses.
 */
package com.appspot.swisscodemonkeys.warp;

import android.os.Bundle;

import cmn.SCMActivity;

import com.appspot.swisscodemonkeys.warp.core.WarpAppComponent;
import com.appspot.swisscodemonkeys.warp.helpers.WarpHelper;

public class WarpBaseActivity extends SCMActivity {
	private static final String TAG = WarpBaseActivity.class.getSimpleName();

	protected WarpAppComponent game;
	protected WarpHelper helper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.appbrain.f.a(this);
		vw.ActivityHelper.init(this);

		// The cast fails with a ClassCastException unless the application is a BaseApplication
		// whose component is a WarpAppComponent.
		game = (WarpAppComponent) ((BaseApplication) getApplication()).getComponent();
		helper = BaseApplication.getHelper();
	}
}
