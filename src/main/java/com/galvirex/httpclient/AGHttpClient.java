package com.galvirex.httpclient;

import com.loopj.android.http.AsyncHttpClient;

import java.net.URI;
import java.net.URISyntaxException;

public class AGHttpClient extends AsyncHttpClient {

    /**
     * Uses the user info of the URL, "user:password", as basic auth; a URL without it changes
     * nothing.
     */
    public void setBasicAuthFromUrl(String url) throws URISyntaxException {
        String userInfo = new URI(url).getUserInfo();
        if (userInfo != null) {
            int separator = userInfo.indexOf(':');
            if (separator < 0) {
                setBasicAuth(userInfo, "");
            } else {
                setBasicAuth(userInfo.substring(0, separator), userInfo.substring(separator + 1));
            }
        }
    }
}
