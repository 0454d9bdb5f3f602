/*
 * Shows every member of one group in a grid. The group id comes from the launching intent's "id"
 * extra, and the presenter is asked for the group info in initListener and again in onResume, so
 * coming back to the screen reloads the list. The presenter's getInfo callback stamps the group id
 * onto each member and then builds a fresh AllPeopleAdapter for the grid.
 */
package com.elvatra.yychat.uiold.allGroupPeople;

import android.widget.GridView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.AllPeopleAdapter;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.GroupInfoEntity;

public class AllGroupActivity extends BaseActivity<AllGroupPeoplePresenter> implements AllGroupPeopleView {
    protected TextView tvGroupCount;
    protected GridView gridview;
    AllPeopleAdapter headAdapter;
    /**
     * Read once from the intent; null if the extra is absent, and passed as-is to every fetch.
     */
    private String groupid;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_all_group_people;
    }

    @Override
    protected AllGroupPeoplePresenter createPresenter() {
        return new AllGroupPeoplePresenter();
    }

    @Override
    protected void initView() {
        this.groupid = getIntent().getStringExtra("id");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvGroupCount = (TextView) findViewById(R.id.tv_groupCount);
        gridview = (GridView) findViewById(R.id.gridview);

    }

    @Override
    protected void initListener() {
        mPresenter.getGroupInfo(groupid);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload when no presenter has been attached.
        if (mPresenter != null){
            mPresenter.getGroupInfo(groupid);
        }
    }

    @Override
    public void getInfo(GroupInfoEntity entity) {
        // Each member gets the group id as a string so its adapter item knows its group; for
        // example, id 42 becomes "42".
        for (int i = 0; i < entity.getUserList().size(); i++) {
            entity.getUserList().get(i).setGroupid("" + entity.getId());
        }
        // A new adapter is built on every load rather than the old one being updated, so each
        // reload replaces the whole grid.
        headAdapter = new AllPeopleAdapter(this, entity.getUserList());
        gridview.setAdapter(headAdapter);
    }
}
