package com.galvirex.webview;

import android.app.Activity;
import android.view.View;

import com.galvirex.app.AGContextAwareInterface;
import com.galvirex.cordova.CordovaFacade;
import com.galvirex.ui.webview.AGWebViewInterface;

import org.apache.cordova.CordovaWebView;

/**
 * The app's web view over a Crosswalk view that reports its events.
 */
public class AGWebView implements AGWebViewInterface, CordovaWebView {

    private final CordovaFacade mCordovaFacade;
    private final XWalkViewWithEventsSupport mXWalkView;

    public AGWebView(AGContextAwareInterface agContextAware, CordovaFacade cordovaFacade) {
        mCordovaFacade = cordovaFacade;
        // The context-aware object is the activity that shows the view.
        Activity activity = (Activity) agContextAware;
        mXWalkView = new XWalkViewWithEventsSupport(activity, activity, this);
        mXWalkView.setUIClient(new AGXWalkUIClient(mXWalkView, new AGWebViewClient(activity)));
    }

    @Override
    public void loadUrl(String url) {
        mXWalkView.load(url, null);
    }

    @Override
    public View getView() {
        return mXWalkView;
    }

    @Override
    public void pauseTimers() {
        mXWalkView.pauseTimersForReal();
    }

    @Override
    public void resumeTimers() {
        mXWalkView.resumeTimers();
    }

    public CordovaFacade getCordovaFacade() {
        return mCordovaFacade;
    }
}
