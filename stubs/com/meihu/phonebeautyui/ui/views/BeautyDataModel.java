// Stand-in for the MeiHu beauty SDK (licensed, native code, not served): the current beauty levels (whitening, smoothing, ruddy), 0 to 9.
package com.meihu.phonebeautyui.ui.views;

public class BeautyDataModel {
    private static final BeautyDataModel INSTANCE = new BeautyDataModel();
    private final int[] beautyMap = {3, 3, 3};

    public static BeautyDataModel getInstance() {
        return INSTANCE;
    }

    public int[] getCurrentBeautyMap() {
        return beautyMap.clone();
    }
}
