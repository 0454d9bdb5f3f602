/*
 * A navigation bar view that inflates its own layout, tracks the selected tab button and reports
 * selection through getListener(). Each click goes through onClick, which marks the tapped view
 * selected, restores the previous one with resetLast, updates the tab's icon and text colour,
 * records the type and notifies the listener. setCurrentTab simulates a click with the listener
 * flag cleared, so a selection made in code changes the look without a callback.
 */
package com.garnevio.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garnevio.app.R;
import com.garnevio.baselibrary.interfaces.INavigationBar;
import com.garnevio.baselibrary.ui.widget.BaseViewGroup;

public class MainNavigationView extends BaseViewGroup implements INavigationBar {

    public static final int ACTION_MAIN_NAVIGATION_TAB1 = 1;
    public static final int ACTION_MAIN_NAVIGATION_TAB2 = 1;
    public static final int ACTION_MAIN_NAVIGATION_TAB3 = 1;
    public static final int ACTION_MAIN_NAVIGATION_TAB4 = 1;
    //首页
    SimpleDraweeView tab1_img;
    TextView tab1_tv;
    //当前选中的tab
    View selView;
    //当前选中的tab类型
    int type;
    /**
     * Cleared by setCurrentTab just before a simulated click, and set back to true when onClick
     * runs to its end.
     */
    boolean isListener = true;

    public MainNavigationView(Context context) {
        super(context);
    }

    public MainNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onCreate(Context context) {
        // Inflating with this view as root attaches the layout's children before the tab views are
        // looked up.
        inflate(context, R.layout.widget_main_navigation_layout, this);
        tab1_img = findViewById(R.id.tab1_img);
        tab1_tv = findViewById(R.id.tab1_tv);


        setOnClick(R.id.tab1_btn);
    }


    public void setType(int type) {
        this.type = type;
    }

    /**
     * 设置当前tab，不回调监听
     */
    public void setCurrentTab(int type) {
        // performClick calls the click handling synchronously on the same thread, so the flag must
        // be cleared before the call for onClick to see it.
        isListener = false;
        switch (type) {
            case ACTION_MAIN_NAVIGATION_TAB1:
                setPerformClick(R.id.tab1_btn);
                break;
        }
    }

    public void setPerformClick(int id) {
        findViewById(id).performClick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping the tab that is already selected returns here, so the listener is not told
        // again.
        if (v.isSelected()) return;
        v.setSelected(true);
        // The previous selection is restored before selView is replaced; on the first click
        // selView is null and nothing is reset.
        if (null != selView) resetLast(selView);
        selView = v;
        switch (v.getId()) {
            case R.id.tab1_btn:
                tab1_img.setImageURI("res:///" + R.mipmap.ic_launcher);
                tab1_tv.setTextColor(Color.parseColor("#FF000000"));

                setType(ACTION_MAIN_NAVIGATION_TAB1);
                // The listener is told only when one is set and the click did not come from
                // setCurrentTab.
                if (null != getListener() && isListener) getListener().onInteractionView(ACTION_MAIN_NAVIGATION_TAB1, null);
                break;
        }
        isListener = true;
    }

    /**
     * 重置上一个 未选中状态
     */
    private void resetLast(View v) {
        // An unselected tab gets the grey text colour back; its icon is set to the same resource
        // it uses when selected.
        v.setSelected(false);
        switch (v.getId()) {
            case R.id.tab1_btn:
                tab1_img.setImageURI("res:///" + R.mipmap.ic_launcher);
                tab1_tv.setTextColor(Color.parseColor("#FFCBCBCB"));
                break;
        }
    }

    @Override
    public RelativeLayout.LayoutParams getViewLayoutParams() {
        // Full width, with the height wrapping the content.
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getView() {
        return this;
    }
}
