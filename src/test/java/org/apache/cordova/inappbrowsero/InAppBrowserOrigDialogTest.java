/*
 * Tests the back button in InAppBrowserOrigDialog. With hardware back on and web history present,
 * a back press steps back in the web view and keeps the dialog open; otherwise it closes the
 * dialog. show() opens a page through InAppBrowserOrig, takes the newest dialog from ShadowDialog
 * and can seed the history of its web view.
 */
package org.apache.cordova.inappbrowsero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InAppBrowserOrigDialogTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh host activity.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Pushing two entries leaves the second current, so there is a page to go back to.
     */
    private InAppBrowserOrigDialog show(boolean hardwareBack, boolean withHistory) {
        new InAppBrowserOrig(hardwareBack).showWebPage(mActivity, "https://example.org/first");
        // Assumes showWebPage shows its dialog at once, so the latest dialog is this one.
        InAppBrowserOrigDialog dialog = (InAppBrowserOrigDialog) ShadowDialog.getLatestDialog();
        if (withHistory) {
            shadowOf(webView(dialog)).pushEntryToHistory("https://example.org/first");
            shadowOf(webView(dialog)).pushEntryToHistory("https://example.org/second");
        }
        return dialog;
    }

    private static WebView webView(InAppBrowserOrigDialog dialog) {
        // Assumes the web view is the first child of the dialog's content view.
        return (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void backGoesBackInHistoryWhenHardwareBackIsOn() {
        InAppBrowserOrigDialog dialog = show(true, true);

        dialog.onBackPressed();

        assertTrue(dialog.isShowing());
        assertEquals(1, shadowOf(webView(dialog)).getGoBackInvocations());
    }

    @Test
    public void backClosesBrowserWithoutHistoryOrWithHardwareBackOff() {
        InAppBrowserOrigDialog noHistory = show(true, false);
        noHistory.onBackPressed();
        assertFalse(noHistory.isShowing());

        // A second dialog in the same test; getLatestDialog now returns this new one.
        InAppBrowserOrigDialog keyOff = show(false, true);
        keyOff.onBackPressed();
        assertFalse(keyOff.isShowing());
        // Zero go-back calls shows that, with hardware back off, history is not used even though
        // it exists.
        assertEquals(0, shadowOf(webView(keyOff)).getGoBackInvocations());
    }

    @Test
    public void dialogWithoutBrowserDismissesItself() {
        // Built directly with no browser behind it, so a back press can only dismiss.
        InAppBrowserOrigDialog dialog = new InAppBrowserOrigDialog(mActivity, android.R.style.Theme_NoTitleBar);
        dialog.show();

        dialog.onBackPressed();

        assertFalse(dialog.isShowing());
    }
}
