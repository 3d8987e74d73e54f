/*
 * Stand-in for ScrollGalleryView (not served as a package): a LinearLayout that shows each added
 * bitmap in an ImageView.
 */
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ScrollGalleryView extends LinearLayout {

    /**
     * This stub only stores size, zoom and fragment manager; the library uses them for thumbnails,
     * zooming and its page fragments.
     */
    private int mThumbnailSize;
    private boolean mZoom;
    private FragmentManager mFragmentManager;

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGalleryView setThumbnailSize(int thumbnailSize) {
        mThumbnailSize = thumbnailSize;
        return this;
    }

    public ScrollGalleryView setZoom(boolean zoom) {
        mZoom = zoom;
        return this;
    }

    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public ScrollGalleryView addImage(Bitmap image) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(image);
        addView(imageView);
        return this;
    }
}
