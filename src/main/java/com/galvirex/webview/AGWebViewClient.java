package com.galvirex.webview;

import android.app.Activity;
import android.graphics.Bitmap;

import com.galvirex.event.EventService;

import org.xwalk.core.XWalkView;

import java.util.HashMap;
import java.util.Map;

/**
 * Fires the page load events of a web view.
 */
public class AGWebViewClient {

    private final Activity mActivity;

    public AGWebViewClient(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void onPageStarted(XWalkView view, String url, Bitmap favicon) {
        EventService.getInstance().fireEvent(EventService.PAGE_LOAD_STARTED, url);
    }

    /**
     * The event context is a map holding the "url" and its load "status".
     */
    public void onPageFinished(XWalkView view, String url, String status) {
        Map<String, String> eventContext = new HashMap<String, String>();
        eventContext.put("url", url);
        eventContext.put("status", status);
        EventService.getInstance().fireEvent(EventService.PAGE_LOAD_ENDED, eventContext);
    }
}
