/*
 * Shows a group's files in an XRecyclerView bound to a GroupFileHolder, with a GroupFilePrsenter
 * doing the loading, and implements the GroupFileView callbacks setList, setIsAdmin and
 * setIsGroupOwner. It listens on EventBus for GroupFileDelete and reloads the list for the stored
 * groupId.
 */
package com.elvatra.yychat.okui.GroupFile;

import android.os.Bundle;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.GroupFileListEntity;
import com.elvatra.yychat.event.GroupFileDelete;
import com.elvatra.yychat.holder.GroupFileHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 群文件: the files of the group in the "groupId" extra (server id). Rows download and open a
 * file; the owner and admins may delete one.
 */
public class GroupFileActivity extends BaseActivity<GroupFilePrsenter> implements GroupFileView {
    private XRecyclerView mXRecyclerView;
    private GroupFileHolder holder;
    private String groupId;
    private boolean isAdmin;
    private boolean isGroupOwner;

    @Override
    protected int getLayout() {
        // Reuses another screen's layout, which must contain a view with the id mXRecyclerView for
        // initView to find.
        return R.layout.chat_activity_new_friends;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("群文件");
        // Registered after super.onCreate and unregistered in onDestroy; without the registration
        // onFileDelete never receives events, and without the unregister the bus keeps a reference
        // to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected GroupFilePrsenter createPresenter() {
        return new GroupFilePrsenter();
    }

    @Override
    protected void initView() {
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        holder = new GroupFileHolder(this);
        mXRecyclerView.getAdapter().bindHolder(holder);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is missing, and that null then goes to
        // setGroupInfo and later to getList.
        groupId = getIntent().getStringExtra("groupId");
        mPresenter.setGroupInfo(groupId);
    }

    /**
     * A file was deleted from a row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDelete(GroupFileDelete event) {
        // Reloads the whole list for groupId instead of removing the one row locally.
        mPresenter.getList(groupId);
    }

    @Override
    public void setList(List<GroupFileListEntity> entityList) {
        mXRecyclerView.getAdapter().setData(0, entityList);
    }

    @Override
    public void setIsAdmin(boolean bag) {
        isAdmin = bag;
        // Both setters pass the current pair, so whichever result arrives last, the holder ends up
        // with both flags; holder must already exist, and it is created in initView.
        holder.setJurisdiction(isGroupOwner, isAdmin);
    }

    @Override
    public void setIsGroupOwner(boolean bag) {
        isGroupOwner = bag;
        holder.setJurisdiction(isGroupOwner, isAdmin);
    }
}
