/*
 * Stand-in for Crosswalk's XWalkView (a browser engine, not served as a package): a plain
 * FrameLayout that renders nothing. load() checks that the URL can be read and reports the load
 * to the UI client.
 */
package org.xwalk.core;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import java.io.InputStream;
import java.net.URL;

public class XWalkView extends FrameLayout {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private XWalkUIClient mUIClient;
    private boolean mTimersPaused;

    public XWalkView(Context context, Activity activity) {
        super(context);
    }

    public void setUIClient(XWalkUIClient client) {
        mUIClient = client;
    }

    /**
     * Reports start and stop before returning, unlike Crosswalk, which loads and renders the page
     * asynchronously.
     */
    public void load(String url, String content) {
        mUIClient.onPageLoadStarted(this, url);
        XWalkUIClient.LoadStatus status = XWalkUIClient.LoadStatus.FINISHED;
        try {
            InputStream stream = url.startsWith(ASSET_PREFIX)
                    ? getContext().getAssets().open(url.substring(ASSET_PREFIX.length()))
                    : new URL(url).openStream();
            stream.close();
        } catch (Exception exp) {
            status = XWalkUIClient.LoadStatus.FAILED;
        }
        mUIClient.onPageLoadStopped(this, url, status);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new BaseInputConnection(this, false);
    }

    public void pauseTimers() {
        mTimersPaused = true;
    }

    public void resumeTimers() {
        mTimersPaused = false;
    }

    public boolean areTimersPaused() {
        return mTimersPaused;
    }
}
