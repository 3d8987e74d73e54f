package com.galvirex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvirex.wrapper.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageGalleryActivityTest {

    private final AtomicInteger mRequests = new AtomicInteger();
    private File mFilesDir;
    private File mGalleryDir;
    private HttpServer mServer;
    private String mServerUrl;

    @Before
    public void startServer() throws Exception {
        mFilesDir = RuntimeEnvironment.getApplication().getFilesDir();
        mGalleryDir = new File(mFilesDir, "image-gallery_temp");
        final byte[] png = Files.readAllBytes(png("served.png", 50).toPath());
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            mRequests.incrementAndGet();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // "dXNlcjpwYXNz" is the Base64 form of "user:pass".
            int status = !exchange.getRequestURI().getPath().startsWith("/images/") ? 404
                    : "Basic dXNlcjpwYXNz".equals(auth) ? 200 : 401;
            exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"gallery\"");
            exchange.sendResponseHeaders(status, status == 200 ? png.length : -1);
            if (status == 200) {
                exchange.getResponseBody().write(png);
            }
            exchange.close();
        });
        mServer.start();
        mServerUrl = "http://user:pass@127.0.0.1:" + mServer.getAddress().getPort();
    }

    @After
    public void stopServer() {
        mServer.stop(0);
    }

    private File png(String name, int width) throws Exception {
        File file = new File(mFilesDir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private ImageGalleryActivity open(String... images) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class)
                .putStringArrayListExtra("images", new ArrayList<String>(Arrays.asList(images)));
        return Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
    }

    private int imageWidth(ImageGalleryActivity activity, int index) {
        ImageView view = (ImageView) gallery(activity).getChildAt(index);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private ViewGroup gallery(ImageGalleryActivity activity) {
        return (ViewGroup) activity.findViewById(R.id.galleryview);
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void showsLocalImagesDownsampledAndDownloadedOnes() throws Exception {
        String wide = png("wide.png", 800).getPath();
        String narrow = png("narrow.png", 100).getPath();

        final ImageGalleryActivity activity = open(wide, narrow, mServerUrl + "/images/a.png");
        waitFor(() -> gallery(activity).getChildCount() == 3);

        assertEquals(3, gallery(activity).getChildCount());
        assertEquals(800 / (800 / activity.getResources().getDisplayMetrics().widthPixels), imageWidth(activity, 0));
        assertEquals(100, imageWidth(activity, 1));
        assertEquals(50, imageWidth(activity, 2));
        assertTrue(new File(mGalleryDir, "127.0.0.1/images/a.png").isFile());
    }

    @Test
    public void refusesPathOutsideGalleryAndAddsNoImageOnFailure() throws Exception {
        final ImageGalleryActivity activity = open(mServerUrl + "/../../escaped.png", mServerUrl + "/missing.png",
                new File(mFilesDir, "absent.png").getPath());
        waitFor(() -> mRequests.get() > 0);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        assertFalse(new File(mFilesDir, "escaped.png").exists());
        assertEquals(1, mRequests.get());
        assertEquals(0, gallery(activity).getChildCount());
        assertFalse(new File(mGalleryDir, "127.0.0.1/missing.png").exists());
    }

    @Test
    public void reusesCachedFileAndRemovesOldOnes() throws Exception {
        File cached = new File(mGalleryDir, "127.0.0.1/images/cached.png");
        cached.getParentFile().mkdirs();
        png("cached.png", 60).renameTo(cached);
        final File old = new File(mGalleryDir, "127.0.0.1/images/old.png");
        png("old.png", 60).renameTo(old);
        old.setLastModified(System.currentTimeMillis() - 6 * 24 * 3600 * 1000L);

        ImageGalleryActivity activity = open(mServerUrl + "/images/cached.png");
        waitFor(() -> !old.exists());

        assertEquals(60, imageWidth(activity, 0));
        assertEquals(0, mRequests.get());
        assertFalse(old.exists());
        assertTrue(cached.exists());
    }

    @Test
    public void closeButtonFinishes() {
        ImageGalleryActivity activity = open();

        activity.findViewById(R.id.close_button).performClick();

        assertTrue(activity.isFinishing());
    }
}
