/*
 * Builds five modal dialogs from static factory methods, each on the same pattern: create a Dialog
 * with the no-title theme, put a layout in its window, stretch the window to full screen width,
 * wire the views, and return the dialog unshown for the caller to show. Results go back through
 * the caller's listener. select_pay, delet_order and sure_order report the chosen operation, and
 * select_type reports the tapped string with its position. The Back key reports BACK in every
 * dialog except select_type. Nothing is kept between calls, since each call builds a fresh dialog.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.adapter.RefundTypeAdapter;

import java.util.List;

/**
 * Has no fields; each static factory is independent of the others.
 */
public class OrderDialog {
    /**
     * Offers three payment choices that exclude each other and reports the checked one when
     * tv_sure is tapped.
     */
    public static Dialog select_pay(Context context, DialogUtilsOld.OnDialogOperationListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        // getWindow() can return null. In that case nothing is set up and the else branch
        // dismisses the unshown dialog, but the method still returns it, so every path gives the
        // caller a non-null Dialog.
        if (window != null) {
            window.setContentView(R.layout.dialog_selct_pay);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The attributes are read, changed and written back with setAttributes so the new
            // width takes effect. Height is left as the theme and layout give it.
            lp.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(lp);
            TextView tvSure = window.findViewById(R.id.tv_sure);
            CheckBox tv_wx = window.findViewById(R.id.tv_wx);
            CheckBox tv_zfb = window.findViewById(R.id.tv_zfb);
            CheckBox tv_kb = window.findViewById(R.id.tv_kb);
            // Together the three listeners keep the user's pick exclusive, because checking one
            // box clears the other two. Clearing them fires their own listeners with b false,
            // which do nothing, so the calls do not chain. Example: with wx checked, tapping zfb
            // makes the zfb listener uncheck wx and kb, leaving only zfb checked.
            tv_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        tv_zfb.setChecked(false);
                        tv_kb.setChecked(false);
                    }
                }
            });
            tv_zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        tv_wx.setChecked(false);
                        tv_kb.setChecked(false);
                    }
                }
            });
            tv_kb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        tv_wx.setChecked(false);
                        tv_zfb.setChecked(false);
                    }
                }
            });
            // Tests the boxes in the fixed order wx, zfb, kb and reports only the first one
            // checked. If none is checked, no operation is reported, but the dialog still closes.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tv_wx.isChecked()) {
                        listener.onDialogOperation(DialogUtilsOld.Operation.WX);
                    } else if (tv_zfb.isChecked()) {
                        listener.onDialogOperation(DialogUtilsOld.Operation.Zfb);
                    } else if (tv_kb.isChecked()) {
                        listener.onDialogOperation(DialogUtilsOld.Operation.kb);
                    }
                    dialog.dismiss();
                }
            });
            // Acts only on ACTION_DOWN, so one Back press (a down then an up) dismisses the dialog
            // and reports BACK once. Returning false leaves the event unconsumed, so the dialog's
            // own Back handling still runs afterwards.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == event.KEYCODE_BACK
                            && event.getAction() == event.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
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
     * A notice dialog with a single cancel view. The listener is called only on Back, never for
     * the cancel tap.
     */
    public static Dialog tips_send(Context context, DialogUtilsOld.OnDialogOperationListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_tips_send);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(lp);
            TextView tvCancle = window.findViewById(R.id.tv_cancle);
            // Cancel just closes the dialog without telling the listener.
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == event.KEYCODE_BACK
                            && event.getAction() == event.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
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
     * A confirm/cancel dialog: tv_sure reports SURE and closes, tv_cancle closes without a
     * callback, and Back reports BACK.
     */
    public static Dialog delet_order(Context context, DialogUtilsOld.OnDialogOperationListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_delet_order);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(lp);
            TextView tvSure = window.findViewById(R.id.tv_sure);
            TextView tv_cancle = window.findViewById(R.id.tv_cancle);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before dismiss(), so it is called while the dialog is
                    // still showing.
                    listener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    dialog.dismiss();
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == event.KEYCODE_BACK
                            && event.getAction() == event.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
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
     * Built the same way as delet_order but with a different layout. Both report the same SURE and
     * BACK operations, so a caller tells them apart only by which factory it called.
     */
    public static Dialog sure_order(Context context, DialogUtilsOld.OnDialogOperationListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_sure_order);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(lp);
            TextView tvSure = window.findViewById(R.id.tv_sure);
            TextView tv_cancle = window.findViewById(R.id.tv_cancle);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    dialog.dismiss();
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == event.KEYCODE_BACK
                            && event.getAction() == event.ACTION_DOWN) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onDialogOperation(DialogUtilsOld.Operation.BACK);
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
     * A list picker over the given strings. Its InfoDialog listener receives the picked string and
     * its index instead of an Operation.
     */
    public static Dialog select_type(Context context, List<String> list, InfoDialog.OnDialogOperationListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_selec_type);
            WindowManager.LayoutParams lp = window.getAttributes();
            // BOTTOM gravity anchors this dialog at the screen bottom, unlike the centred dialogs
            // above.
            window.setGravity(Gravity.BOTTOM);
            lp.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(lp);
            ListView listView = window.findViewById(R.id.list_view);
            // The adapter gets the same list that the click handler reads from below.
            RefundTypeAdapter adapter = new RefundTypeAdapter(context, list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // i is the clicked position, and list.get(i) reads the caller's list at that
                    // index. The list must not shrink while the dialog is open, or the lookup
                    // throws IndexOutOfBoundsException. Example: tapping the third row gives i =
                    // 2, so the listener receives list.get(2) and 2.
                    listener.onDialogOperation(list.get(i), i);
                    dialog.dismiss();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back here only dismisses. Unlike the other dialogs the listener is not told,
                    // so a caller gets no callback when the picker is left without a choice.
                    if (keyCode == event.KEYCODE_BACK
                            && event.getAction() == event.ACTION_DOWN) {
                        dialog.dismiss();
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
