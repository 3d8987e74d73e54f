package com.galvirex.httpclient;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

/**
 * Downloads the response into the given file.
 */
public abstract class AGFileAsyncHttpResponseHandler extends FileAsyncHttpResponseHandler {

    public AGFileAsyncHttpResponseHandler(File file) {
        super(file);
    }
}
