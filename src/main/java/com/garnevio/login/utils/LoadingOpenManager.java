package com.garnevio.login.utils;

import com.garnevio.login.opendata.OpenData;

/**
 * What the splash screen hands on: the key of an app:// link that opened the app, and the
 * open-screen entry on show.
 */
public class LoadingOpenManager {

    public static String external_access_to_app;
    public static OpenData now_open_data;
}
