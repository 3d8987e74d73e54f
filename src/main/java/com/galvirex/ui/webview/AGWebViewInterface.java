package com.galvirex.ui.webview;

import android.view.View;

public interface AGWebViewInterface {
    void loadUrl(String url);

    View getView();

    void pauseTimers();

    void resumeTimers();
}
