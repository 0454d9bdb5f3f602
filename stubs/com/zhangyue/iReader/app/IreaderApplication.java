// Stand-in for the iReader (zhangyue) reader plug-in SDK, which no registry serves: the reader's application object; it starts nothing.
package com.zhangyue.iReader.app;

import android.app.Application;

public class IreaderApplication extends Application {
    private static final IreaderApplication INSTANCE = new IreaderApplication();
    private Application host;

    public static IreaderApplication getInstance() {
        return INSTANCE;
    }

    public void initLife(Application host) {
        this.host = host;
    }
}
