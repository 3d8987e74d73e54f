/*
 * Builds a web view tied to a Cordova bridge. createWebView makes a CordovaFacade from the stored
 * context and the application's SteroidsApplication, then wraps it in an AGWebView and starts
 * loading the URL. It then hands the view back to the facade.
 */
package com.galvirex.webview;

import com.galvirex.android.application.AGAndroidApplicationInterface;
import com.galvirex.app.AGContextAwareInterface;
import com.galvirex.app.SteroidsApplication;
import com.galvirex.app.SteroidsApplicationInterface;
import com.galvirex.cordova.CordovaFacade;
import com.galvirex.ui.webview.AGWebViewInterface;

import org.apache.cordova.CordovaWebView;

public class AGWebViewFactory implements AGWebViewFactoryInterface {

    private final AGContextAwareInterface mAGContextAware;

    public AGWebViewFactory(AGContextAwareInterface agContextAware) {
        mAGContextAware = agContextAware;
    }

    @Override
    public AGWebViewInterface createWebView(String url) {

        // The application context must implement AGAndroidApplicationInterface, and its steroids
        // application must be a SteroidsApplication, or these casts throw ClassCastException.
        CordovaFacade cordovaFacade = new CordovaFacade(mAGContextAware, (SteroidsApplication) getSteroidsApplication());

        AGWebViewInterface webViewBase = new AGWebView(mAGContextAware, cordovaFacade);

        webViewBase.loadUrl(url);
        // The facade gets the view only after loading has started, and the view must also be a
        // CordovaWebView or this cast throws.
        cordovaFacade.setCordovaWebView((CordovaWebView) webViewBase);
        return webViewBase;
    }

    private SteroidsApplicationInterface getSteroidsApplication() {
        return getAGAndroidApplication().getSteroidsApplication();
    }

    private AGAndroidApplicationInterface getAGAndroidApplication() {
        return (AGAndroidApplicationInterface) mAGContextAware.getApplicationContext();
    }

}
