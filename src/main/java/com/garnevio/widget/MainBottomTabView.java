/*
 * Builds the main bottom navigation from a five-slot tab strip, whose middle slot is a blank
 * placeholder, plus a separate publish image button. Selecting a real tab posts a MainTabEnum
 * value on the default EventBus, with the blank slot skipped in the index mapping. The publish
 * button opens a PublishDialog. When the jump flag is set, each real tab choice also starts
 * MainActivity with no transition.
 */
package com.garnevio.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.dialog.PublishDialog;
import com.garnevio.entity.TabEntity;
import com.garnevio.enumerate.MainTabEnum;
import com.garnevio.ui.MainActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 主导航
 *
 */
public class MainBottomTabView extends FrameLayout implements View.OnClickListener, OnTabSelectListener {

    private CommonTabLayout mTabLayout;
    private ImageView mBtnPublish;

    /**
     * Last real tab chosen, starting at 0. It is used to restore the selection when the blank slot
     * is tapped.
     */
    private int selectTabPostion = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Set only through setJump. When it is true, every real tab selection also launches
     * MainActivity.
     */
    private boolean isJump;

    public MainBottomTabView(Context context) {
        super(context);
        init();
    }

    public MainBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with a null parent, so the layout's own root parameters are dropped. The next
        // line adds it with match-parent width and a fixed height of 61dp converted to pixels.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_main_bottom_tab, null);
        this.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, XScreenUtils.dip2px(getContext(), 61));

        mTabLayout = (CommonTabLayout) findViewById(R.id.mTabLayout);
        mBtnPublish = (ImageView) findViewById(R.id.btn_publish);

        mBtnPublish.setOnClickListener(this);
        mTabLayout.setOnTabSelectListener(this);

        mTabEntities.add(new TabEntity("首页", R.drawable.tab_home_sel, R.drawable.tab_home_nor));
        mTabEntities.add(new TabEntity("聊天", R.drawable.tab_message_sel, R.drawable.tab_message_nor));
        // Blank entry with no title or icons keeps position 2 free as a gap in the strip.
        // onTabSelect treats index 2 as not a real tab.
        mTabEntities.add(new TabEntity("", 0, 0));
        mTabEntities.add(new TabEntity("商城", R.drawable.tab_mall_sel, R.drawable.tab_mall_nor));
        mTabEntities.add(new TabEntity("我的", R.drawable.tab_centre_sel, R.drawable.tab_centre_nor));

        mTabLayout.setTabData(mTabEntities);
    }

    @Override
    public void onClick(View v) {
        PublishDialog publishDialog = new PublishDialog(getContext());
        publishDialog.show();
    }

    @Override
    public void onTabSelect(int position) {
        // The blank slot cannot stay selected: the previously chosen tab is restored and no event
        // is posted.
        if (position == 2) {
            mTabLayout.setCurrentTab(selectTabPostion);
            return;
        }
        selectTabPostion = mTabLayout.getCurrentTab();
        // Positions 0 and 1 map to enum values 0 and 1. Positions 3 and 4 skip the gap and map to
        // 2 and 3, so tapping position 4 posts MainTabEnum.values()[3].
        if (selectTabPostion < 2) {
            EventBus.getDefault().post(MainTabEnum.values()[selectTabPostion]);
        } else if (selectTabPostion > 2) {
            EventBus.getDefault().post(MainTabEnum.values()[selectTabPostion - 1]);
        }
        // The context must be an Activity here, because it is cast to apply a zero-duration
        // transition.
        if (isJump) {
            getContext().startActivity(new Intent(getContext(), MainActivity.class));
            ((Activity) getContext()).overridePendingTransition(0,0);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 设置当前选中的tab
     *
     * @param index
     */
    public void setCurrentTab(int index) {
        // Skips the call when the index is already current.
        if (mTabLayout.getCurrentTab() != index) {
            mTabLayout.setCurrentTab(index);
        }
    }

    public void setJump(boolean bJump) {
        isJump = bJump;
        // Selects the blank middle slot, so none of the four labelled tabs shows as selected.
        mTabLayout.setCurrentTab(2);
    }

}
