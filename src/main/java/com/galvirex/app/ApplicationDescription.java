package com.galvirex.app;

import java.io.File;
import java.io.IOException;

/**
 * Where the app's files are and which page it starts on.
 */
public class ApplicationDescription {

    private static final String ASSETS_START_URL = "file:///android_asset/www/index.html";
    private static final String START_PAGE = "index.html";

    private final UserFiles mUserFiles;
    private final boolean mLoadedFromAssets;

    public ApplicationDescription(File userFilesDir, boolean loadedFromAssets) {
        mUserFiles = new UserFiles(userFilesDir);
        mLoadedFromAssets = loadedFromAssets;
    }

    public UserFiles getUserFiles() {
        return mUserFiles;
    }

    public String getStartUrl() {
        if (mLoadedFromAssets) {
            return ASSETS_START_URL;
        }
        return "file://" + new File(mUserFiles.mDirectory, START_PAGE).getAbsolutePath();
    }

    public static class UserFiles {

        private final File mDirectory;

        public UserFiles(File directory) {
            mDirectory = directory;
        }

        public String getFullPath() throws IOException {
            return mDirectory.getCanonicalPath();
        }
    }
}
