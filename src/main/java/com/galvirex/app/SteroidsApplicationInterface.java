package com.galvirex.app;

public interface SteroidsApplicationInterface {
    ApplicationDescription getApplicationDescription();
}
