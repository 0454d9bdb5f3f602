/*
 * Shows the red-packet sender ranking for a chosen year: a header row filled by setOne, plus list
 * rows paged by a MammontListBPageController that calls back into the presenter. The year starts
 * at the current calendar year, and the presenter reads it on each request. Changing it and
 * refreshing therefore reloads both the header and the list.
 */
package com.elvatra.yychat.okui.redPacket.mammonList;

import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.os.MammontListBPageController;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.MammonListEntity;
import com.elvatra.yychat.holder.MammonListHeadHolder;

import java.util.Calendar;

public class MammonListActivity extends BaseActivity<MammonListPresenter> implements MammonListView {


    private XRecyclerView recyclerView;
    private MammontListBPageController pageController;
    /**
     * Boxed year handed out by getyear. It is replaced whenever the header reports a new year.
     */
    private Integer year;

    @Override
    protected MammonListPresenter createPresenter() {
        return new MammonListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mammon_list;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // View type 0 is the header and type 1 the ranking rows; setOne fills section 0.
        recyclerView.getAdapter().bindHolder(new MammonListHeadHolder(),0);
        recyclerView.getAdapter().bindHolder(new MammonListHolder(),1);

        year = Calendar.getInstance().get(Calendar.YEAR);


    }

    @Override
    protected void initListener() {
        // The listener is registered through a static setter on the header holder class. A click
        // stores the year, then refreshes the controller created in initData.
        MammonListHeadHolder.setOnRedPackClickListener(new MammonListHeadHolder.mammontListHeadListener() {
            @Override
            public void onClick(Integer year) {
                MammonListActivity.this.year = year;
                pageController.refresh();
            }
        });
    }



    @Override
    protected void initData() {
        pageController = new MammontListBPageController(recyclerView);
        pageController.setType(1);
        pageController.setRequest(mPresenter);
        pageController.refresh();
    }

    @Override
    public void setOne(PageEntity<MammonListEntity> data) {
        recyclerView.getAdapter().setData(0,data.getData());
    }

    @Override
    public Integer getyear() {
        return year;
    }
}
