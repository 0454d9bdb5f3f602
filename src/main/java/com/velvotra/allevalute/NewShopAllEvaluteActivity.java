/*
 * Shows a paged list of comments for one goods item, with pull-to-refresh, load-more and like or
 * unlike on each row. The activity asks NewShopAllEvalutePresenter for a page of 20 by goodsId and
 * nowPage. The presenter answers through setData, setTotalPage or loadFail, which end the refresh
 * or load-more and decide whether more pages may load. Row taps come back from AllEvaluteAdapter
 * through OnHolderListener as keys that become like, unlike or opening the reply screen. Like
 * counts change in place on the row bean before the list is redrawn, and an EventBus event copies
 * like state onto the comment whose replies were last opened.
 */
package com.velvotra.allevalute;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.velvotra.allevalute.adapter.AllEvaluteAdapter;
import com.velvotra.allevalutereply.AllEvaluteReplyActivity;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewShopAllEvaluteActivity extends BaseMvpActivity<NewShopAllEvalutePresenter> implements NewShopAllEvaluteView, View.OnClickListener {

    RelativeLayout base_back_rl;
    TextView title_tv;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    AllEvaluteAdapter adapter;

    /**
     * Comment last opened through key 2; onEvent writes the incoming like count and like flag onto
     * it.
     */
    NewShopGoodsCommentBean itemData;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives
        // NewShopGoodsCommentBean posts only while the activity exists.
        EventBus.getDefault().register(this);
    }

    private FrameLayout banner_container;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(NewShopGoodsCommentBean event) {
        itemData.setCommentFabulousNum(event.getCommentFabulousNum());
        itemData.setHasFabulous(event.getHasFabulous());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        // The click is handled only when isFastClick returns true; otherwise it is dropped.
        if (!ClickFastUtils.isFastClick())
            return;
        int vId = v.getId();
        if (vId == R.id.base_back_rl) {
            finish();
        }
    }

    private String goodsId;

    @Override
    public void setTotalPage(int totalPage) {
        this.allPage = totalPage;
    }

    @Override
    public void setData(List<NewShopGoodsCommentBean> data) {
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            adapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(data);
        }
        if (data == null || data.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (data.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else if (data.size() == 20 && nowPage == allPage) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }


    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        nowPage = 1;
        getPresenter().getGoodsComment(goodsId, nowPage);
    }

    @Override
    protected NewShopAllEvalutePresenter buildPresenter() {
        return new NewShopAllEvalutePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_allevalutelist_layout;
    }



    @Override
    protected void initView() {
        // An empty or absent goodsId extra falls back to "0", so the request still carries an id.
        goodsId = getIntent().getStringExtra("goodsId");
        if (StrUtils.isEmpty(goodsId))
            goodsId = "0";
        banner_container = findViewById(R.id.banner_container);
        title_tv = findViewById(R.id.title_tv);
        base_back_rl = findViewById(R.id.base_back_rl);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports row taps by key, with the row bean under "data": 0 and 1 come from
        // the like button depending on whether the row is already liked, and 2 comes from tapping
        // the row itself.
        adapter = new AllEvaluteAdapter(R.layout.holder_allevalute_item_layout, new ArrayList<>(), new OnHolderListener() {
            @Override
            public void onInteractionHolder(int key, Bundle data) {
                if (key == 0) {// like
                    getPresenter().fabulousApprove((NewShopGoodsCommentBean) data.getSerializable("data"));
                } else if (key == 1) {// cancel like
                    getPresenter().fabulousCancel((NewShopGoodsCommentBean) data.getSerializable("data"));
                } else if (key == 2) {// open the replies of this comment
                    // Kept so that a later onEvent can write like changes onto this row.
                    itemData = (NewShopGoodsCommentBean) data.getSerializable("data");
                    AllEvaluteReplyActivity.startActivity(NewShopAllEvaluteActivity.this, itemData);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // The next page is requested only while pages remain; at the last page the
                // callback sends nothing and ends load-more with no more data.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getGoodsComment(goodsId, nowPage);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadNoraml();
            }
        });
    }

    @Override
    protected void initData() {
        // Sets the title to a fixed string, then requests page 1.
        title_tv.setText("\u8bc4\u4ef7");
        loadNoraml();
    }

    @Override
    public void DzSuccess(NewShopGoodsCommentBean data) {
        data.setHasFabulous(1);
        data.setCommentFabulousNum(String.valueOf(data.getCommentFabulousNumInt() + 1));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void cancleDzSuccess(NewShopGoodsCommentBean data) {
        data.setHasFabulous(0);
        data.setCommentFabulousNum(String.valueOf(data.getCommentFabulousNumInt() - 1));
        adapter.notifyDataSetChanged();
    }
}
