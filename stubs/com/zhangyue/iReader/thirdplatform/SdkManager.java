// Stand-in for the iReader (zhangyue) reader plug-in SDK, which no registry serves: records the app id it is given; there is no reader
// service to register with.
package com.zhangyue.iReader.thirdplatform;

public class SdkManager {
    private static String appId;

    public static void initSdk(String id) {
        appId = id;
    }
}
