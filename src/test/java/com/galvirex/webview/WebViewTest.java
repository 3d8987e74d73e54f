package com.galvirex.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import com.galvirex.android.application.ApplicationActivity;
import com.galvirex.event.EventService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    private final List<Object> mEvents = new ArrayList<Object>();
    private ActivityController<ApplicationActivity> mController;
    private ApplicationActivity mActivity;

    private void listen(String event) {
        EventService.getInstance().addEventListener(event, event, new EventService.EventHandler() {
            @Override
            public void call(Object eventContext) {
                mEvents.add(eventContext);
            }
        });
    }

    @Before
    public void startApp() {
        mController = Robolectric.buildActivity(ApplicationActivity.class).setup();
        mActivity = mController.get();
    }

    @Test
    public void createsViewThatLoadedUrlAndReportsLoads() {
        listen(EventService.PAGE_LOAD_STARTED);
        listen(EventService.PAGE_LOAD_ENDED);
        AGWebViewFactory factory = new AGWebViewFactory(mActivity);

        AGWebView webView = (AGWebView) factory.createWebView("file:///android_asset/www/index.html");
        factory.createWebView("file:///android_asset/www/missing.html");
        new AGXWalkUIClient((XWalkView) webView.getView(), new AGWebViewClient(mActivity))
                .onPageLoadStopped((XWalkView) webView.getView(), "page", XWalkUIClient.LoadStatus.CANCELLED);

        assertSame(webView, webView.getCordovaFacade().getCordovaWebView());
        assertEquals("file:///android_asset/www/index.html", mEvents.get(0));
        assertEquals("FINISHED", ((Map<?, ?>) mEvents.get(1)).get("status"));
        assertEquals("FAILED", ((Map<?, ?>) mEvents.get(3)).get("status"));
        assertEquals("CANCELLED", ((Map<?, ?>) mEvents.get(4)).get("status"));
    }

    @Test
    public void fileChooserHandsChosenUriOnceOrNullWhenCancelled() {
        XWalkView view = (XWalkView) mActivity.getWebView().getView();
        AGXWalkUIClient client = new AGXWalkUIClient(view, new AGWebViewClient(mActivity));
        Uri chosen = Uri.parse("content://files/photo.png");
        final List<Uri> received = new ArrayList<Uri>();

        client.openFileChooser(view, received::add, "image/*", "");
        Intent chooser = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(mActivity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(chosen));
        shadowOf(mActivity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(chosen));

        client.openFileChooser(view, received::add, "image/*", "");
        chooser = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        shadowOf(mActivity).receiveResult(chooser, Activity.RESULT_CANCELED, null);

        assertEquals(2, received.size());
        assertEquals(chosen, received.get(0));
        assertEquals(null, received.get(1));
    }

    @Test
    public void keyboardActionButtonFiresWithWebViewAsContext() {
        listen(EventService.ACTION_BUTTON_PRESSED);

        mActivity.getWebView().getView().onCreateInputConnection(new EditorInfo())
                .performEditorAction(EditorInfo.IME_ACTION_GO);

        assertEquals(1, mEvents.size());
        assertSame(mActivity.getWebView(), mEvents.get(0));
    }

    @Test
    public void activityPauseAndResumeDriveTheTimers() {
        XWalkView view = (XWalkView) mActivity.getWebView().getView();

        view.pauseTimers();
        assertFalse(view.areTimersPaused());

        mController.pause();
        assertTrue(view.areTimersPaused());
        mController.resume();
        assertFalse(view.areTimersPaused());
    }
}
