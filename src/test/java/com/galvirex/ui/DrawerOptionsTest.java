package com.galvirex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvirex.json.AGJsonObject;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerOptionsTest {

    private final DrawerOptions mOptions = new DrawerOptions();

    private void update(String json) throws Exception {
        mOptions.update(new AGJsonObject(new JSONObject(json)));
    }

    @Test
    public void appliesLeftRightAndOptions() throws Exception {
        update("{left: {id: 'menu', widthOfDrawerInPixels: 300, showOnAppLoad: 'TRUE'},"
                + " right: {id: 'side', widthOfDrawerInPixels: '200'},"
                + " options: {showShadow: false, scrimColor: '#11223344', widthOfLayerInPixels: 50,"
                + " openGestures: ['PanNavBar', 'PanCenterView'], closeGestures: ['TapCenterView'],"
                + " diagonalThreshold: 1.5, verticalThreshold: '2'}}");

        assertEquals("menu", mOptions.getLeftWebViewId());
        assertTrue(mOptions.isLeftDrawerWebViewChanged() && mOptions.isRightDrawerWebViewChanged());
        assertEquals(300, mOptions.getLeftWidthOfDrawerInPixels());
        assertEquals(200, mOptions.getRightWidthOfDrawerInPixels());
        assertTrue(mOptions.getLeftShowOnAppLoad());
        assertFalse(mOptions.getRightShowOnAppLoad());
        assertFalse(mOptions.getShowsShadow());
        assertEquals("#11223344", mOptions.getScrimColor());
        assertEquals(50, mOptions.getWidthOfLayerInPixels());
        assertEquals(Arrays.asList("pannavbar", "pancenterview"), mOptions.getOpenGestures());
        assertEquals(Arrays.asList("tapcenterview"), mOptions.getCloseGestures());
        assertEquals(1.5f, mOptions.getDiagonalThreshold(), 0f);
        assertEquals(2f, mOptions.getVerticalThreshold(), 0f);
    }

    @Test
    public void missingOrEmptySectionsKeepEarlierValues() throws Exception {
        update("{left: {}, options: {}}");

        assertEquals(240, mOptions.getLeftWidthOfDrawerInPixels());
        assertEquals(240, mOptions.getRightWidthOfDrawerInPixels());
        assertTrue(mOptions.getShowsShadow());
        assertEquals("#99000000", mOptions.getScrimColor());
        assertEquals(Arrays.asList("panbezelcenterview"), mOptions.getOpenGestures());
        assertFalse(mOptions.isLeftDrawerWebViewChanged());
    }

    @Test
    public void webViewChangedOnlyWhenIdChangesOtherThanInCase() throws Exception {
        update("{left: {id: 'menu'}}");
        mOptions.setLeftDrawerWebViewChanged(false);

        update("{left: {id: 'MENU'}}");
        assertFalse(mOptions.isLeftDrawerWebViewChanged());

        update("{left: {id: 'other'}}");
        assertTrue(mOptions.isLeftDrawerWebViewChanged());
    }

    @Test
    public void badValuesFallBackOrReadFalse() throws Exception {
        update("{left: {widthOfDrawerInPixels: 240.5, showOnAppLoad: true},"
                + " options: {widthOfLayerInPixels: 'wide', showShadow: 'yes'}}");

        assertEquals(240, mOptions.getLeftWidthOfDrawerInPixels());
        assertEquals(0, mOptions.getWidthOfLayerInPixels());
        assertTrue(mOptions.getLeftShowOnAppLoad());
        assertFalse(mOptions.getShowsShadow());
    }
}
