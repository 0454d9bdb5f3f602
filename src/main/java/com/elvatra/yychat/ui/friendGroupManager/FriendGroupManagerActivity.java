/*
 * Lists the current user's friend groups or chat groups and lets the user add, edit, delete or
 * pick one. onResume asks the presenter for the list that matches the "type" extra, and the
 * presenter returns it through getList. Row buttons in FriendGroupManagerHolder post the tapped
 * entity on EventBus with a type code. The handler here turns that code into a delete prompt, an
 * edit screen or, in selection mode, closing the screen.
 */
package com.elvatra.yychat.ui.friendGroupManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.MannagerTypeEnum;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.ui.addGroupManager.AddGroupManagerActivity;
import com.elvatra.yychat.ui.friendGroupManager.holder.FriendGroupManagerHolder;
import com.renvaren.base.dialog.BaseUiDialog;
import com.renvaren.base.utils.EmptyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendGroupManagerActivity extends BaseActivity<FriendGroupManagerPresenter> implements FriendGroupManagerView, View.OnClickListener {

    /**
     * Class-level copy of the last non-empty list shown. It is set in getList and cleared in
     * onDestroy.
     */
    public static List<UserGroupListEntity> listData;
    private MannagerTypeEnum mannagerTypeEnum;
    private String isSelect;

    @Override
    protected FriendGroupManagerPresenter createPresenter() {
        return new FriendGroupManagerPresenter();
    }

    @Override

    protected int getLayout() {
        return R.layout.activity_friend_group_manager;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        llAdd = (LinearLayout) findViewById(R.id.ll_add);
        llAdd.setOnClickListener(this);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // A missing "type" extra leaves this null, which onResume treats as the friend-group case.
        mannagerTypeEnum = (MannagerTypeEnum) getIntent().getSerializableExtra("type");
        isSelect = getIntent().getStringExtra("isSelect");
        mXRecyclerView.getAdapter().bindHolder(new FriendGroupManagerHolder());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after the user returns from the add or edit
        // screen.
        if (mPresenter != null) {
            if (mannagerTypeEnum == MannagerTypeEnum.GROUP_TYPE_ENUM) {
                mPresenter.getGroup();
            } else {
                mPresenter.getFriend();
            }
        }

    }


    @Override
    public void getList(List<UserGroupListEntity> listData) {
        // A null or empty result is ignored, so the adapter keeps its previous rows.
        if (!EmptyUtils.isEmpty(listData)) {
            // In selection mode the first group named "黑名单" is removed from the list the presenter
            // passed in, so [我的好友, Work, 黑名单] becomes [我的好友, Work].
            if (TextUtils.equals(isSelect, "1")) {
                UserGroupListEntity userGroupListEntity = null;
                for (UserGroupListEntity item : listData) {
                    if (TextUtils.equals(item.getGroupingName(), "黑名单")) {
                        userGroupListEntity = item;
                        break;
                    }
                }
                if (userGroupListEntity != null) {
                    listData.remove(userGroupListEntity);
                }
            }
            FriendGroupManagerActivity.listData = listData;
            mXRecyclerView.getAdapter().setData(0, listData);
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_add) {
            mContext.startActivity(new Intent(mContext, AddGroupManagerActivity.class).putExtra("type", mannagerTypeEnum));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Although it is written through this, the statement clears the static field shared by the
        // class.
        this.listData = null;
    }

    /**
     * Runs on the UI thread. Type "1" comes from a row's delete button, "2" from its edit button
     * and "3" from a tap on the row itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(UserGroupListEntity eventEntity) {
        if (eventEntity.getType().equals("1")) {
            BaseUiDialog.createBaseChoiceDialog(mContext, true, true, true, false, "提示", "确认删除该分组？\n", R.color.color_33, R.color.color_99, "取消", "确定", R.color.color_66, R.color.text_blue, null, new BaseUiDialog.OnActionListener() {
                @Override
                public void OnClickCallBack() {
                    // Runs only after the confirm button is pressed. The type is passed so that
                    // the presenter reloads the matching list.
                    mPresenter.deletGroup(eventEntity.getId() + "", mannagerTypeEnum);
                }
            }
            ).show();
        } else if (eventEntity.getType().equals("2")) {
            // Opens the same screen as the add button, but adds the group's id and name extras.
            mContext.startActivity(new Intent(mContext, AddGroupManagerActivity.class).putExtra("type", mannagerTypeEnum).putExtra("id", eventEntity.getId() + "").putExtra("name", eventEntity.getGroupingName()));
        } else if (eventEntity.getType().equals("3")) {
            if (TextUtils.equals(isSelect, "1")) {
                finish();
            }
        }
    }


    protected LinearLayout llAdd;
    protected XRecyclerView mXRecyclerView;

}
