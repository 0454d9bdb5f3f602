/*
 * Task team screen with two lists: team members and the selected member's orders. initData loads
 * the member list, and setDate marks the first member selected before showing it. Picking a member
 * arrives as an EventBus String carrying that member's user id; the handler re-marks the selection
 * and requests the member's orders, which come back through setOrderDate. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy. One invite button copies a join link to
 * the clipboard; the other fetches a domain and opens a share sheet from getUrl.
 */
package com.garnevio.ui.live.taskTeam;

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
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.DumpUserListEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;
import com.garnevio.holder.TaskTeamMemberHolder;
import com.garnevio.holder.TaskTeamOrderHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新-任务团队
 *
 */
@YContentView(R.layout.activity_new_task_member)
public class NewTaskTeamActivity extends BaseActivity<TaskTeamPresenter> implements TaskTeamView {

    private XRecyclerView recyclerViewName;
    private XRecyclerView recyclerViewOrder;
    private TextView tvShare;
    private TextView tvExtension;
    /**
     * Member list last passed to setDate; the EventBus handler edits its selection flags in place
     * and needs it to be non-null.
     */
    private List<DumpUserListEntity> nameData; //名称数据
    /**
     * Team name from the "dumpName" extra, used only in the share texts.
     */
    private String dumpName;

    @Override
    protected TaskTeamPresenter createPresenter() {
        return new TaskTeamPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must last until onDestroy so member-selection events can reach the EventBus
        // handler.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        recyclerViewName = findViewById(R.id.recyclerView_name);
        recyclerViewOrder = findViewById(R.id.recyclerView_order);
        recyclerViewName.getAdapter().bindHolder(new TaskTeamMemberHolder());
        recyclerViewOrder.getAdapter().bindHolder(new TaskTeamOrderHolder());
        tvExtension = findViewById(R.id.tv_extension);
        tvShare = findViewById(R.id.tv_share);
    }

    @Override
    protected void initListener() {
        tvExtension.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_extension:
                setClipboard();
                XToastUtil.showToast("邀请码已复制到粘贴板");
                break;
            case R.id.tv_share:
                // Sharing needs a domain first; the share sheet opens in getUrl once the presenter
                // returns it.
                mPresenter.getDomainName();
                break;
        }
    }

    @Override
    protected void initData() {
        // type and dumpId default to 0 when absent; the handler reads the same extras again for
        // order requests.
        int type = getIntent().getIntExtra("type",0);
        int dumpId = getIntent().getIntExtra("dumpId",0);
        dumpName = getIntent().getStringExtra("dumpName");
        mPresenter.getDumpUserList(UserInfoUtil.getUserInfo().getUid(),type,dumpId);
    }

    /**
     * 复制邀请链接
     */
    public void setClipboard() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", "http://api.voiceapp.example/biz/join.html?oktype=1001&okuser=" + UserInfoUtil.getUserInfo().getUid()));
    }

    @Override
    public void setDate(List<DumpUserListEntity> nameData) {
        this.nameData = nameData;
        // Only the first entry ends up selected and every other flag is cleared; an empty list
        // leaves nothing selected.
        for (int i = 0; i< nameData.size();i++){
            if (i==0){
                nameData.get(i).setIscliced(true);
            }else{
                nameData.get(i).setIscliced(false);
            }
        }
        recyclerViewName.getAdapter().setData(0,nameData);
    }

    @Override
    public void setOrderDate(List<TaskMemberOrderListEntity> data) {
        recyclerViewOrder.getAdapter().setData(0,data);
    }

    @Override
    public void getUrl(String msg) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("分享推广");
        // Title link, target link and site link all use the returned domain plus the same join
        // path and uid.
        oks.setTitleUrl(msg + "/biz/join.html?oktype=1001&okuser=" + UserInfoUtil.getUserInfo().getUid());

        // Share text and comment are built the same way from the team name and the inviter's name.
        oks.setText("邀请您加入 ＯＫ语音任务团队" + "\n" + "团队：" + dumpName + "  " + "\n" + "邀请人：" + UserInfoUtil.getUserInfo().getName());

        oks.setImageUrl("http://puboss.voiceapp.example/image/icon-start.png");

        oks.setUrl(msg + "/biz/join.html?oktype=1001&okuser=" + UserInfoUtil.getUserInfo().getUid());

        oks.setComment("邀请您加入 ＯＫ语音任务团队" + "\n" + "团队：" + dumpName + "  " + "\n" + "邀请人：" + UserInfoUtil.getUserInfo().getName());
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(msg + "/biz/join.html?oktype=1001&okuser=" + UserInfoUtil.getUserInfo().getUid());
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every String posted to the default bus while registered. The
     * string is compared as text with each member's userId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String id) {
        // For example, id "42" selects the member whose userId is 42 and clears all others; an id
        // matching no one clears every flag but still requests orders.
        for (int i = 0; i<nameData.size();i++){
            String s = nameData.get(i).getUserId()+"";
            if (s.equals(id)){
                nameData.get(i).setIscliced(true);
            }else{
                nameData.get(i).setIscliced(false);
            }
        }
        int type = getIntent().getIntExtra("type",0);
        int dumpId = getIntent().getIntExtra("dumpId",0);
        // Redraws the member list so the new flags show, then loads the orders for the picked
        // member with the same type and dumpId as the first load.
        recyclerViewName.getAdapter().notifyDataSetChanged();
        mPresenter.getDumpUserTaskReceiptList(UserInfoUtil.getUserInfo().getUid(),type,dumpId,id);

    }
}
