/*
 * A Crosswalk view that wraps each input connection it creates in an AGInputConnectionWrapper
 * bound to its AGWebView. It ignores pauseTimers, so timers stop only through pauseTimersForReal.
 */
package com.galvirex.webview;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.galvirex.ui.webview.AGWebViewIntentInterface;

import java.lang.ref.WeakReference;

import org.xwalk.core.XWalkView;

class XWalkViewWithEventsSupport extends XWalkView implements AGWebViewIntentInterface {

	/**
	 * Held weakly so this view does not keep the AGWebView alive; once it is collected, get()
	 * returns null and that null goes to the wrapper.
	 */
	private final WeakReference<AGWebView> mAGWebViewWeakReference;

	public XWalkViewWithEventsSupport(Context context, Activity activity, AGWebView agWebView) {
		super(activity, activity);

		mAGWebViewWeakReference = new WeakReference<AGWebView>(agWebView);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo ei) {
		InputConnection inputConnection = super.onCreateInputConnection(ei);

		return (inputConnection != null)
				? new AGInputConnectionWrapper(inputConnection, mAGWebViewWeakReference.get())
				: null;
	}

	@Override
	public void pauseTimers() {
		// Ignore
	}

	public void pauseTimersForReal() {
		super.pauseTimers();
	}
}
