/*
 * Shows a layout with one clickable area that opens OfficialChannelActivity. The fragment has no
 * presenter and loads no data.
 */
package com.garnevio.ui.fragment.officialchannel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.ui.channel.officialChannel.OfficialChannelActivity;

public class OffcialChannelFragment extends BaseFragment {
    RelativeLayout to_officalchannel;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        to_officalchannel = (RelativeLayout) findViewById(R.id.to_offical);
    }

    @Override
    protected void initListener() {
        to_officalchannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OfficialChannelActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected XBasePresenter createPresenter() {
        // Returning null gives this fragment no presenter, so none of its code may call one.
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.fm_offcialchannel_layout;
    }
}
