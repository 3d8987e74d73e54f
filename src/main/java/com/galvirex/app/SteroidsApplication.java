package com.galvirex.app;

import android.content.Context;

public class SteroidsApplication implements SteroidsApplicationInterface {

    private final ApplicationDescription mApplicationDescription;

    public SteroidsApplication(Context context, boolean loadedFromAssets) {
        mApplicationDescription = new ApplicationDescription(context.getFilesDir(), loadedFromAssets);
    }

    @Override
    public ApplicationDescription getApplicationDescription() {
        return mApplicationDescription;
    }
}
