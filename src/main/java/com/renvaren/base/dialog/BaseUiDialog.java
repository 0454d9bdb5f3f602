package com.renvaren.base.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * 通用对话框
 */
public class BaseUiDialog {

    public interface OnActionListener {
        void OnClickCallBack();
    }

    /**
     * 两个按钮的选择对话框 (the right one confirms)
     *
     * @param cancelable   back key closes it
     * @param outside      a touch outside closes it
     * @param showLeft     show the left button
     * @param onlyOne      show only the right button
     */
    public static Dialog createBaseChoiceDialog(Context context, boolean cancelable, boolean outside, boolean showLeft, boolean onlyOne,
                                                String title, String content, int titleColor, int contentColor,
                                                String leftText, String rightText, int leftColor, int rightColor,
                                                final OnActionListener leftListener, final OnActionListener rightListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (showLeft && !onlyOne) {
            builder.setNegativeButton(leftText, (dialog, which) -> {
                if (leftListener != null) {
                    leftListener.OnClickCallBack();
                }
            });
        }
        builder.setPositiveButton(rightText, (dialog, which) -> {
            if (rightListener != null) {
                rightListener.OnClickCallBack();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(outside);
        dialog.setOnShowListener(d -> {
            if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, leftColor));
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, rightColor));
        });
        return dialog;
    }
}
