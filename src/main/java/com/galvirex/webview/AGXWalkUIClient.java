/*
 * Relays Crosswalk view events to an AGWebViewClient. Page load start and stop become
 * onPageStarted and onPageFinished calls, with the load status turned into a string. File chooser
 * requests are registered with the hosting ApplicationActivity against this view.
 */
package com.galvirex.webview;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.galvirex.android.application.ApplicationActivity;
import com.galvirex.ui.webview.AGWebViewIntentInterface;

import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public class AGXWalkUIClient extends XWalkUIClient {
	
	private AGWebViewIntentInterface mWebView;
	private AGWebViewClient mWebViewClient;

	public AGXWalkUIClient(XWalkView xWalkView, AGWebViewClient webviewClient) {
		super(xWalkView);
		// The view passed in must also implement AGWebViewIntentInterface, or construction throws
		// ClassCastException.
		mWebView = (AGWebViewIntentInterface) xWalkView;
		mWebViewClient = webviewClient;
		
	}
	
	@Override
	public void onPageLoadStarted(XWalkView view, String url) {
		super.onPageLoadStarted(view, url);
		mWebViewClient.onPageStarted(view, url, null);
	}
	
	@Override
	public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
		super.onPageLoadStopped(view, url, status);
		
		// Any status other than CANCELLED or FAILED, including unexpected values, is reported as
		// FINISHED.
		String sStatus = "FINISHED";
		if (LoadStatus.CANCELLED.equals(status)) {
			sStatus = "CANCELLED";
		} else if (LoadStatus.FAILED.equals(status)) {
			sStatus = "FAILED";
		}
		
		mWebViewClient.onPageFinished(view, url, sStatus);
	}
	
	@Override
	public void openFileChooser(XWalkView view, ValueCallback<Uri> chosenFileUriCallback, String acceptType, String capture) {
		super.openFileChooser(view, chosenFileUriCallback, acceptType, capture);
		// The client's activity must be an ApplicationActivity, or this cast throws.
		ApplicationActivity applicationActivity = (ApplicationActivity) mWebViewClient.getActivity();
		applicationActivity.registerFileChooserCallback(mWebView, chosenFileUriCallback);
	}
	
}
