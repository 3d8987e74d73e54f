/*
 * Application base that always reports its content as loaded from assets and, once the inherited
 * load step has run, creates an API binder for itself and binds everything through it.
 */
package com.galvirex.standalone;

import com.galvirex.android.application.AGAndroidApplication;
import com.galvirex.api.SteroidsApiBinder;

public abstract class StandaloneApplication extends AGAndroidApplication {
	protected SteroidsApiBinder mSteroidsApiBinder;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void loadSteroidsApplication() {
		super.loadSteroidsApplication();
		// Binding runs after the superclass load, so the binder is only created once the
		// application has been loaded.
		bindSteroidsApi();
	}

	@Override
	public boolean isLoadedFromAssets() {
		return true;
	}

	protected void bindSteroidsApi() {
		mSteroidsApiBinder = new SteroidsApiBinder(this);
		mSteroidsApiBinder.bindAll();
	}
}
