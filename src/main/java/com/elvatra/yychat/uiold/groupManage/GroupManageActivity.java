/*
 * Manages either chat groups or friend groupings, chosen by the MannagerTypeEnum in the "type"
 * extra. GROUP_TYPE_ENUM loads groups, and any other value loads friend groupings. The list is
 * fetched in initData and again on every onResume, so returning from the add or edit screen shows
 * fresh data. Row actions arrive on the EventBus as UserGroupListEntity events: type "1" asks the
 * presenter to delete the entry, and type "2" opens UpdateGroupActivity with the entry's name and
 * id.
 */
package com.elvatra.yychat.uiold.groupManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.MannagerTypeEnum;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.holder.GroupManageHolder;
import com.elvatra.yychat.uiold.groupManage.updategroup.UpdateGroupActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupManageActivity extends BaseActivity<GroupManagePresenter> implements GroupManageView, View.OnClickListener {
    protected ImageView ivIcon;
    protected XRecyclerView mXRecyclerView;
    protected RelativeLayout rlAdd;
    private MannagerTypeEnum mannagerTypeEnum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the screen receiving row
        // events for as long as it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This handler runs on the main thread because the edit branch starts an activity. An entity
     * type other than "1" or "2" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(UserGroupListEntity entity) {
        if(entity.getType().equals("1")){//删除
            // The numeric id becomes a string by concatenation. The current list type is passed so
            // the presenter reloads the same kind of list after the delete.
            mPresenter.deletGroup(entity.getId()+"",mannagerTypeEnum);
        }else if(entity.getType().equals("2")){//修改
            Intent intent = new Intent(this, UpdateGroupActivity.class);
            intent.putExtra("name", entity.getGroupingName());
            intent.putExtra("id", entity.getId()+"");
            startActivity(intent);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_group_manage;
    }

    @Override
    protected GroupManagePresenter createPresenter() {
        return new GroupManagePresenter();
    }

    @Override
    protected void initView() {
        // A missing extra leaves the type null, which is not GROUP_TYPE_ENUM, so the screen falls
        // back to friend groupings.
        mannagerTypeEnum = (MannagerTypeEnum) getIntent().getSerializableExtra("type");
        ivIcon = findViewById(R.id.iv_icon);
        mXRecyclerView = findViewById(R.id.mXRecyclerView);
        toolbar = findViewById(R.id.toolbar);
        rlAdd = findViewById(R.id.rl_add);
        rlAdd.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mXRecyclerView.getAdapter().bindHolder(new GroupManageHolder());
        if (mannagerTypeEnum == MannagerTypeEnum.GROUP_TYPE_ENUM) {
            mPresenter.getGroup();
        } else {
            mPresenter.getFriend();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the case where the presenter has not been created yet.
        if (mPresenter != null) {
            if (mannagerTypeEnum == MannagerTypeEnum.GROUP_TYPE_ENUM) {
                mPresenter.getGroup();
            } else {
                mPresenter.getFriend();
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getList(List<UserGroupListEntity> mList) {
        // A null list leaves the current rows in place.
        if (mList != null) {
            mXRecyclerView.getAdapter().setData(0, mList);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_add) {
            // The add path passes only the type extra, whereas the event-driven edit path passes
            // name and id but no type.
            Intent intent = new Intent(this, UpdateGroupActivity.class);
            intent.putExtra("type", mannagerTypeEnum);
            startActivity(intent);
        }

    }
}
