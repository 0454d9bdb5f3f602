/*
 * Static factories that build, but do not show, full-width dialogs: a goods info list, an
 * order-back confirmation and two goods-spec pickers. Each creates a Dialog with
 * DialogThemeNoTitle, puts its layout on the window, sets the width to the screen width and wires
 * the views; the caller must call show() on the result. Results return through
 * DialogUtilsOld.OnDialogOperationListener operations or, for the spec pickers, through
 * OnDialogTextView. If the window is null, the dialog is dismissed and returned without a layout.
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
import android.widget.ListView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.adapter.NewSpecAdapter;
import com.garnevio.adapter.StringAdapter;
import com.garnevio.entity.GoodsInfoEntity;
import com.garnevio.entity.GoodsSpecEntity;

import java.util.List;

public class ShopDialog {

    /**
     * Shows the list through StringAdapter. The only result reported is BACK, from the back key.
     */
    public static Dialog goodsinfo(Context context, List<GoodsInfoEntity.ItemListBean> list, DialogUtilsOld.OnDialogOperationListener onDialogOperationListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_goods_info);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(lp);
            ListView listview=window.findViewById(R.id.listview);
            StringAdapter stringAdapter=new StringAdapter(context,list);
            listview.setAdapter(stringAdapter);
            // Reacts only on ACTION_DOWN, so one back press reports BACK once and not again on
            // key-up. Returning false leaves the event unconsumed, so the dialog's own back
            // handling still runs.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (onDialogOperationListener != null) {
                            onDialogOperationListener.onDialogOperation(DialogUtilsOld.Operation.BACK);
                        }
                    }
                    return false;
                }
            });
        } else {
            // Without a window there is nothing to configure, so the dialog comes back empty and
            // already dismissed.
            dialog.dismiss();
        }
        return dialog;
    }
    /**
     * tv_back reports SURE and then dismisses, while tv_sure only dismisses without reporting
     * anything. The click handler calls the listener without a null check, so a listener is
     * required; the back-key path does check for null.
     */
    public static Dialog orderback(Context context, DialogUtilsOld.OnDialogOperationListener onDialogOperationListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_order_back);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(lp);
            TextView tvBack=window.findViewById(R.id.tv_back);
            TextView tvSure=window.findViewById(R.id.tv_sure);
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDialogOperationListener.onDialogOperation(DialogUtilsOld.Operation.SURE);
                    dialog.dismiss();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dialog.dismiss();
                        if (onDialogOperationListener != null) {
                            onDialogOperationListener.onDialogOperation(DialogUtilsOld.Operation.BACK);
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
     * goodsSpecEntity is dereferenced before anything else, so it must be non-null. The callback
     * runs synchronously during construction, before show(), and only when a window exists.
     */
    public static Dialog getNewSpec(Context context, GoodsSpecEntity goodsSpecEntity, OnDialogTextView dialogView) {
        List<GoodsSpecEntity.SpecDTO> specDTO=goodsSpecEntity.getSpecDTO();
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_goods_spec);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(lp);
            ListView list_view=window.findViewById(R.id.list_view);
            TextView tv_price=window.findViewById(R.id.tv_price);
            TextView tv_addcar=window.findViewById(R.id.tv_addcar);
            list_view.setAdapter(new NewSpecAdapter(context,specDTO));
            dialogView.onDialogOperation(tv_price,tv_addcar,dialog);
        } else {
            dialog.dismiss();
        }
        return dialog;
    }

    /**
     * Same flow as getNewSpec with the buy layout. Both layouts must provide list_view, tv_price
     * and tv_addcar.
     */
    public static Dialog getNewSpecBuy(Context context, GoodsSpecEntity goodsSpecEntity, OnDialogTextView dialogView) {
        List<GoodsSpecEntity.SpecDTO> specDTO=goodsSpecEntity.getSpecDTO();
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_goods_spec_buy);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = XScreenUtils.getScreenWidth(context);
            window.setAttributes(lp);
            ListView list_view=window.findViewById(R.id.list_view);
            TextView tv_price=window.findViewById(R.id.tv_price);
            TextView tv_addcar=window.findViewById(R.id.tv_addcar);
            list_view.setAdapter(new NewSpecAdapter(context,specDTO));
            dialogView.onDialogOperation(tv_price,tv_addcar,dialog);
        } else {
            dialog.dismiss();
        }
        return dialog;
    }

    /**
     * Hands over the price view, the commit view and the dialog, so the caller sets the price,
     * handles the commit click and dismisses the dialog itself.
     */
    public interface OnDialogTextView {
        void onDialogOperation(TextView tvPrice, TextView tvCommit,Dialog dialog);
    }
    /**
     * A separate type from DialogUtilsOld.Operation, which is the type every factory here reports.
     */
    public enum Operation{
        SURE,CANCEL,BACK,DELETE,
        CAMERA,ALBUM,TROUBLE,SUGGEST,
        CLOSE,NOTHING,GROUP,NOTE,COPY,
        COLLECT,TRANSMIT,SELECT,ALL,
        ALLOW,NOTALLOW
    }
}
