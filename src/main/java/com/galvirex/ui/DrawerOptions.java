/*
 * Keeps the drawer and layer settings, starting from built-in defaults and overwriting only the
 * values a drawers configuration supplies. A configuration map is read in three sections, left,
 * right and options, and each section is applied only when it is present and non-empty. Keys
 * missing from a section keep their current values, so repeated updates layer on top of each
 * other. When a drawer's web view id changes, a flag is raised that stays set until the matching
 * setter clears it.
 */
package com.galvirex.ui;

import com.galvirex.json.AGJsonArray;
import com.galvirex.json.AGJsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

/**
 * Holds the settings of the left and right drawers and the layer, starting from default
 * values and updated from the drawers configuration.
 */
public class DrawerOptions {

	private static final String OPTIONS = "options";
	private static final String SHOW_SHADOW = "showShadow";

	private static final String LEFT = "left";
	private static final String RIGHT = "right";
	private static final String WIDTH_OF_DRAWER_IN_PIXELS = "widthOfDrawerInPixels";
	private static final String OPEN_GESTURES = "openGestures";
	private static final String CLOSE_GESTURES = "closeGestures";
	private static final String SCRIM_COLOR = "scrimColor";
	private static final String DIAGONAL_THRESHOLD = "diagonalThreshold";
	private static final String VERTICAL_THRESHOLD = "verticalThreshold";
	private static final String SHOW_ON_APP_LOAD = "showOnAppLoad";
	private static final String WIDTH_OF_LAYER_IN_PIXELS = "widthOfLayerInPixels";

	private static final String TRUE = "true";
	private static final String ID = "id";

	private static final int DEFAULT_DRAWER_SIZE = 240;
	private static final int DEFAULT_LAYER_SIZE = 0;

	/**
	 * Defaults in effect until a configuration supplies a value: both drawers 240 px wide, layer
	 * width 0, shadow on, and both drawers hidden at app load.
	 */
	private boolean mShowsShadow = true;
	private int mLeftWidthOfDrawerInPixels = DEFAULT_DRAWER_SIZE;
	private int mRightWidthOfDrawerInPixels = DEFAULT_DRAWER_SIZE;
	private String mScrimColor = "#99000000";
	private List<String> mCloseGestures = Arrays.asList("panbezelcenterview", "tapcenterview");
	private List<String> mOpenGestures = Arrays.asList("panbezelcenterview");
	private int mWidthOfLayerInPixels = DEFAULT_LAYER_SIZE;
	private boolean mLeftShowOnAppLoad = false;
	private boolean mRightShowOnAppLoad = false;

	/**
	 * Raised by update when a drawer's id changes; update never resets them, only the setters do.
	 */
	private boolean mLeftDrawerWebViewChanged = false;
	private boolean mRightDrawerWebViewChanged = false;

	/**
	 * Start empty, so the first non-empty id a configuration gives counts as a change.
	 */
	private String mLeftWebViewId = "";
	private String mRightWebViewId = "";

	private float mDiagonalThreshold = -5f;

	private float mVerticalThreshold = 5f;

	public void update(AGJsonObject json) {
		if (json != null)
			update(json.toMap());
	}

	public boolean getShowsShadow() {
		return mShowsShadow;
	}

	/**
	 * Accepts the map form of the configuration, with JSON arrays still inside as values. A null
	 * map or an absent or empty section changes nothing.
	 */
	public void update(Map drawersConfig) {
		if (drawersConfig != null) {
			Map left = (Map) drawersConfig.get(LEFT);
			if (left != null && left.size() > 0) {
				String id = getString(left, ID, mLeftWebViewId);
				// Compared ignoring case, so "menu" followed by "Menu" raises no flag. A section
				// without an id passes the current id as the default and so raises none either.
				if (!mLeftWebViewId.equalsIgnoreCase(id)) {
					mLeftDrawerWebViewChanged = true;
				}

				mLeftWebViewId = id;

				// Width and show-on-app-load are read from the same left section that held the id.
				mLeftWidthOfDrawerInPixels = getInt(left, WIDTH_OF_DRAWER_IN_PIXELS, mLeftWidthOfDrawerInPixels);
				mLeftShowOnAppLoad = getBoolean(left, SHOW_ON_APP_LOAD, mLeftShowOnAppLoad);
			}
			Map right = (Map) drawersConfig.get(RIGHT);
			if (right != null && right.size() > 0) {

				String id = getString(right, ID, mRightWebViewId);
				if (!mRightWebViewId.equalsIgnoreCase(id)) {
					mRightDrawerWebViewChanged = true;
				}
				mRightWebViewId = id;

				mRightWidthOfDrawerInPixels = getInt(right, WIDTH_OF_DRAWER_IN_PIXELS, mRightWidthOfDrawerInPixels);
				mRightShowOnAppLoad = getBoolean(right, SHOW_ON_APP_LOAD, mRightShowOnAppLoad);
			}

			// The options section holds the settings shared by both drawers, the scrim, the layer
			// width, the gestures and the thresholds.
			Map options = (Map) drawersConfig.get(OPTIONS);
			if (options != null && options.size() > 0) {
				mShowsShadow = getBoolean(options, SHOW_SHADOW, mShowsShadow);
				mScrimColor = getString(options, SCRIM_COLOR, mScrimColor);
				mWidthOfLayerInPixels = getInt(options, WIDTH_OF_LAYER_IN_PIXELS, mWidthOfLayerInPixels);
				// Gesture names are lower-cased once here, so matching against them later does not
				// depend on the case used in the configuration.
				mOpenGestures = toLowerCase(getList(options, OPEN_GESTURES, mOpenGestures));
				mCloseGestures = toLowerCase(getList(options, CLOSE_GESTURES, mCloseGestures));
				mDiagonalThreshold = getFloat(options, DIAGONAL_THRESHOLD, mDiagonalThreshold);
				mVerticalThreshold = getFloat(options, VERTICAL_THRESHOLD, mVerticalThreshold);
			}

		}
	}

