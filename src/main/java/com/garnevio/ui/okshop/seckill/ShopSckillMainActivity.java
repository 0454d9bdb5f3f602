/*
 * Seckill screen with a horizontal row of periods at the top and the goods of the selected period
 * below. The period list is fetched on every onResume and on pull-to-refresh; when it arrives, the
 * period running now is selected, or else the first one, and its goods are requested by id.
 * Tapping another period moves the selection flag in titleData, redraws the row and requests that
 * period's goods. The selected index lives in the title holder through getNowcheck and
 * setNowcheck, while titleData holds the flags the row draws.
 */
package com.garnevio.ui.okshop.seckill;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.okshop.home.OkShopHomeSeckillGoodsHolder;
import com.garnevio.ui.okshop.home.data.OkShopSeckillBean;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;
import com.garnevio.utils.AndroidWorkaround;
import com.garnevio.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 秒杀专场
 */
@YContentView(R.layout.activity_shopsckillmain_layout)
public class ShopSckillMainActivity extends BaseActivity<ShopSckillMainPresenter> implements ShopSckillMainView {

    RelativeLayout back_rl;
    XRecyclerView recyclerView_title;
    XRecyclerView recyclerView_goods;
    SwipeRefreshLayout refreshLayout;

    private ShopSckillMainTopTitleHolder seckillTitelHolder;
    /**
     * Starts empty and is replaced by the list from loadTitleDataSuccess; the title click handler
     * indexes into it.
     */
    private List<OkShopSeckillTitleBean> titleData = new ArrayList<>();

    @Override
    protected ShopSckillMainPresenter createPresenter() {
        return new ShopSckillMainPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on devices with a navigation bar is the content view adjusted through
        // AndroidWorkaround.assistActivity.
        if(AndroidWorkaround.checkDeviceHasNavigationBar(this)){
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        back_rl = findViewById(R.id.back_rl);
        recyclerView_title = findViewById(R.id.title_content);
        recyclerView_goods = findViewById(R.id.good_content);

        recyclerView_title.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        recyclerView_title.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));

        seckillTitelHolder = new ShopSckillMainTopTitleHolder();
        recyclerView_title.getAdapter().bindHolder(seckillTitelHolder,0);

        recyclerView_goods.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        recyclerView_goods.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.shopcar_icon_404,"暂无秒杀商品哦~"));
        recyclerView_goods.getAdapter().onAttachedToRecyclerView(recyclerView_goods.getRecyclerView());

        recyclerView_goods.getAdapter().bindHolder(new OkShopHomeSeckillGoodsHolder(),0);

        seckillTitelHolder.setOnClikItemListener(new ShopSckillMainTopTitleHolder.onClikItemListener() {
            @Override
            public void onClick(int position) {
                // Tapping the period that is already selected does nothing, so no repeat goods
                // request is sent.
                if(seckillTitelHolder.getNowcheck() ==position){
                    return;
                }
                // Exactly one entry ends up selected: the tapped one, whose index also becomes the
                // holder's current check.
                for (int i=0;i<titleData.size();i++){
                    if(position==i){
                        titleData.get(i).setSelect(true);
                        seckillTitelHolder.setNowcheck(i);
                    }else{
                        titleData.get(i).setSelect(false);
                    }
                }
                String id = titleData.get(seckillTitelHolder.getNowcheck()).getId();
                recyclerView_title.getAdapter().setData(0,titleData);
                mPresenter.spikeGoods(id);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.periods();
            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.back_rl:
                finish();
                break;
        }
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the periods each time the screen becomes visible, so the current period is
        // chosen again after returning.
        mPresenter.periods();
    }

    private String now_checkid;
    @Override
    public void loadTitleDataSuccess(List<OkShopSeckillTitleBean> data) {
        // Stops the pull-to-refresh spinner whether or not any periods came back.
        refreshLayout.setRefreshing(false);
        if(data!=null&&data.size()!=0){
            titleData = data;
            Date date = new Date(System.currentTimeMillis());
            String checkId = "";
            boolean found = false;
            // Selects the first period whose start is strictly before now and whose end is
            // strictly after. Example: with periods 10:00-12:00 and 12:00-14:00, at 12:30 the
            // second is picked; at exactly 12:00 neither matches and the fallback below picks the
            // first.
            for (int i = 0;i<titleData.size();i++){
                Date startDate = TimeUtils.parseServerTime(titleData.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss");
                Date endDate = TimeUtils.parseServerTime(titleData.get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss");
                if(startDate.getTime()< date.getTime()&& date.getTime()<endDate.getTime()){
                    titleData.get(i).setSelect(true);
                    seckillTitelHolder.setNowcheck(i);
                    checkId = titleData.get(i).getId();
                    found = true;
                    break;
                }
            }
            // 没有正在进行的场次时默认选中第一场
            if(!found){
                data.get(0).setSelect(true);
                checkId = titleData.get(0).getId();
                seckillTitelHolder.setNowcheck(0);
            }
            recyclerView_title.getAdapter().setData(0,titleData);
            mPresenter.spikeGoods(checkId);
        }else{
            // With no periods the holder's selection is set to -1, and the goods list keeps
            // whatever it last showed.
            seckillTitelHolder.setNowcheck(-1);
        }
    }

    @Override
    public void loadListDataSuccess(List<OkShopSeckillBean> data) {
        // Null or empty results are passed on as an empty list, so the adapter never receives
        // null.
        if(data==null||data.size()==0){
            recyclerView_goods.getAdapter().setData(0,new ArrayList<>());
        }else{
            recyclerView_goods.getAdapter().setData(0,data);
        }
    }
}
