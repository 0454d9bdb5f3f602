/*
 * Lets the user pick a channel target and returns it to the caller with result code 1 and "id" and
 * "name" extras. The header row stands for the whole channel and the list rows for sub-channels.
 * The screen first shows the name and image passed in the intent, then PubChanlSonPresenter
 * fetches data using getId() and setMain refreshes the header. A tap on the header or on any row
 * sets the result and closes the screen.
 */
package com.garnevio.ui.live.publishTask;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.adapter.PubChanlSonAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ChannelSonEntity;
import com.garnevio.entity.PubChanelEntity;
import com.garnevio.ui.channel.subChanl.SubChanlSonView;

import java.util.List;

@YContentView(R.layout.activity_sub_chanl)
public class PublishChanlActivity extends BaseActivity<PubChanlSonPresenter> implements SubChanlSonView, PubChanlSonAdapter.OnClickListener {

    private RecyclerView mRecyclerView;
    private PubChanlSonAdapter adapter;
    private String channelId;
    private RelativeLayout rl_contain;
    private ImageView iv_icon;
    private TextView tv_name;
    private TextView tv_num;
    /**
     * Stays null until setMain delivers the loaded data; the header click checks for that.
     */
    ChannelSonEntity channelSonEntity;
    private String img;
    private String name;
    private int type;
    private String sonchannelId;

    @Override
    protected PubChanlSonPresenter createPresenter() {
        return new PubChanlSonPresenter();
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PubChanlSonAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(this);
        rl_contain = findViewById(R.id.rl_contain);
        iv_icon = findViewById(R.id.iv_icon);
        tv_name = findViewById(R.id.tv_name);
        tv_num = findViewById(R.id.tv_num);

    }

    @Override
    protected void initListener() {
        rl_contain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The header is matched by its displayed text: when it reads the whole-channel
                // label, id 0 is returned without needing loaded data.
                if (tv_name.getText().toString().equals("全频道")){
                    intent.putExtra("id", 0);
                    intent.putExtra("name", "全频道");
                }else{
                    // A tap before the data arrives does nothing, so no result is set.
                    if (channelSonEntity == null) {
                        return;
                    }
                    // guildId is parsed with Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException.
                    intent.putExtra("id", Integer.parseInt(channelSonEntity.getGuildId()));
                    intent.putExtra("name", channelSonEntity.getGuildName());
                }

                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        // getId() returns this field, so it must be set before the presenter's request reads it.
        channelId = getIntent().getStringExtra("INTENT_KEY_CHANNEL_ID");
        sonchannelId = getIntent().getStringExtra("isSon");
        type = getIntent().getIntExtra("type",0);
        name = getIntent().getStringExtra("name");
        img = getIntent().getStringExtra("img");
        // This name and image are placeholders that setMain may later replace.
        tv_name.setText(name);
        X.image().loadCircleImage(iv_icon,img);
    }

    @Override
    public void setData(List<ChannelSonEntity.ListBean> list) {
        adapter.setData(list);
    }

    @Override
    public void setSon(List<PubChanelEntity> list) {

    }

    @Override
    public void setMain(ChannelSonEntity channelSonEntity) {
        this.channelSonEntity = channelSonEntity;
        // type 1 forces the whole-channel label, and type 2 shows the guild name and online count.
        // Any other type keeps the name from the intent but still swaps in the loaded image.
        if (type == 1) {
            tv_name.setText("全频道");
        }

        else if (type == 2) {
            tv_name.setText(channelSonEntity.getGuildName());
            // The number is turned into a String because TextView.setText(int) would treat it as a
            // resource id.
            tv_num.setText(channelSonEntity.getOnlineNum()+"");
        }
        X.image().loadCircleImage(iv_icon,channelSonEntity.getImghead());
    }

    @Override
    public String getId() {
        return channelId;
    }

    @Override
    public void setJf(String content) {

    }

    /**
     * A nested map entry and a top-level list entry return the same extras in the same way, as
     * their own id and name.
     */
    @Override
    public void onClick(ChannelSonEntity.ListBean.MapBean map) {
        Intent intent = new Intent();
        intent.putExtra("id", map.getId());
        intent.putExtra("name", map.getName());
        setResult(1, intent);
        finish();
    }

    @Override
    public void onClick1(ChannelSonEntity.ListBean listBean) {
        Intent intent = new Intent();
        intent.putExtra("id", listBean.getId());
        intent.putExtra("name", listBean.getName());
        setResult(1, intent);
        finish();
    }
}
