/*
 * A lazily created single instance shows a long, centred toast with a custom layout, holding a
 * type number and optional description text.
 */
package com.garnevio.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevio.MyApp;
import com.garnevio.R;

/**
 * 客服的Toast
 */

public class KfToast {

    private static KfToast kfToast;

    private KfToast() {
    }

    public static KfToast instance() {
        if (kfToast == null) {
            kfToast = new KfToast();
        }
        return kfToast;
    }

    public void show(int kfType, String content) {
        Context mContext = MyApp.getInstance();
        // Each call builds a new Toast and view from the application context.
        Toast toast = new Toast(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_kf_toast, null);
        // With empty or null content, the description view keeps whatever text the layout gives
        // it.
        if (!TextUtils.isEmpty(content)) {
            TextView descTv = view.findViewById(R.id.desc_tv);
            descTv.setText(content);
        }
        TextView kfTv = view.findViewById(R.id.kf_tv);
        // The type is shown as its decimal text, for example 7 becomes "7".
        kfTv.setText(String.valueOf(kfType));
        // 设置Toast显示位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        // 设置布局
        toast.setView(view);
        // 设置时长
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

}
