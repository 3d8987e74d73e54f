package com.galvirex.android.application;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

import com.galvirex.app.AGContextAwareInterface;
import com.galvirex.event.EventService;
import com.galvirex.ui.webview.AGWebViewIntentInterface;
import com.galvirex.ui.webview.AGWebViewInterface;
import com.galvirex.webview.AGWebViewFactory;

/**
 * The launcher: shows the app's start page in a web view.
 */
public class ApplicationActivity extends Activity implements AGContextAwareInterface {

    private static final int FILE_CHOOSER_REQUEST_CODE = 1;

    private AGWebViewInterface mWebView;
    private ValueCallback<Uri> mFileChooserCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String startUrl = ((AGAndroidApplicationInterface) getApplication()).getSteroidsApplication()
                .getApplicationDescription().getStartUrl();
        mWebView = new AGWebViewFactory(this).createWebView(startUrl);
        setContentView(mWebView.getView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventService.getInstance().fireEvent(EventService.ACTIVITY_ON_RESUME, this);
    }

    @Override
    protected void onPause() {
        EventService.getInstance().fireEvent(EventService.ACTIVITY_ON_PAUSE, this);
        super.onPause();
    }

    public AGWebViewInterface getWebView() {
        return mWebView;
    }

    public void registerFileChooserCallback(AGWebViewIntentInterface webView, ValueCallback<Uri> callback) {
        mFileChooserCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && mFileChooserCallback != null) {
            Uri result = (resultCode == RESULT_OK && data != null) ? data.getData() : null;
            mFileChooserCallback.onReceiveValue(result);
            mFileChooserCallback = null;
        }
    }
}
