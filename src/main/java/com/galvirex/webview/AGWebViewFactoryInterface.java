package com.galvirex.webview;

import com.galvirex.ui.webview.AGWebViewInterface;

public interface AGWebViewFactoryInterface {
    AGWebViewInterface createWebView(String url);
}
