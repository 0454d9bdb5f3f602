/*
 * Full-screen popup over a dimmed backdrop, offering forward, delete and cancel in a bar at the
 * bottom. The constructor inflates the layout, wires every tap to onClick through initView, then
 * sizes and styles the window. onClick turns forward and delete taps into Listener codes zf and
 * del and then dismisses. Taps on the bar's own background are swallowed, while cancel and taps on
 * the backdrop only dismiss. Callers build the popup with a listener and show it with showSelect.
 */
package com.elvatra.yychat.ui.collectionDetails.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvatra.yychat.R;

/**
 * 收藏详情弹框
 */
public class CollectionMenuPopup extends PopupWindow implements View.OnClickListener {

    protected LinearLayout LinearLayoutParent;//底部栏
    protected TextView tvZf;//转发
    protected TextView tvDel;//删除
    protected TextView tvCancel;//取消
    private Activity activity;
    private View rootView;
    private Listener listener;// 事件回调

    public CollectionMenuPopup(Activity activity,Listener listener) {
        this.activity = activity;
        this.listener = listener;
        // With no parent the root's own layout params are dropped, so the size comes from setWidth
        // and setHeight below.
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_collection_menu, null);
        initView(rootView);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The semi-transparent black drawable fills the whole match-parent window, which dims the
        // screen around the bar.
        this.setBackgroundDrawable(new ColorDrawable(0xa0000000));
        this.setAnimationStyle(R.style.MSDY_Anim_Bottom);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
    }

    private void initView(View view) {
        // A tap on the backdrop reaches onClick with the root's id, falls to the else branch and
        // dismisses the popup.
        view.setOnClickListener(this);
        LinearLayoutParent = (LinearLayout) view.findViewById(R.id.LinearLayout_parent);
        // Making the bar clickable keeps taps on its empty space from falling through to the root
        // view, which would close the popup.
        LinearLayoutParent.setOnClickListener(this);
        tvZf = (TextView) view.findViewById(R.id.tv_zf);
        tvZf.setOnClickListener(this);
        tvDel = (TextView) view.findViewById(R.id.tv_del);
        tvDel.setOnClickListener(this);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Intentionally empty, so a tap on the bar's background leaves the popup open.
        if (view.getId() == R.id.LinearLayout_parent) {

        } else {
            if (view.getId() == R.id.tv_zf){
                if(listener != null){
                    // The callback runs before dismiss, so the listener sees the popup still
                    // showing.
                    listener.callBack(Listener.zf);
                }
            } else if (view.getId() == R.id.tv_del){
                if(listener != null){
                    listener.callBack(Listener.del);
                }
            } else if (view.getId() == R.id.tv_cancel){

            }

            // Reached by forward, delete, cancel and backdrop taps alike.
            this.dismiss();
        }
    }

    /**
     * 显示弹框
     *
     * @param view 参照view
     */
    public void showSelect(View view) {
        // The anchor view only supplies the window to attach to. Bottom gravity with zero offsets
        // pins the content to the screen bottom.
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 事件回调接口
     */
    public interface Listener {
        /**
         * 转发
         */
        int zf = 1;

        /**
         * 删除收藏
         */
        int del = 2;

        /**
         * 点击事件回调
         */
        void callBack(int type);
    }
}
