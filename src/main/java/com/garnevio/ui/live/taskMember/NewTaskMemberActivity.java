/*
 * Shows the current user's members and the task orders of whichever member is selected, and lets
 * the user copy or share an invite link. On start, initData asks TaskMemBerPresenter for the
 * members. The presenter hands them to setMemberList, which marks the first one selected, and then
 * loads that member's orders into the second list. A String posted on the EventBus moves the
 * selection to the member with that id and reloads the orders. Sharing first fetches a domain from
 * the presenter, which calls back getUrl to build and show the share dialog.
 */
package com.garnevio.ui.live.taskMember;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.PuisneMemberEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;
import com.garnevio.holder.TaskMemberHolder;
import com.garnevio.holder.TaskTeamMemberOrderHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_new_task_member)
public class NewTaskMemberActivity extends BaseActivity<TaskMemBerPresenter> implements TaskMemBerView {


    private XRecyclerView recyclerViewName;
    private XRecyclerView recyclerViewOrder;
    private TextView tvExtension;
    private TextView tvShare;
    /**
     * Holds the member list. Both setMemberList and the EventBus handler rewrite its selected
     * flags so that at most one entry is marked.
     */
    private List<PuisneMemberEntity> nameData;

    @Override
    protected TaskMemBerPresenter createPresenter() {
        return new TaskMemBerPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Without this registration, the subscriber method
        // below never receives member selections.
        EventBus.getDefault().register(this);
    }

    private XRecyclerViewAdapter mAdaptr1;
    private XRecyclerViewAdapter mAdaptr2;
    @Override
    protected void initView() {
        recyclerViewName = findViewById(R.id.recyclerView_name);
        recyclerViewOrder = findViewById(R.id.recyclerView_order);
        recyclerViewName.getAdapter().bindHolder(new TaskMemberHolder());
        recyclerViewOrder.getAdapter().bindHolder(new TaskTeamMemberOrderHolder());
        tvExtension = (TextView)findViewById(R.id.tv_extension);
        tvShare = (TextView)findViewById(R.id.tv_share);
    }

    @Override
    protected void initListener() {
        tvExtension.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_extension:
                setClipboard();
                XToastUtil.showToast("邀请码已复制到粘贴板");
                break;
            case R.id.tv_share:
                // Sharing takes two steps: the domain arrives later through getUrl, which then
                // opens the dialog.
                mPresenter.getDomainName();
                break;
        }
    }

    @Override
    public void getUrl(String data) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("分享推广");
        // The title URL, URL and site URL all get the same invite link: the fetched domain plus
        // the join path ending in the current user's uid. For example, domain D and uid 7 give
        // D/biz/join.html?oktype=1000&okuser=7.
        oks.setTitleUrl(data+"/biz/join.html?oktype=1000&okuser="+ UserInfoUtil.getUserInfo().getUid());

        oks.setText("邀请您加入 ＯＫ语音任务会员\n 邀请人："+ UserInfoUtil.getUserInfo().getName());
        oks.setImageUrl("http://puboss.app.example/image/icon-start.png");
        oks.setUrl(data+"/biz/join.html?oktype=1000&okuser="+ UserInfoUtil.getUserInfo().getUid());
        oks.setComment("邀请您加入 ＯＫ语音任务会员\n邀请人："+ UserInfoUtil.getUserInfo().getName());
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(data+"/biz/join.html?oktype=1000&okuser="+ UserInfoUtil.getUserInfo().getUid());
        oks.show(this);
    }

    @Override
    protected void initData() {
        // Loading the members also triggers the first order load, which the presenter starts once
        // a non-empty list arrives.
        mPresenter.getNameList(UserInfoUtil.getUserInfo().getUid());

    }

    @Override
    public void setMemberList(List<PuisneMemberEntity> data) {
        nameData = data;
        // Only index 0 is marked selected. This matches the presenter, which fetches orders for
        // the first member.
        for (int i = 0; i <nameData.size() ; i++) {
            if (i==0){
                nameData.get(i).setIscliced(true);
            }else {
                nameData.get(i).setIscliced(false);
            }
        }
        recyclerViewName.getAdapter().setData(0, data);
    }

    @Override
    public void setMemberOrdeerList(List<TaskMemberOrderListEntity> data) {
        recyclerViewOrder.getAdapter().setData(0, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives any String posted on the EventBus and treats it as a member's user id. It runs on
     * the main thread because it updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String userId) {

        for (int i = 0; i <nameData.size() ; i++) {
            // The id is turned into text by concatenation so it can be compared with the posted
            // string. For example, posting "7" selects the entry whose id is 7 and clears every
            // other flag, and an id with no match clears them all.
            if (("" + nameData.get(i).getUserId()).equals(userId)){
                nameData.get(i).setIscliced(true);
            }else {
                nameData.get(i).setIscliced(false);
            }
        }
        recyclerViewName.getAdapter().notifyDataSetChanged();

        // Reloads the order list for the newly chosen member, queried together with the current
        // user's uid.
        mPresenter.getMemberTaskReceiptList(UserInfoUtil.getUserInfo().getUid(), userId);
    }

    /**
     * 添加到粘贴板
     */
    public void setClipboard() {
        //获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("Label", "http://api.app.example/biz/join.html?oktype=1000&okuser="+ UserInfoUtil.getUserInfo().getUid());
        //把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clipData);
    }
}
