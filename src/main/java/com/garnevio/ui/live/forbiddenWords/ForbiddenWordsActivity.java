/*
 * Shows a paged list of ForbiddenWordsHolder rows for the current channel and reloads it whenever
 * a JobEntity is posted on the default EventBus. onCreate reads the guild, room and channel ids
 * from the intent, and the holder is built with them. initListener links the page controller to
 * the presenter and initData makes the first request. The activity registers on the bus after
 * super.onCreate and unregisters in onDestroy.
 */
package com.garnevio.ui.live.forbiddenWords;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.JobEntity;
import com.garnevio.holder.ForbiddenWordsHolder;
import com.garnevio.holder.def.DefaultNobleHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_forbidden_words)
public class ForbiddenWordsActivity extends BaseActivity<ForbiddenWordsPresenter> implements ForbiddenWordsView
{
    private XRecyclerView xRecyclerView;
    private XRecyclerViewAdapter mAdaptr;
    private BPageController pageController;
    private String guildId;
    private String roomId;
    private String channelId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        guildId =  getIntent().getStringExtra("guildId");
        roomId =  getIntent().getStringExtra("roomId");
        channelId =  getIntent().getStringExtra("channelId");
        // The ids are read before super.onCreate, ahead of anything the base class runs from it,
        // since initView passes them to the holder.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected ForbiddenWordsPresenter createPresenter() {
        return new ForbiddenWordsPresenter();
    }

    @Override
    protected void initView() {
        xRecyclerView = findViewById(R.id.xRecyclerView);
        mAdaptr = xRecyclerView.getAdapter();
        mAdaptr.bindHolder(new ForbiddenWordsHolder(guildId,roomId,channelId));
        // Gives the inner RecyclerView a vertical linear layout and tells the adapter it is
        // attached to that view.
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        // The adapter's default holder, with an icon and a message.
        mAdaptr.setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin,"没有被禁言的人员"));
    }

    @Override
    protected void initListener() {
        pageController = new BPageController(xRecyclerView);
        pageController.setRequest(mPresenter);
    }
    /**
     * Delivered on the main thread. The event's contents are not read; any JobEntity just reloads
     * the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForbidenChange(JobEntity jobEntity) {
        pageController.refresh(); }

    @Override
    protected void initData() {
        // First load. pageController comes from initListener and must already exist.
        pageController.refresh();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from calling refresh on a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
