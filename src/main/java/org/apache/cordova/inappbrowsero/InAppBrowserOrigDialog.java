/*
 * A dialog whose back button moves back in its InAppBrowserOrig's history when hardwareBack() and
 * canGoBack() both return true. Otherwise it closes through the browser, or dismisses itself when
 * no browser is set.
 */
package org.apache.cordova.inappbrowsero;

import android.app.Dialog;
import android.content.Context;

public class InAppBrowserOrigDialog extends Dialog {
	Context context;
	InAppBrowserOrig inAppBrowser = null;

    public InAppBrowserOrigDialog(Context context, int theme) {
        super(context, theme);
       this.context = context;
    }

    public void setInAppBroswer(InAppBrowserOrig browser) {
       this.inAppBrowser = browser;
    }

    public void onBackPressed () {
    	if (this.inAppBrowser == null) {
    		this.dismiss();
    	} else {
		    if (this.inAppBrowser.hardwareBack() && this.inAppBrowser.canGoBack()) {
			   this.inAppBrowser.goBack();
		    }else{
			   this.inAppBrowser.closeDialog();
		    }
    	}
	}
}
