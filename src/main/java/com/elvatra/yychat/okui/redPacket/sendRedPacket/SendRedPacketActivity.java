/*
 * Shows a three-tab screen for sending red packets to a chat contact or a channel, and requests
 * the user's per-packet amount limits when it starts. startActivity() stores the launch values in
 * static fields and also puts them in the Intent. initView() refreshes the statics from the
 * Intent, packs them into one Bundle for all three fragments and picks the opening tab. Tab clicks
 * move the pager, and setList() reposts the limit list from the presenter on the default EventBus.
 */
package com.elvatra.yychat.okui.redPacket.sendRedPacket;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.RedPaacketMaxMoney;
import com.garnevio.entity.TabEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.redPacket.luckRedPacket.LuckRedPacketFragment;
import com.elvatra.yychat.okui.redPacket.ordinaryRedPacket.OrdinaryRedPacketFragment;
import com.elvatra.yychat.okui.redPacket.redPacketRecord.RedPacketRecordActivity;
import com.elvatra.yychat.okui.redPacket.specialRedPacket.SpecialRedPacketFragment;
import com.elvatra.yychat.widget.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the three red packet tabs (lucky, ordinary, 吉祥如意) for a chat session or a channel. Its
 * launch context arrives through static fields and, the same values, through the Intent.
 */
public class SendRedPacketActivity
        extends
        BaseActivity<SendRedPacketPresenter>
        implements
        SendRedPacketView {
    // type 1 频道
    private static  String roomId;
    /**
     * These statics are written by startActivity() and restored from the launch Intent in
     * initView(), where they are read once.
     */
    private static int type;
    private static String sonChanlId;
    private static String guildId;
    private static ContactEntity sessionContact;
    private static YChatApp yChatApp;
    private TextView btnRight;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LinearLayout lintTab;
    private CommonTabLayout commonTabLayout;
    private NoScrollViewPager viewPager;

    /**
     * The statics are written before the Intent is built, so they hold these values even if the
     * Intent carries none. The contact is cast to Serializable for putExtra, so a contact object
     * that is not Serializable throws ClassCastException here.
     */
    public static void startActivity (Activity activity,YChatApp yChatApp1,int type1,ContactEntity sessionContact1,String guildId1,String sonChanlId1,String roomId1){
        // yChatApp is kept only in the static field; it is not put in the Intent and initView does
        // not restore it.
        yChatApp = yChatApp1;
        type = type1;
        guildId = guildId1;
        roomId = roomId1;
        sonChanlId = sonChanlId1;
        sessionContact = sessionContact1;
        Intent intent = new Intent(activity, SendRedPacketActivity.class);
        intent.putExtra("type", type1);
        intent.putExtra("guildId", guildId1);
        intent.putExtra("roomId", roomId1);
        intent.putExtra("sonChanlId", sonChanlId1);
        intent.putExtra("ContactEntity", (java.io.Serializable) sessionContact1);
        activity.startActivity(intent);
    }

    @Override
    protected SendRedPacketPresenter createPresenter() {
        return new SendRedPacketPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_red_packet2;
    }

    @Override
    protected void initView() {
        Intent launchIntent = getIntent();
        // The hasExtra("type") check means a launch without extras keeps whatever values the
        // statics already hold.
        if (launchIntent != null && launchIntent.hasExtra("type")) {
            type = launchIntent.getIntExtra("type", 0);
            guildId = launchIntent.getStringExtra("guildId");
            roomId = launchIntent.getStringExtra("roomId");
            sonChanlId = launchIntent.getStringExtra("sonChanlId");
            sessionContact = (ContactEntity) launchIntent.getSerializableExtra("ContactEntity");
        }
        lintTab = findViewById(R.id.line_tab);
        commonTabLayout = findViewById(R.id.commonTabLayout);
        viewPager = findViewById(R.id.view_pager);

        mTabEntities.add(new TabEntity("拼手气",0,0));
        mTabEntities.add(new TabEntity("普通",0,0));
        mTabEntities.add(new TabEntity("吉祥如意",0,0));

        btnRight = findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("红包记录");
        btnRight.setTextSize(11);
        btnRight.setTextColor(Color.parseColor("#000000"));
        // One Bundle instance is handed to all three fragments. The room id travels under the key
        // "Ro", which is the key SpecialRedPacketFragment reads.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ContactEntity", sessionContact);
        bundle.putString("guildId", guildId);
        bundle.putString("Ro", roomId);
        bundle.putString("sonChanlId", sonChanlId);
        bundle.putInt("type", type);
        LuckRedPacketFragment LuckRedPacketFragment = new LuckRedPacketFragment();
        LuckRedPacketFragment.setArguments(bundle);
        OrdinaryRedPacketFragment ordinaryRedPacketFragment = new OrdinaryRedPacketFragment();
        ordinaryRedPacketFragment.setArguments(bundle);
        SpecialRedPacketFragment SpecialRedPacketFragment = new SpecialRedPacketFragment();
        SpecialRedPacketFragment.setArguments(bundle);
        fragments.add(LuckRedPacketFragment);
        fragments.add(ordinaryRedPacketFragment);
        fragments.add(SpecialRedPacketFragment);

        commonTabLayout.setTabData(mTabEntities);
        // mTabEntities and fragments are filled in the same order, so a tab position equals its
        // page index (0 lucky, 1 ordinary, 2 吉祥如意).
        XFragmentPagerAdapter sendRedPacketPagerAdapter = new XFragmentPagerAdapter(getFragmentManager(),fragments);
        viewPager.setAdapter(sendRedPacketPagerAdapter);
        // With three pages and a limit of 3, every page is created and kept rather than destroyed
        // as the user moves between tabs.
        viewPager.setOffscreenPageLimit(3);
        //判断是否为频道
        if(TextUtils.isEmpty(guildId)){
            if (sessionContact.getId().indexOf("@") != -1){
                viewPager.setCurrentItem(0);
            }else{
                lintTab.setVisibility(View.GONE);
                viewPager.setCurrentItem(1);
            }
        }else{
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void initListener() {
        // These listeners use views assigned in initView, so initView must run before
        // initListener.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendRedPacketActivity.this, RedPacketRecordActivity.class);
                startActivity(intent);
            }
        });
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position maps straight to a page index because tabs and fragments share the
                // same order.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void setList(List<RedPaacketMaxMoney> mData) {

        // EventBus delivers this to subscribers registered for the posted object's class.
        EventBus.getDefault().post(mData);
    }

    @Override
    protected void initData() {
        // Only starts the request; the limits arrive later and asynchronously through setList().
        mPresenter.findRedPacketMoneyMaxList();
    }


}
