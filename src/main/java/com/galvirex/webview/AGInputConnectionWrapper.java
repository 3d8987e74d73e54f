package com.galvirex.webview;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.galvirex.event.EventService;

/**
 * Fires the keyboard's action button press with the web view as context.
 */
public class AGInputConnectionWrapper extends InputConnectionWrapper {

    private final AGWebView mAGWebView;

    public AGInputConnectionWrapper(InputConnection target, AGWebView agWebView) {
        super(target, true);
        mAGWebView = agWebView;
    }

    @Override
    public boolean performEditorAction(int editorAction) {
        EventService.getInstance().fireEvent(EventService.ACTION_BUTTON_PRESSED, mAGWebView);
        return super.performEditorAction(editorAction);
    }
}
