package com.renvaren.base.popup.select.images;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 选择图片来源的底部菜单: 1 拍照, 2 从相册中选择
 */
public class SelectImagesMenuPopup extends PopupWindow {

    public interface Listener {
        void callBack(int type);
    }

    public SelectImagesMenuPopup(Context context, Listener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        String[] items = {"拍照", "从相册中选择", "取消"};
        for (int i = 0; i < items.length; i++) {
            final int type = i + 1;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setTextColor(Color.parseColor("#333333"));
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                dismiss();
                if (type <= 2 && listener != null) {
                    listener.callBack(type);
                }
            });
            layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showSelect(View parent) {
        showAtLocation(parent.getRootView(), Gravity.BOTTOM, 0, 0);
    }
}
