/*
 * Shows a zoomable, scrollable gallery of images whose paths or URLs come in the launching intent.
 * A local path is decoded straight away. A remote URL is first cached as a file under a temporary
 * folder in the app's user files and then decoded. Both paths go through a loading handler, whose
 * loaded callback decodes the file, scales it down to the screen width and adds it to the gallery.
 * Each time the activity is created, cached files older than five days are removed from that
 * folder.
 */
package com.galvirex.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;

import com.galvirex.android.application.AGAndroidApplicationInterface;
import com.galvirex.httpclient.AGFileAsyncHttpResponseHandler;
import com.galvirex.httpclient.AGHttpClient;
import com.galvirex.utils.AGFileUtils;
import com.galvirex.wrapper.R;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

public class ImageGalleryActivity extends FragmentActivity {

	private static final String IMAGE_GALLERY_TEMP_FOLDER = "image-gallery_temp/";
	private static final String TAG = ImageGalleryActivity.class.getName();

	private ScrollGalleryView scrollGalleryView;
	private BitmapFactory.Options mOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagegallery);


		// The intent must carry a string list under "images", and the gallery shows those images
		// in list order.
		ArrayList<String> images = getIntent().getExtras().getStringArrayList("images");
		scrollGalleryView = findViewById(R.id.galleryview);
		scrollGalleryView.setThumbnailSize(100);
			scrollGalleryView.setZoom(true).setFragmentManager(getSupportFragmentManager());
		for (String image : images) {
				// Remote images arrive through an asynchronous download, so they can be added out
				// of list order.
				loadImage(image, new ImageLoadingHandler() {
					@Override
					public void loaded(String absoluteFilePath) {
						BitmapFactory.Options dimensionOptions = new BitmapFactory.Options();
						// This pass only reads the image's width and height, with no pixel data,
						// so the bitmap returned here is null.
						dimensionOptions.inJustDecodeBounds = true;
						Bitmap bitmap = BitmapFactory.decodeFile(absoluteFilePath, dimensionOptions);
						
						Display display = getWindowManager().getDefaultDisplay();
						Point size = new Point();
						display.getSize(size);


						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inPreferredConfig = Bitmap.Config.ARGB_8888;
						// The sample size is integer-divided from the widths. A 3000 px wide image
						// on a 1080 px wide screen gives 3000 / 1080 = 2, while images no wider
						// than the screen are decoded at full size.
						if (dimensionOptions.outWidth > size.x) {
							options.inSampleSize = dimensionOptions.outWidth / size.x;
						}

						bitmap = BitmapFactory.decodeFile(absoluteFilePath, options);
						// A missing or undecodable file gives no bitmap and adds no image.
						if (bitmap != null) {
							scrollGalleryView.addImage(bitmap);
						}
					}

					@Override
					public void error(Throwable error) {

					}
				});
			}

		Button close = findViewById(R.id.close_button);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// Cleanup runs after loading has started, and a cached file that is still recent enough is
		// not touched by it.
		cleanFilesCache(IMAGE_GALLERY_TEMP_FOLDER);
	}

	private void cleanFilesCache(String folder) {
		// Remove downloaded images older than five days
		try {
			File filesDirFile = new File(
					((AGAndroidApplicationInterface) getApplication()).getSteroidsApplication()
							.getApplicationDescription()
							.getUserFiles()
							.getFullPath());

			File searchDirectory = new File(filesDirFile, folder);

			if (searchDirectory.exists() && searchDirectory.isDirectory()) {
				Calendar cal = Calendar.getInstance();
				// The cutoff is the current time minus five days. Only files older than that are
				// removed.
				cal.add(Calendar.DATE, -5);
				AGFileUtils.removeOlderFilesAsync(searchDirectory, cal, 500L);
			}

		} catch (IOException exp) {
			Log.e(TAG, "Error on cleanFilesCache", exp);
		}
	}

	/**
	 * A non-remote string is passed to the handler as a local file path without being checked.
	 */
	private void loadImage(String image, ImageLoadingHandler loadingHandler) {

		if (AGFileUtils.isRemoteUrl(image)) {
			try {
				URL imageUrl = new URL(image);
				downloadImage(imageUrl, loadingHandler);
			} catch (MalformedURLException exp) {
				loadingHandler.error(exp);
			}
		} else {
			loadingHandler.loaded(image);
		}
	}

	/**
	 * Resolves the target under the user files folder and checks its canonical path. Only paths
	 * that stay inside the temporary gallery folder are accepted, so a URL path such as "/../../x"
	 * that resolves outside it throws IOException. The parent directories are created only after
	 * this check passes.
	 */
	private File createValidTargetFile(String filenameWithPath) throws IOException {
		File filesDirFile = new File(
				((AGAndroidApplicationInterface) getApplication()).getSteroidsApplication().getApplicationDescription()
						.getUserFiles().getFullPath());
		File target = new File(filesDirFile, filenameWithPath);
		String baseFolderPath = new File(filesDirFile, IMAGE_GALLERY_TEMP_FOLDER).getCanonicalPath();
		if (!target.getCanonicalPath().startsWith(baseFolderPath + File.separator)) {
			throw new IOException("Target file is outside of the image gallery folder: " + filenameWithPath);
		}
		AGFileUtils.createParentDirectory(target);
		return target;
	}


	private void downloadImage(final URL imageUrl, final ImageLoadingHandler loadingHandler) {

		try {
			// The cache file path is the URL's host followed by its path, so two hosts serving the
			// same path keep separate cached files.
			File target = createValidTargetFile(IMAGE_GALLERY_TEMP_FOLDER+imageUrl.getHost()+imageUrl.getFile());
			// A file already cached from an earlier download is used again without any network
			// request.
			if(target.exists()){
				loadingHandler.loaded(target.getAbsolutePath());
			}else{
				AGHttpClient client = new AGHttpClient();
				// Any credentials embedded in the URL are set on the client as basic
				// authentication before the request is made.
				client.setBasicAuthFromUrl(imageUrl.toString());
				client.get(getApplication().getApplicationContext(), imageUrl.toString(),
						new AGFileAsyncHttpResponseHandler(target) {

							@Override
							public void onSuccess(int statusCode, Header[] headers, File file) {
								loadingHandler.loaded(file.getAbsolutePath());
							}

							@Override
							public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
								// No cached file is kept, so the next opening downloads again.
								file.delete();
								loadingHandler.error(error);
							}
						});
			}
		} catch (IOException exp) {
			loadingHandler.error(exp);
		} catch (URISyntaxException exp) {
			loadingHandler.error(exp);
		}
	}

	/**
	 * Callbacks for a single image. Exactly one of the two is called for each image passed to
	 * loadImage.
	 */
	interface ImageLoadingHandler {
		public void loaded(String absoluteFilePath);
		public void error(Throwable e);
	}

}
