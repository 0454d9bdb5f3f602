package com.elvatra.mvpframework;

import android.app.Activity;

/** Stands for the app's login screen. */
public class TestLoginActivity extends Activity {
}
