/*
 * Shows a full-width bottom popup with a price and passes confirm and rule taps to a listener. The
 * constructor inflates the layout, sets up the window and sends the close, confirm and rule taps
 * to onClick. showAtLocation(Activity, View, listener) stores the listener, dims the activity to
 * alpha 0.5 and shows the popup at the bottom. However the popup closes, the dismiss listener sets
 * alpha back to 1, so every dim is undone. Confirm and rule leave the popup open; the caller
 * decides when to close it.
 */
package com.garnevio.baselibrary.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnevio.R;

/**
 * 提现支付弹窗
 * */

public class CashOutPayPopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity context;
    private ImageView close_img;
    private TextView price_tv;
    private TextView confirm_tv,rule_tv;
    private String price;
    /**
     * Set only by the three-argument showAtLocation, and onClick reads it for confirm and rule
     * taps, so the popup must be shown through that method before those views can be tapped.
     */
    private popupWindowLister popupWindowLister;

    public CashOutPayPopupWindow(Activity context, View view, String price){
        this.context = context;
        this.price = price;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_cash_out_pay_layout, null);
        int H = context.getWindowManager().getDefaultDisplay().getHeight();
        int W = context.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable together with outside-touchable lets a tap outside the content close the
        // popup, which then runs the alpha restore in the dismiss listener.
        setOutsideTouchable(true);
        this.setAnimationStyle(R.style.mystyle);//设置动画
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the host window's alpha back to 1 whatever closed the popup, undoing the
                // 0.5 set when it was shown.
                darkenBackground(context,1f);
            }
        });

        close_img = contentView.findViewById(R.id.close_img);
        price_tv = contentView.findViewById(R.id.price_tv);
        confirm_tv = contentView.findViewById(R.id.confirm_tv);
        rule_tv = contentView.findViewById(R.id.rule_tv);

        // Concatenating with an empty string turns a null price into the text "null" instead of
        // throwing.
        price_tv.setText(""+price);

        close_img.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        rule_tv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the close icon dismisses here; confirm and rule only notify the listener.
        if (v.getId() == R.id.close_img){
            this.dismiss();
        }

        if (v.getId() == R.id.confirm_tv){
            popupWindowLister.confirm();
        }
        if (v.getId() == R.id.rule_tv){
            popupWindowLister.rule();
        }


    }

    //设置窗口显示
    public void showAtLocation(Activity context, View parent, popupWindowLister listener) {
        this.popupWindowLister = listener;
        // Dimming comes before showing, and the activity stays at alpha 0.5 until onDismiss sets
        // it back to 1.
        darkenBackground(context,0.5f);
        this.showAtLocation(parent,Gravity.BOTTOM, 0, 0);
    }
    //设置屏幕透明度
    public void darkenBackground(Activity context,Float bgcolor){
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgcolor;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Callback for the two actions that do not close the popup on their own.
     */
    public interface popupWindowLister{
        void confirm();
        void rule();
    }

}
