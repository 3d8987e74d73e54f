package com.galvirex.android.application;

import com.galvirex.app.SteroidsApplicationInterface;

public interface AGAndroidApplicationInterface {
    SteroidsApplicationInterface getSteroidsApplication();
}
