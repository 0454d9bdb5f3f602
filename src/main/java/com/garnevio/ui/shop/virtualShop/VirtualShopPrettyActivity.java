/*
 * Shows a searchable, paged three-column grid of pretty numbers for sale, with two tabs that pick
 * the list type and a horizontal row of price ranges that filter it. The activity holds the filter
 * state (type, lowest and highest price), and the presenter reads it back through the view getters
 * each time the page controller asks for a page. Search text is copied into the presenter before
 * every refresh. Changing tab, tapping a price range, pressing the search button or receiving a
 * type 4 search event all end in pageController.refresh(). The controller is built in onResume, so
 * every refresh path relies on onResume having run.
 */
package com.garnevio.ui.shop.virtualShop;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.PrettyNumberPriceEntity;
import com.garnevio.entity.TabEntity;
import com.garnevio.entity.event.EventSearchEntity;
import com.garnevio.holder.PrettyNumberHolder;
import com.garnevio.holder.PrettyNumberPriceHolder;
import com.garnevio.spacing.virtualShopPrettyNumberItemDecoration;
import com.garnevio.spacing.virtualShopPriceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_virtual_shop)
public class VirtualShopPrettyActivity extends BaseActivity<VirtualShopPrettyPresenter> implements VirtualShopPrettyView, TextView.OnEditorActionListener {

    private ImageView imgBack;//返回
    private EditText etSearch;//搜索内容
    private TextView tvSearch;//搜索
    private CommonTabLayout mTabLayout;//Tab
    private XRecyclerView recyclerViewType;//价格分类
    /**
     * Tab index is written straight into type on selection, so the order here must stay personal
     * at 0 and channel at 1.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Price range rows; the tapped row's bounds are copied into goodsPriceMin and goodsPriceMax.
     */
    private List<PrettyNumberPriceEntity> list = new ArrayList<>();

    private XRecyclerView mRecyclerView;
    private XRecyclerViewAdapter mAdaptr;
    private PrettyNumberHolder prettyNumberHolder;
    /**
     * Rebuilt in every onResume and null before the first one.
     */
    private BPageController pageController;

    private int type = 0;//0 个人靓号，1 频道靓号
    /**
     * Both bounds stay null until a price row is tapped, and are handed to the presenter exactly
     * as stored.
     */
    private Integer goodsPriceMin = null;//最低价格
    private Integer goodsPriceMax = null;//最高价格

    @Override
    protected VirtualShopPrettyPresenter createPresenter() {
        return new VirtualShopPrettyPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy; onEcent only receives
        // events between the two.
        super.onCreate(savedInstanceState);
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        mTabLayout = (CommonTabLayout) findViewById(R.id.mTabLayout);
        recyclerViewType = (XRecyclerView) findViewById(R.id.recyclerView_type);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);

        //设置标题
        mTabEntities.add(new TabEntity("个人靓号", 0, 0));
        mTabEntities.add(new TabEntity("频道靓号", 0, 0));
        mTabLayout.setTabData(mTabEntities);

        // The first row has both bounds null and starts selected, which matches the initial null
        // price fields, so the first load and the highlighted row agree.
        list.add(new PrettyNumberPriceEntity(null, null, true));
        list.add(new PrettyNumberPriceEntity(1, 99, false));
        list.add(new PrettyNumberPriceEntity(100, 999, false));
        list.add(new PrettyNumberPriceEntity(1000, 3000, false));
        list.add(new PrettyNumberPriceEntity(3000, null, false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewType.getRecyclerView().setLayoutManager(linearLayoutManager);
        recyclerViewType.getAdapter().bindHolder(new PrettyNumberPriceHolder());
        recyclerViewType.getRecyclerView().addItemDecoration(new virtualShopPriceItemDecoration(VirtualShopPrettyActivity.this));
        recyclerViewType.getAdapter().setData(0, list);


        //靓号商品
        mAdaptr = mRecyclerView.getAdapter();
        mAdaptr.setShowDefault(false);
        mRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.getRecyclerView().addItemDecoration(new virtualShopPrettyNumberItemDecoration(VirtualShopPrettyActivity.this));
        prettyNumberHolder = new PrettyNumberHolder();
        // The holder is given the current type here and again before each refresh, so it always
        // matches the list being loaded.
        prettyNumberHolder.setType(type);
        mRecyclerView.getAdapter().bindHolder(prettyNumberHolder);
    }

    @Override
    protected void initListener() {
        etSearch.setOnEditorActionListener(this);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prettyNumberHolder.setType(type);
                // The search button calls the presenter directly, while keyboard search goes
                // through an EventBus post that onEcent handles.
                mPresenter.setSearchContent(etSearch.getText().toString());
                pageController.refresh();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // position is 0 or 1 and becomes the type that the presenter reads to choose the
                // list API.
                type = position;
                prettyNumberHolder.setType(type);
                mPresenter.setSearchContent(etSearch.getText().toString());
                pageController.refresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The listener is set through a static method on PrettyNumberPriceHolder, not on the
        // holder instance bound above.
        PrettyNumberPriceHolder.setOnMyClickListener(new PrettyNumberPriceHolder.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Only the tapped row ends up selected, and only its bounds are kept. Tapping
                // position 2 selects (100, 999) and sets min 100, max 999. Tapping position 0 sets
                // both back to null.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setSelect(true);
                        goodsPriceMin = list.get(i).getMinNumber();
                        goodsPriceMax = list.get(i).getMaxNumber();
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                // The bounds must be set before this refresh because the presenter reads them
                // through the getters. The search text is not re-read here, so the presenter keeps
                // the text it was last given.
                pageController.refresh();
                // Data is set again so the rows redraw with their new selected flags.
                recyclerViewType.getAdapter().setData(0, list);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new controller on each resume makes returning to the screen reload with the current
        // tab, price range and stored search text.
        pageController = new BPageController(mRecyclerView);
        pageController.setType(0);
        // The presenter's onRequest supplies each page to this controller.
        pageController.setRequest(mPresenter);
        pageController.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册订阅者
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcent(EventSearchEntity goodEvent) {
        //接收Event
        if (goodEvent.getType() == 4) {
            prettyNumberHolder.setType(type);
            mPresenter.setSearchContent(etSearch.getText().toString());
            pageController.refresh();
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public Integer getGoodsPriceMax() {
        return goodsPriceMax;
    }

    @Override
    public Integer getGoodsPriceMin() {
        return goodsPriceMin;
    }

    /**
     * Only the IME search action is consumed and turned into an event. Other actions return false
     * so the default handling runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            EventBus.getDefault().post(new EventSearchEntity(etSearch.getText().toString(), 4));
            return true;
        }
        return false;
    }
}
