package com.garnevio.baselibrary.utils;

import android.app.Dialog;
import android.content.Context;

import com.elvatra.mvpframework.utils.CustomDialogUtil;

/**
 * The loading dialog that BaseApi.request shows while a request runs, returned unshown.
 * mContext is the context of the last dialog made.
 */
public class LoadingUtil {

    public static Context mContext;

    public static Dialog showLoadDialog(Context context) {
        mContext = context;
        return CustomDialogUtil.showLoadDialog(context, "");
    }
}
