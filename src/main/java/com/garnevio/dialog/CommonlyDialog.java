/*
 * Provides static factories for a full-width, centred two-button dialog on
 * R.style.DialogThemeNoTitle. Each factory puts a layout into the dialog's window and fills in the
 * title and button labels. It makes the tv_zbxy text open WebActivity with the given content, and
 * reports CANCEL, SURE or BACK to the optional listener before dismissing. The dialog is returned
 * unshown, so the caller must call show(). twoButtonNotDisappear is non-cancelable, and tips uses
 * the dialog_tips layout, which must hold the same view ids.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.ui.WebActivity;

public class CommonlyDialog {
    /**
     * 公用的两个按钮的dialog。
     *
     * @param title                 标题
     * @param negativeTitle         左侧button
     * @param positiveTitle         右侧button
     * @param content             文字内容
     */
    public static Dialog twoButton(final Context context,
                                   String title, String negativeTitle, String positiveTitle,
                                   final String content,
                                   final DialogUtilsOld.OnDialogOperationListener onDialogOperationListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        // All setup happens only when the dialog has a window; otherwise the else branch returns
        // an empty dialog.
        if (window != null) {
            window.setContentView(R.layout.dialog_two_button);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Full screen width in pixels.
            params.width = XScreenUtils.getScreenWidth(context);
            // The width change takes effect only once the attributes are written back here.
            window.setAttributes(params);

            // All four views are looked up in the decor view, so a layout missing any of these ids
            // leaves a null that fails on first use below.
            TextView tvTitle = (TextView) window.getDecorView().findViewById(R.id.tv_title);
            Button btnOne = (Button) window.getDecorView().findViewById(R.id.btn_one);
            Button btnTwo = (Button) window.getDecorView().findViewById(R.id.btn_tow);
            TextView tvZbxy = (TextView)window.getDecorView().findViewById(R.id.tv_zbxy);

            tvTitle.setText(title);
            btnOne.setText(negativeTitle);
            btnTwo.setText(positiveTitle);
            // Opens WebActivity with the content argument and a fixed title extra; the dialog is
            // not dismissed, so it remains behind the new activity.
            tvZbxy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebActivity.class);
                    Log.e("----->>>>", "" + content);
                    intent.putExtra("content", content);
                    intent.putExtra("title", "用户协议");
                    context.startActivity(intent);
                }
            });
            // Each button reports to the listener first and dismisses afterwards, so the listener
            // runs while the dialog is still showing; with a null listener a click only dismisses.
            btnOne.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onDialogOperationListener != null) {
                        onDialogOperationListener.onDialogOperation(DialogUtilsOld.Operation.CANCEL);
                    }
                    dialog.dismiss();
                }
            });
            btnTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDialogOperationListener != null) {
                        onDialogOperationListener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    }
                    dialog.dismiss();
                }
            });
            // Back is acted on only at ACTION_DOWN, dismissing first and then reporting BACK;
            // returning false leaves every key event unconsumed, so default key handling still
            // applies.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (onDialogOperationListener != null) {
                            onDialogOperationListener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        } else {
            // With no window there is nothing to fill, so the unshown dialog is dismissed and
            // returned without content.
            dialog.dismiss();
        }
        return dialog;
    }


    /**
     * 公用的两个按钮的dialog。
     *
     * @param title                 标题
     * @param negativeTitle         左侧button
     * @param positiveTitle         右侧button
     * @param content             文字内容
     */
    public static Dialog twoButtonNotDisappear(final Context context,
                                               String title, String negativeTitle, String positiveTitle,
                                               final String content,
                                               final DialogUtilsOld.OnDialogOperationListener onDialogOperationListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        // Being non-cancelable switches off Dialog's own back-key and outside-touch cancelling,
        // yet the key listener below still dismisses on a back press and reports BACK.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Built from the same dialog_two_button layout and view ids as twoButton, but without
            // logging the content.
            window.setContentView(R.layout.dialog_two_button);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(params);

            TextView tvTitle = (TextView) window.getDecorView().findViewById(R.id.tv_title);
            Button btnOne = (Button) window.getDecorView().findViewById(R.id.btn_one);
            Button btnTwo = (Button) window.getDecorView().findViewById(R.id.btn_tow);
            TextView tvZbxy = (TextView)window.getDecorView().findViewById(R.id.tv_zbxy);
            tvTitle.setText(title);
            btnOne.setText(negativeTitle);
            btnTwo.setText(positiveTitle);
            tvZbxy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("title", "用户协议");
                    context.startActivity(intent);
                }
            });
            // The left button maps to CANCEL and the right one to SURE, each reported before
            // dismissal.
            btnOne.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onDialogOperationListener != null) {
                        onDialogOperationListener.onDialogOperation(DialogUtilsOld.Operation.CANCEL);
                    }
                    dialog.dismiss();
                }
            });
            btnTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDialogOperationListener != null) {
                        onDialogOperationListener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    }
                    dialog.dismiss();
                }
            });
            // With setCancelable(false) above, this listener is the only way the back key closes
            // this dialog, and it still reports BACK to the listener.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (onDialogOperationListener != null) {
                            onDialogOperationListener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        } else {
            // Same fallback as twoButton: the dialog comes back without content.
            dialog.dismiss();
        }
        return dialog;
    }


    /**
     * Same wiring as twoButton, but built on dialog_tips, which must declare tv_title, btn_one,
     * btn_tow and tv_zbxy; it stays cancelable and does not log the content.
     */
    public static Dialog tips(final Context context,
                              String title, String negativeTitle, String positiveTitle,
                              final String content,
                              final DialogUtilsOld.OnDialogOperationListener onDialogOperationListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_tips);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Full screen width in pixels, matching the other two factories.
            params.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(params);

            TextView tvTitle = (TextView) window.getDecorView().findViewById(R.id.tv_title);
            Button btnOne = (Button) window.getDecorView().findViewById(R.id.btn_one);
            Button btnTwo = (Button) window.getDecorView().findViewById(R.id.btn_tow);
            TextView tvZbxy = (TextView)window.getDecorView().findViewById(R.id.tv_zbxy);
            tvTitle.setText(title);
            btnOne.setText(negativeTitle);
            btnTwo.setText(positiveTitle);
            // The agreement link opens WebActivity with the content argument, exactly as in the
            // other factories.
            tvZbxy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("title", "用户协议");
                    context.startActivity(intent);
                }
            });
            // CANCEL for the left button and SURE for the right, each reported before dismiss().
            btnOne.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onDialogOperationListener != null) {
                        onDialogOperationListener.onDialogOperation(DialogUtilsOld.Operation.CANCEL);
                    }
                    dialog.dismiss();
                }
            });
            btnTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDialogOperationListener != null) {
                        onDialogOperationListener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    }
                    dialog.dismiss();
                }
            });
            // A back press at ACTION_DOWN dismisses and then reports BACK; the key event is left
            // unconsumed.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (onDialogOperationListener != null) {
                            onDialogOperationListener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        } else {
            // Without a window the dialog is returned unshown and empty.
            dialog.dismiss();
        }
        return dialog;
    }
}
