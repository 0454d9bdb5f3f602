// Stand-in for the iReader (zhangyue) reader plug-in SDK, which no registry serves: the reader's global state; it is never initialised here.
package com.zhangyue.iReader.app;

import com.zhangyue.iReader.ui.fragment.base.BaseFragment;

public class APP {
    public static boolean isInited() {
        return false;
    }

    public static void onAppExit(boolean killProcess) {
    }

    public static BaseFragment getCurrFragment() {
        return null;
    }
}
