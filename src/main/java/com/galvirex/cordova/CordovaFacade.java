package com.galvirex.cordova;

import com.galvirex.app.AGContextAwareInterface;
import com.galvirex.app.SteroidsApplication;

import org.apache.cordova.CordovaWebView;

/**
 * Joins a web view to the context and the app that it runs in.
 */
public class CordovaFacade {

    private final AGContextAwareInterface mAGContextAware;
    private final SteroidsApplication mSteroidsApplication;
    private CordovaWebView mCordovaWebView;

    public CordovaFacade(AGContextAwareInterface agContextAware, SteroidsApplication steroidsApplication) {
        mAGContextAware = agContextAware;
        mSteroidsApplication = steroidsApplication;
    }

    public void setCordovaWebView(CordovaWebView cordovaWebView) {
        mCordovaWebView = cordovaWebView;
    }

    public CordovaWebView getCordovaWebView() {
        return mCordovaWebView;
    }
}
