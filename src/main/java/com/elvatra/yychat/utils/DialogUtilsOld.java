/*
 * Builds bottom-aligned, full-width dialogs that report the user's choice to an
 * OnDialogOperationListener as an Operation value. Each factory method inflates its layout into
 * the dialog window, wires the buttons and the back key, and returns the dialog without showing
 * it, so the caller must call show. When the dialog has no window, it is dismissed and returned
 * without content.
 */
package com.elvatra.yychat.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.R;

public class DialogUtilsOld {


    /**
     * Takes a String instead of an Operation.
     */
    public interface OnDialogOperationListener1 {
        void onDialogOperation(String Str);

    }

    /**
     * 提示用户相关操作事件类型
     */
    public enum Operation {
        SURE,
        CANCEL,
        BACK,
        DELETE,
        CAMERA,
        ALBUM,
        TROUBLE,
        SUGGEST,
        CLOSE,
        NOTHING,
        GROUP,
        NOTE, //备注
        COPY, //复制
        COLLECT, //收藏
        TRANSMIT, //转发
        SELECT,//选择
        ALL,
        ALLOW,
        NOTALLOW,
        WX,
        Zfb,
        kb,
        MAN,//男
        WOMAN;//女

    }

    /**
     * Receives the Operation chosen in a dialog built here. Button handlers call it before
     * dismissing; the back-key handlers dismiss first and then call it.
     */
    public interface OnDialogOperationListener {
        void onDialogOperation(Operation operation);
    }

    public interface onPwdCheck {
        void onCheckPwd(String pwd);
    }

    //只有文本信息
    public static Dialog getOnlyMSGDialog(Context context, String msg, final OnDialogOperationListener listener) {
        // The msg argument is not placed into any view; the text comes from the dialog_only_msg
        // layout.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_only_msg);
            // Width is set to the screen width and only takes effect once the attributes are
            // written back with setAttributes below.
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = XScreenUtils.getScreenWidth(context);

            window.setAttributes(lp);
            TextView content = (TextView) window.findViewById(R.id.tv_content);
            TextView cancle = (TextView) window.findViewById(R.id.tv_cancle);

            // Tapping the text view itself reports SURE; a null listener is allowed and the dialog
            // still closes.
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogOperation(Operation.SURE);
                    }
                    dialog.dismiss();
                }
            });
            // The cancel view reports BACK, the same value as the hardware back key, so listeners
            // cannot tell the two apart.
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogOperation(Operation.BACK);
                    }
                    dialog.dismiss();
                }
            });
            // Only ACTION_DOWN of the back key is handled, so the matching key-up cannot report
            // BACK a second time.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                                return false;
                            } else {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onDialogOperation(Operation.BACK);
                                }
                            }
                            break;
                    }
                    // Returning false lets the dialog's default key handling also run.
                    return false;
                }
            });
        } else {
            // With no window there are no views to wire, so the dialog is closed and returned as
            // is.
            dialog.dismiss();
        }
        return dialog;
    }

    /**
     * 上传照片
     */
    public static Dialog upload(Context context, final OnDialogOperationListener listener) {
        // Same layout and back-key rules as getOnlyMSGDialog, with album, camera and cancel
        // choices.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_upload);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = XScreenUtils.getScreenWidth(context);

            window.setAttributes(lp);
            TextView album = (TextView) window.findViewById(R.id.tv_album);
            TextView cancle = (TextView) window.findViewById(R.id.tv_cancle);
            TextView photo = (TextView) window.findViewById(R.id.tv_photo);

            // Reports ALBUM; photo reports CAMERA and cancel reports BACK. Each handler closes the
            // dialog whether or not a listener was given.
            album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogOperation(Operation.ALBUM);
                    }
                    dialog.dismiss();
                }
            });
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogOperation(Operation.CAMERA);
                    }
                    dialog.dismiss();
                }
            });
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogOperation(Operation.BACK);
                    }
                    dialog.dismiss();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                                return false;
                            } else {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onDialogOperation(Operation.BACK);
                                }
                            }
                            break;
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
     * 添加群
     */
    public static Dialog addGroupDialog(Context context,String permission, final OnDialogOperationListener listener) {
        // Lets the user pick one of three options; permission marks the current one and must not
        // be null, since equals is called on it.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_add_group);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = XScreenUtils.getScreenWidth(context);

            window.setAttributes(lp);
            TextView all = (TextView) window.findViewById(R.id.tv_all);
            TextView allow = (TextView) window.findViewById(R.id.tv_allow);
            TextView notallow = (TextView) window.findViewById(R.id.tv_notallow);

            // "1" highlights the all option and "2" the allow option; any other value, including
            // an empty string, highlights not-allow.
            if (permission.equals("1")){
                all.setTextColor(context.getResources().getColor(R.color.send));
            }else if (permission.equals("2")){
                allow.setTextColor(context.getResources().getColor(R.color.send));
            }else {
                notallow.setTextColor(context.getResources().getColor(R.color.send));
            }
            // Unlike the other dialogs, the option handlers dismiss only inside the listener
            // check, so with a null listener a tap leaves the dialog open.
            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogOperation(Operation.ALL);
                        dialog.dismiss();
                    }

                }
            });
            allow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogOperation(Operation.ALLOW);
                        dialog.dismiss();
                    }
                }
            });
            notallow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDialogOperation(Operation.NOTALLOW);
                        dialog.dismiss();
                    }
                }
            });
            // The dialog is dismissed before the listener hears BACK; the second dismiss on an
            // already closed dialog has no further effect.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                                return false;
                            } else {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onDialogOperation(Operation.BACK);

                                    dialog.dismiss();
                                }
                            }
                            break;
                    }
                    return false;
                }
            });
        } else {
            dialog.dismiss();
        }
        return dialog;
    }

}
