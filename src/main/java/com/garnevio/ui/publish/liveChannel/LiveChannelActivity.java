/*
 * Shows one live channel's name and its sub-items in a list, and lets the user choose that channel
 * for a post. On start the presenter is asked for the channel data, which comes back through
 * setData and is kept in mData. A tap on the container then either shows a toast when the status
 * is "1", or posts a LiveChannel event over EventBus and closes the screen.
 */
package com.garnevio.ui.publish.liveChannel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.adapter.LiveChanlSonAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.LiveChannel;
import com.garnevio.entity.LiveChannelEntity;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_live_channel)
public class LiveChannelActivity extends BaseActivity<LiveChannelPresenter> implements LiveChannelView {
    private TextView tvName;
    private RecyclerView mRecyclerView;
    private LiveChanlSonAdapter adapter;
    private RelativeLayout rlContain;
    /**
     * Null until setData runs, so taps on the container before the response arrives do nothing.
     */
    private LiveChannelEntity mData;
    @Override
    protected LiveChannelPresenter createPresenter()
    {
        return new LiveChannelPresenter();
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LiveChanlSonAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        tvName = (TextView) findViewById(R.id.tv_name);
        rlContain = (RelativeLayout) findViewById(R.id.rl_contain);
    }

    @Override
    protected void initListener() {
        rlContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData != null){
                    if (mData.getStatus().equals("1")) {
                        XToastUtil.showToast("当前频道已开播,请选择其他频道");
                    }else{
                        // The event carries the name, the id turned into a string, and the number
                        // 1. Any EventBus subscriber to LiveChannel receives it before this screen
                        // finishes.
                        EventBus.getDefault().post(new LiveChannel(mData.getName(),mData.getId()+"",1));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.channels();
    }

    @Override
    public void setData(LiveChannelEntity data) {
        mData = data;
        tvName.setText(data.getName());
        // An empty list leaves the adapter with whatever items it already held.
        if (data.getList().size() != 0)
        {
            adapter.setData(data.getList());
        }
    }
}
