/*
 * Shows a two-column grid of list entries under three tabs, with a header button and a search icon
 * that lead to other screens. Each tab maps to a numeric type. The type and an optional condition
 * go to the presenter, which rebuilds paging on the recycler view that this activity exposes
 * through getRecyclerView. The activity stays registered with the default EventBus from onCreate
 * to onDestroy, so a "settingsave" string event can reload the current tab with its current type
 * and condition.
 */
package com.garnevio.ui.virtualLover.VirtualLoverList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.entity.TabEntity;
import com.garnevio.holder.VirtualLoverHolder;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.spacing.PersonalitylabelItemDecoration;
import com.garnevio.ui.virtualLover.MyShow.MyShowActivity;
import com.garnevio.ui.virtualLover.virtualLoverSearch.VirtualLoverSearchActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_virtual_lover)
public class VirtualLoverActivity extends BaseActivity<VirtualLoverPresenter> implements VirtualLoverView {

    /**
     * Tab entries in display order; a tab's position plus one becomes the list type sent to the
     * presenter.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout mMCommonTabLayout;
    private XRecyclerView recyclerView;
    private XRecyclerViewAdapter mAdaptr;
    private TextView btnRight;
    private ImageView imgSearch;

    /**
     * Starts at 1 so the first load in initData matches the first tab; tab selection only ever
     * sets the values 1 to 3.
     */
    private int type =1;
    /**
     * Null means no filter; it holds the user's city only while type is 3.
     */
    private String condition= null;
    @Override
    protected VirtualLoverPresenter createPresenter() {
        return new VirtualLoverPresenter();
    }

    @Override
    protected void initView() {
        btnRight = findViewById(R.id.btn_right);
        imgSearch = (ImageView) findViewById(R.id.img_search);
        btnRight.setText("我的秀场");
        btnRight.setTextColor(Color.parseColor("#1d1d1d"));
        btnRight.setVisibility(View.VISIBLE);
        mMCommonTabLayout = (CommonTabLayout) findViewById(R.id.mCommonTabLayout);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        mTabEntities.add(new TabEntity("最新", 0, 0));
        mTabEntities.add(new TabEntity("视频", 0, 0));
        mTabEntities.add(new TabEntity("附近", 0, 0));
        mMCommonTabLayout.setTabData(mTabEntities);
        // Rows are bound through the adapter the XRecyclerView already holds, not a new one, and
        // it is laid out as a grid of two columns.
        mAdaptr = recyclerView.getAdapter();
        mAdaptr.bindHolder(new VirtualLoverHolder());
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this,2));
        mAdaptr.onAttachedToRecyclerView(recyclerView.getRecyclerView());
        mAdaptr.setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin,"暂无数据"));
        recyclerView.getRecyclerView().addItemDecoration(
                new PersonalitylabelItemDecoration(mContext,8));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy, so events stop reaching the
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void initListener() {

        // Opens MyShowActivity only when getIsRz() returns exactly 1; any other value shows the
        // real-name auth dialog instead.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                    new GoToRealNameAuthDialog(mContext).show();
                } else {
                    Intent intent = new Intent(VirtualLoverActivity.this, MyShowActivity.class);
                    startActivity(intent);
                }
            }
        });

        mMCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps tab positions 0, 1 and 2 to types 1, 2 and 3; for example, selecting the
                // third tab gives type 3 with the user's city as the condition.
                type = position +1;
                if (type == 3) {
                    //如果是附近筛选区, 重置筛选条件
                    condition = UserInfoUtil.getUserInfo().getCity();
                } else {
                    condition = null;
                }
                // Each selection calls init, which builds a new page controller for the recycler
                // view and refreshes it.
                mPresenter.init(type,condition);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, VirtualLoverSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses type 1 and a null condition, the values the fields start with.
        mPresenter.init(type,condition);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }
    /**
     * Runs on the main thread. The parameter shadows the type field. Only "settingsave" triggers a
     * refresh, which reuses the type and condition from the presenter's last init call, and any
     * other string is ignored.
     */
    @Subscribe( threadMode = ThreadMode.MAIN)
    public void onSettingChange(String type){
        switch (type){
            case "settingsave":
                //当筛选条件改变时 刷新页面
                mPresenter.refresh();
                break;
        }
    }
}
