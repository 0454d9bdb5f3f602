/*
 * Shows the medals in a vertical list, taking that list from the launching Intent instead of
 * requesting it. The presenter and view interface it uses add no behaviour of their own.
 */
package com.garnevio.ui.circle.medal;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.circle.level.data.AchieveMedalBean;

import java.util.ArrayList;

/**
 * 勋章记录
 */
@YContentView(R.layout.activity_medalrecord_layout)
public class MedalRecordActivity extends BaseActivity<MedalRecordPresenter> implements MedalRecordView {

    XRecyclerView xRecyclerView;
    /**
     * Stays null when the Intent has no extras or no "now_has_data" entry. It is handed to the
     * adapter as it is, either way.
     */
    ArrayList<AchieveMedalBean> now_data;

    @Override
    protected MedalRecordPresenter createPresenter() {
        return new MedalRecordPresenter();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent!=null){
            Bundle bundle = intent.getExtras();
            if (bundle!=null){
                // The extra is expected to be an ArrayList of AchieveMedalBean stored as a
                // Serializable. The cast is unchecked, so the element type is not verified here.
                now_data = (ArrayList<AchieveMedalBean>) bundle.getSerializable("now_has_data");
            }
        }
        xRecyclerView = findViewById(R.id.xRecyclerView);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().bindHolder(new MedalRecordHolder());
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.estoppel_icon_404,"您还没有获得勋章哦~~"));
        xRecyclerView.getAdapter().setData(0,now_data);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }
}
