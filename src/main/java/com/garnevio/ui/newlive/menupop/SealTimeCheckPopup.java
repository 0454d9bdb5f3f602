/*
 * Shows a popup menu with up to two duration options taken from a SealListEntity. Each row is
 * labelled with its minutes and its price. The constructor inflates the layout, fills the rows and
 * hides any row whose time is zero. showUp anchors the popup to a view. A tap on a row passes that
 * row's time to the caller's onClickListener and then dismisses the popup. The static
 * setBackgroundAlpha dims or restores a host Activity's window and is independent of any popup
 * instance.
 */
package com.garnevio.ui.newlive.menupop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.garnevio.R;
import com.garnevio.entity.SealListEntity;

public class SealTimeCheckPopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View parentView;
    private LinearLayout line30,line60;
    private onClickListener onClickListener;
    private SealListEntity entity;
    public SealTimeCheckPopup(Context context,onClickListener onClickListener,SealListEntity entity) {
        super(context);
        mContext = context;
        this.entity=entity;
        this.onClickListener=onClickListener;
        parentView = LayoutInflater.from(context).inflate(R.layout.pop_channel_sral_menu, null);
        setContentView(parentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background drawable, together with setFocusable and setOutsideTouchable, lets
        // a tap outside the popup or the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.pop_add);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        line30 = getContentView().findViewById(R.id.line30);
        line60 = getContentView().findViewById(R.id.line60);
        TextView time_tv=parentView.findViewById(R.id.time_tv);
        TextView time_price_tv=parentView.findViewById(R.id.time_price_tv);
        TextView time2_tv=parentView.findViewById(R.id.time2_tv);
        TextView time2_price_tv=parentView.findViewById(R.id.time2_price_tv);
        // With a null entity, both rows stay visible with the layout's own text, and tapping them
        // sends nothing because onClick checks the entity too.
        if (entity!=null){
            // A zero time hides its row. For example, a time of 30 with a price of 5 shows "30分钟"
            // and "5Kb".
            if (entity.getTime()!=0){
                time_tv.setText(entity.getTime()+"分钟");
                time_price_tv.setText(entity.getKMoney()+"Kb");
            }else{
                line30.setVisibility(View.GONE);
            }
            if (entity.getTime2()!=0){
                time2_tv.setText(entity.getTime2()+"分钟");
                time2_price_tv.setText(entity.getKMoney2()+"Kb");
            }else{
                line60.setVisibility(View.GONE);
            }
        }

        line30.setOnClickListener(this);
        line60.setOnClickListener(this);
    }

    public void showUp(View view) {
        int[] location=new int[2];
        view.getLocationOnScreen(location);
        parentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = parentView.getMeasuredHeight();
        int popupWidth = parentView.getMeasuredWidth();
        // showAsDropDown places the popup at the anchor's bottom-left corner. The fixed offsets
        // move it 18dp left and 100dp up, so the popup overlaps the anchor instead of hanging
        // below it.
        showAsDropDown(view, XScreenUtils.dip2px(mContext,-18),XScreenUtils.dip2px(mContext,-100));
    }

    /**
     * Any alpha other than exactly 1 also turns on FLAG_DIM_BEHIND, and 1 turns it off. The
     * modified params only take effect once setAttributes is called at the end.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    public interface onClickListener {
        void onClick(int time);
    }

    /**
     * Each row reports its own entity time, so the caller receives minutes rather than a row
     * index. Clicks from any other view id report nothing. The popup is dismissed after every
     * click routed here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.line30:
                if (entity!=null) onClickListener.onClick(entity.getTime());
                break;
            case R.id.line60:
                if (entity!=null) onClickListener.onClick(entity.getTime2());
                break;
        }
        dismiss();
    }
}
