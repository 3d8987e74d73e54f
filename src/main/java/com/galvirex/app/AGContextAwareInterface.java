package com.galvirex.app;

import android.content.Context;

public interface AGContextAwareInterface {
    Context getApplicationContext();
}
