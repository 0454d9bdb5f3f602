/*
 * Shows app-wide prompts for a missing login or network connection, and builds loading dialogs.
 * Custom replacement dialogs and a listener can be registered in static fields. When none is set,
 * a default AlertDialog is built, shown and kept in a static field, so a second call while it is
 * visible does nothing. Both default dialogs color their two buttons with the theme's colorAccent.
 * The loading-dialog builders only configure and return a Dialog around the dialog_loading layout,
 * and showing it is left to the caller.
 */
package com.elvatra.mvpframework.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;

/**
 * 自定义对话框控制
 *
 */
public class CustomDialogUtil {
    /**
     * Replacement dialogs and the listener are static, so they stay in effect for every later call
     * until replaced.
     */
    private static Dialog customNetworkDialog;
    static AlertDialog alertDialog;

    private static Dialog customLoginDialog;
    static AlertDialog alertLoginDialog;

    /**
     * Lets the app handle the no-login case itself when no custom login dialog is set.
     */
    public interface DialogListener {
        void noLogin(Context context);
    }

    static DialogListener customListener;

    public static void setNetworkDialog(Dialog customNetworkDialog) {
        CustomDialogUtil.customNetworkDialog = customNetworkDialog;
    }

    public static void setLoginDialog(Dialog customLoginDialog) {
        CustomDialogUtil.customLoginDialog = customLoginDialog;
    }

    public static void setListener(DialogListener customListener) {
        CustomDialogUtil.customListener = customListener;
    }

    public static void showLoginDialog(final Context context) {
        // An already visible login prompt, default or custom, stops a second one from being
        // stacked on top.
        if (alertLoginDialog != null && alertLoginDialog.isShowing()) return;
        if (context == null) return;
        if (customLoginDialog != null && customLoginDialog.isShowing()) return;
        if (customLoginDialog != null) {
            customLoginDialog.show();
        } else {
            // Precedence is the custom dialog, then the listener, then the default AlertDialog;
            // the listener path returns before anything is built.
            if (customListener != null) {
                customListener.noLogin(context);
                return;
            }
            alertLoginDialog = new AlertDialog.Builder(context).
                    setTitle(R.string.no_login).
                    setMessage(R.string.login_now)
                    .setPositiveButton(R.string.to_login, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            X.user().logOutAndStartLogin();
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            // Buttons are read after show(), once the AlertDialog has created them, and both get
            // the theme's accent color.
            Button button = alertLoginDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            alertLoginDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(XResUtil.getAttrColor(context, R.attr.colorAccent));
            button.setTextColor(XResUtil.getAttrColor(context, R.attr.colorAccent));
        }
    }

    public static void showNetworkDialog(final Context context) {
        showNetworkDialog(context, false);
    }

    /**
     * When onNetworkfinish is set, the cancel button also finishes the Activity that showed the
     * prompt.
     */
    public static void showNetworkDialog(final Context context, final boolean onNetworkfinish) {
        if (alertDialog != null && alertDialog.isShowing()) return;
        if (customNetworkDialog != null && customNetworkDialog.isShowing()) return;
        if (context == null) return;
        // With a connection nothing is shown; without one, a non-Activity context such as the
        // application context is also skipped, as a dialog window needs an Activity context.
        boolean result = XNetworkUtil.isNetworkConnected(context);
        if (result == false) {
            if (context instanceof Activity == false) {
                return;
            }
            if (customNetworkDialog != null) {
                customNetworkDialog.show();
            } else {
                alertDialog = new AlertDialog.Builder(context).
                        setTitle(R.string.tipsForNetworkSettings).
                        setMessage(R.string.theNetworkConnectionIsNotAvailable)
                        .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the general system Settings screen rather than a specific
                                // network page.
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                context.startActivity(intent);
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (onNetworkfinish) {//退出当前页
                                    if (context instanceof Activity) {
                                        ((Activity) context).finish();
                                    }
                                }
                            }
                        }).show();
                Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(XResUtil.getAttrColor(context, R.attr.colorAccent));
                button.setTextColor(XResUtil.getAttrColor(context, R.attr.colorAccent));
            }
        }
    }

    //显示加载信息框
    public static Dialog showLoadDialog(Context context, String message) {
        Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Divides before multiplying, so on a 1080-pixel-wide screen the width is 1080 / 5 = 216,
        // times 2 = 432.
        params.width = ((XScreenUtils.getScreenWidth(context) / 5 * 2));
        params.gravity = Gravity.CENTER;  //设置dialog 在屏幕居中
        win.setAttributes(params);

        ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);

        TextView textView = (TextView) view.findViewById(R.id.message);
        // A null or empty message hides the text view, leaving only the progress indicator.
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        } else {
            textView.setVisibility(View.GONE);
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Back dismisses on key down; returning false still lets the event go on to
                // default handling.
                if (i == KeyEvent.KEYCODE_BACK
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
        return dialog;
    }

    //显示加载信息框
    public static Dialog showLoadDialog(Context context, int message) {
        // Unlike the String variant, this one leaves touch-outside cancellation at the Dialog
        // default and never hides the text view.
        Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Four fifths of the width, e.g. 1080 / 5 * 4 = 864 pixels.
        params.width = ((XScreenUtils.getScreenWidth(context) / 5 * 4));
        params.gravity = Gravity.CENTER;  //设置dialog 在屏幕居中
        win.setAttributes(params);

        ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);

        TextView textView = (TextView) view.findViewById(R.id.message);
        // 0 means no resource, so the layout's own text stays as it is.
        if (message != 0) {
            String text = context.getString(message);
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
        return dialog;
    }

}
