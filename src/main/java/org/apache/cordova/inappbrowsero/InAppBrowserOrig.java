package org.apache.cordova.inappbrowsero;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a URL in a dialog holding a web view.
 */
public class InAppBrowserOrig {

    private final boolean mHardwareBackButton;
    private InAppBrowserOrigDialog dialog;
    private WebView inAppWebView;

    public InAppBrowserOrig(boolean hardwareBackButton) {
        mHardwareBackButton = hardwareBackButton;
    }

    public void showWebPage(Context context, String url) {
        dialog = new InAppBrowserOrigDialog(context, android.R.style.Theme_NoTitleBar);
        dialog.setInAppBroswer(this);
        inAppWebView = new WebView(context);
        // Links open in this web view rather than in another browser.
        inAppWebView.setWebViewClient(new WebViewClient());
        inAppWebView.loadUrl(url);
        dialog.setContentView(inAppWebView);
        dialog.show();
    }

    public boolean hardwareBack() {
        return mHardwareBackButton;
    }

    public boolean canGoBack() {
        return inAppWebView.canGoBack();
    }

    public void goBack() {
        inAppWebView.goBack();
    }

    public void closeDialog() {
        dialog.dismiss();
    }
}
