/*
 * A popup menu of seven fixed quantities. Tapping a row passes its number (1, 10, 30, 66, 188, 520
 * or 1314) to the listener given at construction, then closes the popup. The constructor inflates
 * the layout, makes the popup focusable and outside-touchable, and binds every row to this class's
 * onClick. showUp measures the content and places the popup above the anchor. The static
 * setBackgroundAlpha does not touch the popup; it changes the alpha and dim flag of an Activity's
 * whole window.
 */
package com.garnevio.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.garnevio.R;

public class ChannelGiftMenuPopup extends PopupWindow implements View.OnClickListener{
    private final View parentView;
    private final Context mContext;

    private final LinearLayout line1;
    private final LinearLayout line10;
    private final LinearLayout line30;
    private final LinearLayout line66;
    private final LinearLayout line188;
    private final LinearLayout line520;
    private final LinearLayout line1314;
    private onClickListener onClickListener;


    /**
     * The listener must be non-null, because onClick calls it without checking.
     */
    public  ChannelGiftMenuPopup(final Context mContext , onClickListener onClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.onClickListener = onClickListener;

        this.parentView = LayoutInflater.from(mContext).inflate(R.layout.pop_channel_gift_menu, null);
        this.setContentView(parentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background drawable is what lets a PopupWindow close on outside touches and
        // the back key on older Android versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.pop_add);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });





        line1 = (LinearLayout) (getContentView().findViewById(R.id.line1));
        line10 = (LinearLayout) (getContentView().findViewById(R.id.line10));
        line30 = (LinearLayout) (getContentView().findViewById(R.id.line30));
        line66 = (LinearLayout) (getContentView().findViewById(R.id.line66));
        line188 = (LinearLayout) (getContentView().findViewById(R.id.line188));
        line520 = (LinearLayout) (getContentView().findViewById(R.id.line520));
        line1314 = (LinearLayout) (getContentView().findViewById(R.id.line1314));

        line1.setOnClickListener(this);
        line10.setOnClickListener(this);
        line30.setOnClickListener(this);
        line66.setOnClickListener(this);
        line188.setOnClickListener(this);
        line520.setOnClickListener(this);
        line1314.setOnClickListener(this);

    }


    public void showUp(View rootView) {

        final int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        // Measuring with UNSPECIFIED gives the content's natural size even though the popup is not
        // shown yet.
        parentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = parentView.getMeasuredHeight();
        int popupWidth = parentView.getMeasuredWidth();
        // The y offset lifts the popup from the anchor's bottom edge by its own height plus 40dp,
        // so it appears above the anchor, shifted 18dp left. For example, a 300px-tall popup at
        // density 3 gives yoff = -300 - 120 = -420.
        this.showAsDropDown(rootView,XScreenUtils.dip2px(mContext, -18),-popupHeight-XScreenUtils.dip2px(mContext, 40));
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param mContext
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity mContext, float bgAlpha) {
        // Only an exact 1 clears FLAG_DIM_BEHIND; any other value sets it. For example, 0.5f fades
        // and dims the window, and calling again with 1 restores it.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // A view id with no matching case sends nothing, but dismiss still runs below.
        switch (v.getId()) {
            case R.id.line1:
                onClickListener.onClick(1);
                break;
            case R.id.line10:
                onClickListener.onClick(10);
                break;
            case R.id.line30:
                onClickListener.onClick(30);
                break;
            case R.id.line66:
                onClickListener.onClick(66);
                break;
            case R.id.line188:
                onClickListener.onClick(188);
                break;
            case R.id.line520:
                onClickListener.onClick(520);
                break;
            case R.id.line1314:
                onClickListener.onClick(1314);
                break;
           }
        // The popup closes after the callback returns, so the listener still runs while the popup
        // is showing.
        dismiss();
    }

    public interface onClickListener {
        void onClick(int i);
    }
}
