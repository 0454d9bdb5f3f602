/*
 * Shows all channels in a two-column grid of ChannelListHolder rows, with a top-right button that
 * opens channel search. The title comes from an optional intent extra. The list is rebuilt in
 * onResume rather than initData, so it reloads from the first page every time the screen is shown.
 */
package com.garnevio.ui.allchannel;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.ChannelListHolder;
import com.garnevio.ui.channel.channelSearch.ChannelSearchActivity;

@YContentView(R.layout.activity_allchannellist_layout)
public class AllChannelActivity extends BaseActivity<AllChannelPresenter> implements AllChannelView{
    private String title;
    private XRecyclerView recyclerView;
    private ImageView btn_Right;

    @Override
    protected AllChannelPresenter createPresenter() {
        return new AllChannelPresenter();
    }

    @Override
    protected void initView() {
        recyclerView=findViewById(R.id.mRecyclerView);
        btn_Right=findViewById(R.id.img_right);
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.getAdapter().bindHolder(new ChannelListHolder(),0);
    }

    @Override
    protected void initListener() {
        btn_Right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AllChannelActivity.this,ChannelSearchActivity.class);
                // ChannelSearchActivity receives the integer extra "type" set to 0.
                intent.putExtra("type",0);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on the first show and again on each return, for example after coming back
        // from search. Each time, presenter.init builds a new BPageController and refreshes from
        // the start.
        mPresenter.init();
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        // setTitle is called only for a non-empty extra. A missing extra makes title null, and
        // then the current title is left unchanged.
        if (!StringUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
