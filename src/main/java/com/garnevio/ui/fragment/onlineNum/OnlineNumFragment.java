/*
 * Shows a room's members in four adapter sections, set by the bind order in initView. Sections 0
 * and 2 use TitleOnlineHolder; sections 1 and 3 use OnlineNumHolder configured from the arguments.
 * initData makes a BPageController with the presenter as its request source. setOnline fills
 * section 3 and writes the online count into section 2. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy. A JobEntity event refreshes the controller. A
 * GradeChangeEvent moves the matching user between sections 1 and 3 based on their new level.
 */
package com.garnevio.ui.fragment.onlineNum;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.JobEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.entity.event.GradeChangeEvent;
import com.garnevio.holder.OnlineNumHolder;
import com.garnevio.holder.TitleOnlineHolder;
import com.garnevio.live.entity.LiveMsgContentEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class OnlineNumFragment extends BaseFragment<OnlineNumPresenter> implements OnlineNumView,View.OnClickListener {
    BPageController bPageController;
    private XRecyclerViewAdapter mAdaptr;
    private XRecyclerView xRecyclerView;
    private LiveTypeEnum type;
    private String roomId;
    private boolean isPrivateChat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Depends on initData having created bPageController; the event's contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobEntity cn) {
        bPageController.refresh();
    }

    /**
     * Level values are strings parsed with Integer.parseInt, so a non-numeric level throws
     * NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(GradeChangeEvent cn) {
        LiveMsgContentEntity liveMsgContentEntity = cn.getLiveMsgContentEntity();
        if (liveMsgContentEntity != null) {
            // Both lists are changed in place and then stored again with setData after the loops.
            List<OnlineEntity> mdata = xRecyclerView.getAdapter().getData(1);
            List<OnlineEntity> odata = xRecyclerView.getAdapter().getData(3);
            // Example: a user with targetId X in section 1 gets level "6". 6 > 4, so the user is
            // appended to section 3 and removed from section 1. The break stops the loop before
            // index i, now pointing at the next entry, is used again. If the level is not above 4,
            // only the level is updated and the scan goes on.
            for (int i = 0; i < mdata.size(); i++) {
                if (liveMsgContentEntity.userInfo.targetId.equals(mdata.get(i).getTargetId())) {
                    mdata.get(i).setLevel(liveMsgContentEntity.userInfo.level);
                    if (Integer.parseInt(mdata.get(i).getLevel()) > 4) {
                        odata.add(mdata.get(i));
                        mdata.remove(i);
                        break;
                    }
                }
            }
            // This scan also sees a user just moved here by the first loop. That user already has
            // a level above 4, so the user stays. Example: a user X in section 3 with new level
            // "3" moves to section 1, since 3 < 5.
            for (int i = 0; i < odata.size(); i++) {
                if (liveMsgContentEntity.userInfo.targetId.equals(odata.get(i).getTargetId())) {
                    odata.get(i).setLevel(liveMsgContentEntity.userInfo.level);
                    if (Integer.parseInt(odata.get(i).getLevel()) < 5) {
                        mdata.add(odata.get(i));
                        odata.remove(i);
                        break;
                    }
                }
            }
            mAdaptr.setData(1, mdata);
            mAdaptr.setData(3, odata);
        }
    }

    @Override
    protected OnlineNumPresenter createPresenter() {
        return new OnlineNumPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The arguments must hold "type", "roomId", "isPrivateChat" and "guildId"; both member
        // holders get the same values.
        type = (LiveTypeEnum) getArguments().getSerializable("type");
        roomId = getArguments().getString("roomId");
        isPrivateChat = getArguments().getBoolean("isPrivateChat");
        xRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        mAdaptr = xRecyclerView.getAdapter();
        mAdaptr.setShowDefault(false);

        // The bind order sets the section indices: 0 title, 1 members, 2 title, 3 members.
        // onEvent1 and setOnline use these numbers.
        mAdaptr.bindHolder(new TitleOnlineHolder("管理员"));
        OnlineNumHolder holder = new OnlineNumHolder();
        holder.setId(getArguments().getString("guildId"));
        holder.setType(type);
        holder.setRoomId(roomId);
        holder.setIsPrivateChat(isPrivateChat);
        mAdaptr.bindHolder(holder);

        mAdaptr.bindHolder(new TitleOnlineHolder("在线"));
        OnlineNumHolder holder1 = new OnlineNumHolder();
        holder1.setId(getArguments().getString("guildId"));
        holder1.setType(type);
        holder1.setRoomId(roomId);
        holder1.setIsPrivateChat(isPrivateChat);
        mAdaptr.bindHolder(holder1);

        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
    }

    @Override
    protected void initData() {
        bPageController = new BPageController(xRecyclerView);
        bPageController.setType(1);
        bPageController.setRequest(mPresenter);
        // Gives both title sections an empty-string item. setOnline later replaces section 2's
        // item with the online count.
        mAdaptr.setData(0, "");
        mAdaptr.setData(2, "");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setOnline(List<OnlineEntity> data) {
        mAdaptr.setData(3, data);
        // The count is stored as text. A null list gives "0"; a list of 12 entries gives "12".
        mAdaptr.setData(2, "" + (data == null ? 0 : data.size()));
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_recycler;
    }

    @Override
    public void onClick(View v) {
    }




}
