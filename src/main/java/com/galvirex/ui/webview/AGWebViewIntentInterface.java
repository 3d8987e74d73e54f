package com.galvirex.ui.webview;

/**
 * Marks a view that can start intents, such as the file chooser, through its activity.
 */
public interface AGWebViewIntentInterface {
}
