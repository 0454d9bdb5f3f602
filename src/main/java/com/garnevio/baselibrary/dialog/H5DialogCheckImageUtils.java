/*
 * Builds a bottom sheet offering album, camera or cancel, and reports the choice to a listener as
 * an Operation value. showCheckImage creates, sizes and wires the dialog but does not show it; the
 * caller must call show() on the returned Dialog. Each button reports first and then dismisses,
 * while the back key dismisses first and then reports BACK. The listener may be null, in which
 * case the buttons only dismiss.
 */
package com.garnevio.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnevio.R;
import com.elvatra.mvpframework.utils.XScreenUtils;

public class H5DialogCheckImageUtils {


    public static Dialog showCheckImage(Context activity, OnDialogOperationListener listener) {
        // Returned without being shown; callers call show() themselves.
        final Dialog dialog = new Dialog(activity, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        // If getWindow returns null, no layout is set and the dialog is dismissed and still
        // returned, so callers always get a non-null Dialog.
        if (window != null) {
            // 设置布局
            window.setContentView(R.layout.dialog_h5checkimg_layout);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            // Width is set to the full screen width in pixels and gravity to bottom, so the sheet
            // spans the lower edge; the height stays as the theme sets it.
            lp.width = XScreenUtils.getScreenWidth(activity);
            window.setAttributes(lp);
            window.setAttributes(lp);

            TextView tvAlbum = window.findViewById(R.id.tv_album);
            TextView tvCancle = window.findViewById(R.id.tv_cancle);
            TextView tvPhoto = window.findViewById(R.id.tv_photo);



            // Album sends ALBUM, camera sends CAMERA and cancel sends BACK, the same value as the
            // back key, so a listener cannot tell cancel from back.
            tvAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogOperation(Operation.ALBUM);
                    }
                    dialog.dismiss();
                }
            });
            tvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogOperation(Operation.CAMERA);
                    }
                    dialog.dismiss();
                }
            });
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogOperation(Operation.BACK);
                    }
                    dialog.dismiss();
                }
            });


            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only ACTION_DOWN is handled, so one back press reports BACK once rather than
                    // once for down and again for up. Returning false lets the default key
                    // handling run afterwards.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();

                        if (listener != null) {
                            listener.onDialogOperation(Operation.BACK);
                        }
                    }
                    return false;
                }
            });

        } else {
            dialog.dismiss();
        }
        return dialog;
    }

    /**
     * Gets one Operation per user action; showCheckImage sends only ALBUM, CAMERA or BACK.
     */
    public interface OnDialogOperationListener {

        void onDialogOperation(Operation seleted);

    }

    /**
     * 对话框事件类型
     */
    public enum Operation {
        /**
         * Shared set of event types; of these, showCheckImage uses only ALBUM, CAMERA and BACK.
         */
        SURE, CANCEL, BACK, DELETE, CAMERA, ALBUM, TROUBLE, SUGGEST, CLOSE, NOTHING,GROUP,NOTE, COPY, COLLECT, TRANSMIT, SELECT, ALL,
        ALLOW, NOTALLOW,WX,Zfb,kb,MAN,WOMAN
    }
}
