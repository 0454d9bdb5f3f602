/*
 * A screen with one image button that opens GroupWorkSaveListActivity. The BaseActivity hooks
 * overridden here supply the layout, find the button, register this activity as its click listener
 * and build a DeftTitleBar with a fixed title.
 */
package com.velvotra.groupworkmanager;

import android.view.View;
import android.widget.ImageView;

import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.ui.activity.BaseActivity;
import com.garnevio.baselibrary.ui.widget.DeftTitleBar;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.GroupWorkSaveListActivity;

public class GroupWorkManagerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_group_work_save;

    @Override
    protected int getLayout() {
        return R.layout.activity_groupwork_manager_layout;
    }

    @Override
    protected void initView() {
        img_group_work_save = findViewById(R.id.img_group_work_save);
    }

    @Override
    protected void initListener() {
        img_group_work_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The click goes on only when ClickFastUtils.isFastClick() returns true; a rejected click
        // opens nothing.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        // This listener is shared, so the id check limits it to the one view it handles.
        if (v.getId() == R.id.img_group_work_save) {
            ActivityStartUtils.startActivity(getContext(), GroupWorkSaveListActivity.class);
        }
    }

    @Override
    protected ITitleBar buildTitleBar() {
        DeftTitleBar deftTitleBar = new DeftTitleBar(getContext());
        deftTitleBar.setTitleText("活动列表");
        return deftTitleBar;
    }
}
