/*
 * A popup menu with two rows that pass 30 or 60 to the listener given at construction, then close
 * the popup. The constructor inflates the layout, sets up outside-touch dismissal with a
 * background drawable, and binds both rows to this class's onClick. showUp places the popup at a
 * fixed offset from the anchor. The static setBackgroundAlpha changes an Activity window's alpha
 * and dim flag on its own.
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

public class ChannelSealMenuPopup extends PopupWindow implements View.OnClickListener{
    private final View parentView;
    private final Context mContext;

    private final LinearLayout line60;
    private final LinearLayout line30;
    private onClickListener onClickListener;


    /**
     * The listener must be non-null, because onClick calls it without checking.
     */
    public  ChannelSealMenuPopup(final Context mContext , onClickListener onClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.onClickListener = onClickListener;

        this.parentView = LayoutInflater.from(mContext).inflate(R.layout.pop_channel_sral_menu, null);
        this.setContentView(parentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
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





        line30 = (LinearLayout) (getContentView().findViewById(R.id.line30));
        line60 = (LinearLayout) (getContentView().findViewById(R.id.line60));

        line30.setOnClickListener(this);
        line60.setOnClickListener(this);

    }


    public void showUp(View rootView) {

        final int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        parentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = parentView.getMeasuredHeight();
        int popupWidth = parentView.getMeasuredWidth();
        // Unlike the gift menu, the offset does not depend on the popup's measured height. At
        // density 2, for example, it is -36px across and -200px down, placing the popup's top
        // 200px above the anchor's bottom edge.
        this.showAsDropDown(rootView,XScreenUtils.dip2px(mContext, -18),XScreenUtils.dip2px(mContext, -100));
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param mContext
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity mContext, float bgAlpha) {
        // An exact 1 clears the dim flag, and any other alpha sets it, so callers restore the
        // window by passing 1.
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
        // Only these two ids send a value. Any other click just dismisses.
        switch (v.getId()) {
            case R.id.line30:
                onClickListener.onClick(30);
                break;
            case R.id.line60:
                onClickListener.onClick(60);
                break;
           }
        // The popup closes after the callback has run.
        dismiss();
    }

    public interface onClickListener {
        void onClick(int i);
    }
}
