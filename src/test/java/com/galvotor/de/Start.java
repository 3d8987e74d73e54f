/*
 * Launches activities under Robolectric with native graphics to produce screenshots and console
 * output, not assertions. The app test starts the launcher activity and prints each page-load
 * event. The gallery test opens the image gallery with paths taken from a system property and
 * waits until the images appear. Both tests then render the window's decor view to a PNG under
 * target.
 */
package com.galvotor.de;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.galvirex.android.application.ApplicationActivity;
import com.galvirex.event.EventService;
import com.galvirex.ui.ImageGalleryActivity;
import com.galvirex.wrapper.R;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way Android does, under Robolectric; see the README for the commands.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void app() throws Exception {
        // Only prints; it is registered before setup so loads fired while the activity starts are
        // caught.
        EventService.getInstance().addEventListener(EventService.PAGE_LOAD_ENDED, new EventService.EventHandler() {
            @Override
            public void call(Object eventContext) {
                System.out.println("Page load ended: " + eventContext);
            }
        });
        Activity activity = Robolectric.buildActivity(ApplicationActivity.class).setup().get();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        // FileOutputStream throws if the target folder does not exist.
        screenshot(activity, "target/app.png");
    }

    @Test
    public void gallery() throws Exception {
        // The property is comma-separated; when it is unset, "".split(",") yields one empty
        // string, so images.size() is 1, not 0.
        ArrayList<String> images = new ArrayList<String>(Arrays.asList(System.getProperty("images", "").split(",")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class)
                .putStringArrayListExtra("images", images);
        Activity activity = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        ViewGroup gallery = (ViewGroup) activity.findViewById(R.id.galleryview);
        // Polls up to 250 times with 20 ms sleeps, about five seconds, running queued main-looper
        // work each round and stopping once there is one child per image; for 3 images it stops at
        // 3 children, and a timeout still goes on to the screenshot.
        for (int i = 0; i < 250 && gallery.getChildCount() < images.size(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        System.out.println("The gallery shows " + gallery.getChildCount() + " of " + images.size() + " images");
        screenshot(activity, "target/gallery.png");
    }

    private static void screenshot(Activity activity, String path) throws Exception {
        // Runs pending main-thread work first so layout and posted updates appear in the image.
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view; createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + path);
    }
}
