package com.galvirex.utils;

import android.util.Log;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public final class AGFileUtils {

    private static final String TAG = AGFileUtils.class.getName();

    private AGFileUtils() {
    }

    public static boolean isRemoteUrl(String url) {
        String lowerCaseUrl = url.toLowerCase(Locale.ENGLISH);
        return lowerCaseUrl.startsWith("http://") || lowerCaseUrl.startsWith("https://");
    }

    public static void createParentDirectory(File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    /**
     * After the delay, deletes on a background thread the files under the directory that were
     * last changed before the given time.
     */
    public static void removeOlderFilesAsync(final File directory, final Calendar olderThan, final long delayMillis) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException exp) {
                    return;
                }
                removeOlderFiles(directory, olderThan.getTimeInMillis());
            }
        }).start();
    }

    private static void removeOlderFiles(File directory, long olderThanMillis) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                removeOlderFiles(file, olderThanMillis);
            } else if (file.lastModified() < olderThanMillis && !file.delete()) {
                Log.w(TAG, "Could not remove " + file);
            }
        }
    }
}
