package com.garnevio.login.utils;

import android.content.Intent;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.login.ui.main.MainActivity;

/**
 * After a login: the main screen in a new task, which closes the login screens behind it.
 */
public class LoginToMainUtils {

    public static void toMain() {
        Intent intent = new Intent(GarneVioManager.app(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        GarneVioManager.app().startActivity(intent);
    }
}
