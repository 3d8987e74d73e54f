package com.galvirex.android.application;

import android.app.Application;

import com.galvirex.app.SteroidsApplication;
import com.galvirex.app.SteroidsApplicationInterface;

/**
 * Loads the app when Android creates the application.
 */
public abstract class AGAndroidApplication extends Application implements AGAndroidApplicationInterface {

    private SteroidsApplication mSteroidsApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        loadSteroidsApplication();
    }

    public void loadSteroidsApplication() {
        mSteroidsApplication = new SteroidsApplication(this, isLoadedFromAssets());
    }

    public boolean isLoadedFromAssets() {
        return false;
    }

    @Override
    public SteroidsApplicationInterface getSteroidsApplication() {
        return mSteroidsApplication;
    }
}
