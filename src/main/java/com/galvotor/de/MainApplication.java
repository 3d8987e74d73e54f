package com.galvotor.de;

import com.galvirex.standalone.StandaloneApplication;

public class MainApplication extends StandaloneApplication {
}
