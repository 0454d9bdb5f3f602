/*
 * Shows the red packet records on two tabs, one fragment per page, in a ViewPager bound to an
 * XTabLayout. initView builds the title and fragment lists, hands them to the pager adapter and
 * binds the tab bar to the pager. initListener wires up the back button. The presenter adds no
 * behaviour and initData is empty, so all loading happens inside each fragment.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketrecord;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.garnevio.R;
import com.garnevio.baselibrary.adapter.BaseTitleFragmentPagerAdapter;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.redpacket.redpacketrecord.receivedfragment.ReceivedReceivedRedPacketRecordFragment;
import com.garnevio.baselibrary.ui.redpacket.redpacketrecord.sendredpacketrecordfragment.SendRedPacketRecordFragment;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.elvatra.mvpframework.utils.StatusBarUtil;

import java.util.ArrayList;

public class RedPacketRecordActivity extends BaseMvpActivity<RedPacketRecordPresenter> implements RedPacketRecordView {
    private ImageView back_img;
    private XTabLayout tablayout;
    private ViewPager viewPager;
    /**
     * Both lists are filled once in initView, appended in the same order: received records first,
     * sent records second.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    private BaseTitleFragmentPagerAdapter pagerAdapter;

    @Override
    protected RedPacketRecordPresenter buildPresenter() {
        return new RedPacketRecordPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_red_peacket_record_layout;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.red_packet_record_top_color_ec4540);
        back_img = findViewById(R.id.back_img);
        tablayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewPager);
        titles.add("收到的红包");
        titles.add("发出的红包");
        fragmentList.add(new ReceivedReceivedRedPacketRecordFragment());
        fragmentList.add(new SendRedPacketRecordFragment());
        pagerAdapter = new BaseTitleFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count of two, so neither fragment's view is torn down while
        // the other tab is shown.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        back_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity finishes only when ClickFastUtils.isFastClick() returns true; a
                    // false result drops the tap.
                    if (!ClickFastUtils.isFastClick()){
                        return;
                    }
                    RedPacketRecordActivity.this.finish();
                }
            });
    }

    @Override
    protected void initData() {

    }

}
