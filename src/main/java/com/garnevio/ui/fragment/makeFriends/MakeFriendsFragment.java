/*
 * Shows a screen of four image buttons, each opening its own activity: the live list, the charge
 * channel, live friends settings and the virtual lover list. The base fragment takes the layout
 * from getContentView. initView then looks up the four images, and initListener points all of them
 * at this fragment's onClick, which picks the target activity by view id. The presenter adds no
 * logic, and initData does nothing.
 */
package com.garnevio.ui.fragment.makeFriends;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.ui.channel.chargeChannel.ChargeChannelActivity;
import com.garnevio.ui.live.lieveSetting.LiveFriendsSettingActivity;
import com.garnevio.ui.live.liveList.LiveListActivity;
import com.garnevio.ui.virtualLover.VirtualLoverList.VirtualLoverActivity;

public class MakeFriendsFragment extends BaseFragment<MakeFriendsPresenter> implements MakeFriendsView, View.OnClickListener {

    private ImageView imgLive;
    private ImageView imgCharge;
    private ImageView imgLiveSetting;
    private ImageView imgVirtualLover;

    @Override
    protected MakeFriendsPresenter createPresenter() {
        return new MakeFriendsPresenter();
    }

    /**
     * The lookups search the layout returned by getContentView. initListener dereferences these
     * fields, so they must be assigned before it runs.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        imgLive = (ImageView) findViewById(R.id.img_live);
        imgCharge = (ImageView) findViewById(R.id.img_charge);
        imgLiveSetting = (ImageView) findViewById(R.id.img_live_setting);
        imgVirtualLover = (ImageView) findViewById(R.id.img_virtual_lover);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        imgLive.setOnClickListener(this);
        imgCharge.setOnClickListener(this);
        imgLiveSetting.setOnClickListener(this);
        imgVirtualLover.setOnClickListener(this);
    }

    /**
     * Each case builds an explicit intent and starts it from mContext. A click from any other view
     * id falls through the switch and does nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_live:
                intent = new Intent(mContext, LiveListActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.img_charge:
                intent = new Intent(mContext, ChargeChannelActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.img_live_setting:
                intent = new Intent(mContext, LiveFriendsSettingActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.img_virtual_lover:
                intent = new Intent(mContext, VirtualLoverActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_make_friends;
    }
}