	/**
	 * Always builds a new list, leaving the input untouched, and uses the English locale so the
	 * result does not change with the device language.
	 */
	private List<String> toLowerCase(List<String> list) {
		List<String> newList = new ArrayList<String>(list.size());
		for (String value : list) {
			newList.add(value.toLowerCase(Locale.ENGLISH));
		}
		return newList;
	}

	/**
	 * Expects the stored value to be a JSONArray and converts it to strings. When the key is
	 * absent, the current list is returned unchanged.
	 */
	private List<String> getList(Map map, String property, List<String> defaultValue) {
		if (map.containsKey(property)) {
			JSONArray array = (JSONArray) map.get(property);
			AGJsonArray agJsonArray = new AGJsonArray(array);
			defaultValue = agJsonArray.toListOfString();
		}
		return defaultValue;
	}

	public List<String> getOpenGestures() {
		return mOpenGestures;
	}

	public List<String> getCloseGestures() {
		return mCloseGestures;
	}

	public boolean getLeftShowOnAppLoad() {
		return mLeftShowOnAppLoad;
	}

	public boolean getRightShowOnAppLoad() {
		return mRightShowOnAppLoad;
	}

	/**
	 * Parses the value's string form as an integer. A value such as "320" gives 320, while "320.5"
	 * or "abc" fails to parse, the exception is ignored and the current value is kept.
	 */
	private int getInt(Map map, String property, int defaultValue) {
		if (map.containsKey(property)) {
			try {
				return new Integer(map.get(property).toString());
			} catch (Exception exp) {
			}
		}
		return defaultValue;
	}

	private String getString(Map options, String property, String defaultValue) {
		if (options.containsKey(property)) {
			return options.get(property).toString();
		}
		return defaultValue;
	}

	/**
	 * Parses the value's string form as a float, so "-7.5" gives -7.5. Unlike getInt, a parse
	 * error here is not caught.
	 */
	private float getFloat(Map options, String property, float defaultValue) {
		if (options.containsKey(property)) {
			defaultValue = new Float(getString(options, property, String.valueOf(defaultValue)));
		}
		return defaultValue;
	}

	/**
	 * Only the text "true", in any case, gives true, so "TRUE" or a Boolean true gives true, while
	 * "yes" or "1" gives false. The current value is kept only when the key is absent.
	 */
	private boolean getBoolean(Map options, String property, boolean defaultValue) {

		if (options.containsKey(property)) {
			return options.containsKey(property) && TRUE.equalsIgnoreCase(options.get(property).toString());
		}
		return defaultValue;
	}

	public String getScrimColor() {
		return mScrimColor;
	}

	public int getLeftWidthOfDrawerInPixels() {
		return mLeftWidthOfDrawerInPixels;
	}

	public int getRightWidthOfDrawerInPixels() {
		return mRightWidthOfDrawerInPixels;
	}

	public int getWidthOfLayerInPixels() {
		return mWidthOfLayerInPixels;

	}

	public void setRightWidthOfDrawerInPixels(int rightWidthOfDrawerInPixels) {
		this.mRightWidthOfDrawerInPixels = rightWidthOfDrawerInPixels;
	}

	public void setLeftWidthOfDrawerInPixels(int leftWidthOfDrawerInPixels) {
		this.mLeftWidthOfDrawerInPixels = leftWidthOfDrawerInPixels;
	}

	public boolean isLeftDrawerWebViewChanged() {
		return mLeftDrawerWebViewChanged;
	}

	public boolean isRightDrawerWebViewChanged() {
		return mRightDrawerWebViewChanged;
	}

	/**
	 * Called from outside to clear the change flag once the new drawer web view has been handled.
	 */
	public void setLeftDrawerWebViewChanged(boolean leftDrawerWebViewChanged) {
		this.mLeftDrawerWebViewChanged = leftDrawerWebViewChanged;
	}

	public void setRightDrawerWebViewChanged(boolean rightDrawerWebViewChanged) {
		this.mRightDrawerWebViewChanged = rightDrawerWebViewChanged;
	}

	public String getLeftWebViewId() {
		return mLeftWebViewId;
	}

	public String getRightWebViewId() {
		return mRightWebViewId;
	}

	public float getDiagonalThreshold() {
		return mDiagonalThreshold;
	}

	public float getVerticalThreshold() {
		return mVerticalThreshold;
	}
}
