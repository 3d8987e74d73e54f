/*
 * Stand-in for Apache Cordova's CordovaWebView (Cordova's framework is not served as a Maven
 * package): an empty type that the web view is handed on as.
 */
package org.apache.cordova;

/**
 * Has no methods, unlike Cordova's interface.
 */
public interface CordovaWebView {
}
