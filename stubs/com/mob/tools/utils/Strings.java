// Stand-in for the MobTech tools' string lookup, which no registry serves: reads a string resource of the app.
package com.mob.tools.utils;

import com.mob.MobSDK;

public class Strings {
    public static String getString(int resId) {
        return MobSDK.getContext().getString(resId);
    }
}
