/*
 * Shows who is online in a live channel as a refreshable list: a header row holds the member count
 * and the rows below hold the members. The presenter loads the list and hands it back through
 * setOnline, which moves the current user to the front, fills the adapter and posts the count as a
 * PersonNumEvent. The fragment registers with EventBus in onCreate and unregisters in onDestroy,
 * and its subscribers reload the list or open a profile dialog. The dialog's add-friend button
 * chains two requests, searchUser and then selectProblemAllocationByUserId, and the two share the
 * searchFriendEntity field, so the first must finish before the second reads it.
 */
package com.garnevio.ui.newlive.wheatandperson.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.dialog.SuoYaoDialog;
import com.elvatra.yychat.entity.AddSetEntity;
import com.garnevio.entity.ChannelUserInfoEntity;
import com.garnevio.entity.JobEntity;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.entity.event.GradeChangeEvent;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.holder.TitleOnlineHolder;
import com.garnevio.ui.im.chat.PrivateChatActivity;
import com.garnevio.ui.my.givereward.GiveReWardActivity;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.ui.newlive.NewLiveActivity;
import com.garnevio.ui.newlive.dialog.NewLiveDialogUtils;
import com.garnevio.ui.newlive.report.RepoftActivity;
import com.garnevio.utils.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import com.garnevio.ui.newlive.data.PersonNumEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PersonListView so the presenter can push results into setOnline, and
 * BGARefreshLayoutDelegate so a pull-to-refresh reaches the presenter.
 */
public class PersonListFragment extends BaseFragment<PersonListPresenter> implements PersonListView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Read from the fragment arguments in onCreate; roomId is handed to the row holder and to the
     * admin dialog.
     */
    private String roomId;
    /**
     * Passed to the presenter and copied into the OnlineEntity that the admin dialog builds.
     */
    private String guildId;
    private String channelId;
    private XRecyclerView xRecyclerView;
    private XRecyclerViewAdapter mAdaptr;

    BPageController bPageController;

    /**
     * Written by getUserInfo's success callback and read later by getfridset's callback, so
     * getfridset depends on getUserInfo having stored a match first.
     */
    private SearchFriendEntity searchFriendEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing key only yields a null string.
        roomId = getArguments().getString("roomId");
        guildId = getArguments().getString("guildId");
        channelId = getArguments().getString("channelId");
        // The presenter gets the guild, the channel and the value 2 before initData first calls
        // setList.
        mPresenter.setData(guildId,channelId,2);
        // Registration lets the @Subscribe methods below receive events on the main thread; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected PersonListPresenter createPresenter() {
        return new PersonListPresenter();
    }

    /**
     * Any JobEntity event reloads the online list; the event's contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobEntity pos) {
        mPresenter.setList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(GradeChangeEvent liveMsgContentEntity) {
        liveMsgContentEntity.getLiveMsgContentEntity();
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The layout from getContentView must contain this id.
        xRecyclerView = findViewById(R.id.mRecyclerView);
        mAdaptr = xRecyclerView.getAdapter();
        mAdaptr.setShowDefault(false);
        // Holders are bound in order, so setData later addresses the title row as index 0 and the
        // person rows as index 1.
        mAdaptr.bindHolder(new TitleOnlineHolder("在线"));
        PersonListHolder personListHolder = new PersonListHolder();
        personListHolder.setRoomId(roomId);
        // The 2 given to the holder matches the 2 given to the presenter in onCreate.
        personListHolder.settpey(2);
        mAdaptr.bindHolder(personListHolder);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        // Called by hand once the layout manager is set, so the adapter is attached to the inner
        // RecyclerView.
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        // With this delegate a pull gesture reaches onBGARefreshLayoutBeginRefreshing.
        xRecyclerView.setDelegate(this);
    }

    @Override
    protected void initListener() {
        // The adapter's own refresh callback reloads the list too, so a reload can come from here,
        // from a pull gesture or from a JobEntity event.
        xRecyclerView.getAdapter().setOnRefreshListener(new XRecyclerViewAdapter.OnRefreshListener() {
            @Override

            public void onRefresh() {
                mPresenter.setList();
            }
        });
    }

    @Override
    protected void initData() {
        // The header shows an empty count until the first list arrives.
        mAdaptr.setData(0, "");
        mPresenter.setList();
    }


    @Override
    public void setOnline(List<OnlineEntity> data) {
        // Stops the spinner whichever path started the refresh.
        xRecyclerView.endRefreshing();
        // move the current user to the top of the list
        OnlineEntity onlineEntity = null;
        // The loop calls equals on each entry's imUserId, so entries need a non-null id. Only the
        // first match moves; for example [A, B, Me, C] becomes [Me, A, B, C], and the break after
        // remove avoids walking the shifted indices.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getImUserId().equals(UserInfoUtil.getUserInfo().getImUserId())) {
                onlineEntity = data.get(i);
                data.remove(i);
                break;
            }
        }
        if (onlineEntity != null) {
            data.add(0, onlineEntity);
        }
        // Rows are filled before the header count is set from the same list.
        mAdaptr.setData(1, data);
        // The header receives the count as a string, for example four entries give "4".
        mAdaptr.setData(0, "" + (data == null ? 0 : data.size()));
        // The room's online count follows the refreshed list.
        EventBus.getDefault().post(new PersonNumEvent("" + data.size()));
    }

    /**
     * Opens the profile dialog only when the event's from value is exactly "2" and the hosting
     * context is still alive. Any other value is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonClick(ToShowEventEntity entity){
        if (!CommonUtil.isDestroy(mContext)){
            if(!TextUtils.isEmpty(entity.getFrom())&&TextUtils.equals("2",entity.getFrom())){
                showAnchorAndUserInfoDialog(entity.getUserId(),mContext);
            }
        }
    }

    /**
     * Takes the guild and channel from NewLiveActivity.liveInfoEntity, not from this fragment's
     * fields. The dialog is built only in onNext; onError is empty, so a failed request shows
     * nothing.
     */
    public void showAnchorAndUserInfoDialog(String userId,Context context){
        BaseApi.request(BaseApi.createApi(ApiChannel.class).channelUserInfo(userId, NewLiveActivity.liveInfoEntity.getGuildId(),NewLiveActivity.liveInfoEntity.getChannelId()), new Observer<CommonEntity<ChannelUserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelUserInfoEntity> entity) {
                // The context must be an Activity for this cast. Because the response arrives
                // later, a destroyed activity ends the call before any dialog is built.
                if (CommonUtil.isDestroy((Activity) context)) {
                    return;
                }
                Dialog info_dialog = new Dialog(context, R.style.DialogThemeNoTitle);
                View v = LayoutInflater.from(context).inflate(R.layout.dialog_live_info_layout, null);
                LinearLayout reportLl = v.findViewById(R.id.report_ll);
                LinearLayout adminLl = v.findViewById(R.id.admin_ll);
                RelativeLayout closeRl = v.findViewById(R.id.close_rl);
                ImageView faceImg = v.findViewById(R.id.info_head_img);
                TextView nameTv = v.findViewById(R.id.name_tv);
                ImageView sexImg = v.findViewById(R.id.sex_img);
                LinearLayout tqLl = v.findViewById(R.id.tq_ll);
                RelativeLayout tqmjRl = v.findViewById(R.id.tq_mj_rl);
                ImageView tqmjImg = v.findViewById(R.id.tq_mj_img);
                RelativeLayout tqgzRl = v.findViewById(R.id.tq_gz_rl);
                ImageView tqgzImg = v.findViewById(R.id.tq_gz_img);
                RelativeLayout tqliangRl = v.findViewById(R.id.tq_liang_rl);
                ImageView tqliangImg = v.findViewById(R.id.tq_liang_img);
                RelativeLayout tqrealnameRl = v.findViewById(R.id.tq_realname_rl);
                ImageView tqrealnamewImg = v.findViewById(R.id.tq_realname_img);
                RelativeLayout tqsafeRl = v.findViewById(R.id.tq_safe_rl);
                ImageView tqsafeImg = v.findViewById(R.id.tq_safe_img);
                TextView followNumTv = v.findViewById(R.id.follow_num_tv);
                TextView fansNumTv = v.findViewById(R.id.fans_num_tv);
                TextView signTv = v.findViewById(R.id.sign_tv);
                ImageView sendGiftImg = v.findViewById(R.id.sendgift_img);
                ImageView getGiftImg = v.findViewById(R.id.getgift_img);
                ImageView sealImg = v.findViewById(R.id.seal_img);
                TextView followTv = v.findViewById(R.id.follow_tv);
                TextView chatTv = v.findViewById(R.id.chat_tv);
                TextView msgTv = v.findViewById(R.id.msg_tv);
                TextView addFriendTv = v.findViewById(R.id.add_friend_tv);
                ChannelUserInfoEntity data = entity.getData();
                // user_level is parsed as an int, so a non-numeric value throws. A level of 4 or
                // below shows the admin row, for example "3" shows it and "5" hides it.
                if (LiveManager.getInstance()!=null&&Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level())<=4){
                    adminLl.setVisibility(View.VISIBLE);
                }else {
                    adminLl.setVisibility(View.GONE);
                }
                X.image().loadCircleImage(faceImg, data.getImgPath());
                nameTv.setText(data.getName());
                // A sex of 0 gets the boy icon; any other value gets the girl icon.
                if (data.getSex()==0){
                    sexImg.setImageResource(R.drawable.icon_boy);
                }else {
                    sexImg.setImageResource(R.drawable.icon_girl);
                }
                LevelArrayUtil levelArrayUtil = new LevelArrayUtil();
                // LevelArrayUtil maps the role and sex pair to the background of the role badge.
                tqmjImg.setBackgroundResource(levelArrayUtil.getLevel(data.getRole(),data.getSex()).getBg());
                // A noble badge shows for any userNoble above 0.
                if (data.getUserNoble()>0){
                    tqgzRl.setVisibility(View.VISIBLE);
                }else {
                    tqgzRl.setVisibility(View.GONE);

                }
                // The cool-number badge shows when isCoolNum is 0 and hides for any other value.
                if (data.getIsCoolNum()==0){
                    tqliangRl.setVisibility(View.VISIBLE);
                }else {
                    tqliangRl.setVisibility(View.GONE);
                }
                // The real-name badge shows only when isRz is 1, and the security badge below only
                // when isSecurity is 1.
                if (data.getIsRz()==1){
                    tqrealnameRl.setVisibility(View.VISIBLE);
                }else {
                    tqrealnameRl.setVisibility(View.GONE);

                }
                if (data.getIsSecurity()==1){
                    tqsafeRl.setVisibility(View.VISIBLE);
                }else {
                    tqsafeRl.setVisibility(View.GONE);

                }
                // The follow button's click handler branches on this exact label text, so the two
                // strings must stay in step.
                if (data.getIsFollow()!=1){
                    followTv.setText("关注");
                }else {
                    followTv.setText("已关注");
                }
                // The add-friend click handler is attached further down only when isFriends is not
                // 1.
                if (data.getIsFriends()==1){
                    addFriendTv.setText("互为好友");
                }else {
                    addFriendTv.setText("加好友");
                }
                followNumTv.setText("关注:"+data.getFollowNum());
                fansNumTv.setText("粉丝:"+data.getFansNum());
                signTv.setText(data.getAutograph());
                closeRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info_dialog.dismiss();
                    }
                });

                // The report screen gets type "3" and the profile's user id.
                reportLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info_dialog.dismiss();
                        Intent intent = new Intent(context, RepoftActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("pUserId", userId);
                        context.startActivity(intent);
                    }
                });
                adminLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info_dialog.dismiss();
                        // Rebuilds an OnlineEntity from the profile data so the admin dialog gets
                        // the same shape as a list row. Both level and userLevel take the role
                        // value, and the guild comes from this fragment's field, while show()
                        // receives the guild from the LiveManager holder.
                        PersonListPeopleDialog peopleDialog = new PersonListPeopleDialog(mContext);
                        OnlineEntity onlineEntity = new OnlineEntity();
                        onlineEntity.setGuildId(guildId);
                        onlineEntity.setImNumber(data.getImNumber());
                        onlineEntity.setImUserId(""+data.getImUserId());
                        onlineEntity.setIsFollow(""+data.getIsFollow());
                        onlineEntity.setIsJy(data.getIsJy());
                        onlineEntity.setRank(data.getRank());
                        onlineEntity.setIsRz(""+data.getIsRz());
                        onlineEntity.setLevel(""+data.getRole());
                        onlineEntity.setUserLevel(""+data.getRole());
                        onlineEntity.setName(data.getName());
                        onlineEntity.setNobleLevel(data.getUserNoble());
                        onlineEntity.setSex(data.getSex());
                        onlineEntity.setTargetId(userId);
                        peopleDialog.show(LiveManager.getInstance().getHolderEntity().getGuildId(), userId,data.getName(), false,data.getIsJy(),roomId,data.getRole(),data.getRank(),onlineEntity,2);
                    }
                });
                sendGiftImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info_dialog.dismiss();
                        Intent intent = new Intent(mContext, GiveReWardActivity.class);
                        intent.putExtra("id", userId);
                        mContext.startActivity(intent);
                    }
                });
                getGiftImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info_dialog.dismiss();
                        // Opens SuoYaoDialog for this user after the profile dialog closes.
                        SuoYaoDialog suoYaoDialog = new SuoYaoDialog(mContext);
                        suoYaoDialog.show(userId);
                    }
                });
                // The seal target is built from the profile, and every seal in the shared channel
                // list is unchecked first, so a seal chosen earlier does not start out selected.
                sealImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info_dialog.dismiss();
                        OnlineEntity t = new OnlineEntity();
                        t.setAvatar(data.getImgPath());
                        t.setName(data.getName());
                        t.setTargetId(data.getUserId() + "");
                        t.setImNumber(data.getImNumber() + "");
                        for (SealListEntity sealListEntity : NewLiveActivity.liveInfoEntity.getChannel_seal_list()) {
                            sealListEntity.setIscheck(false);
                        }
                        NewLiveDialogUtils.showSealDialog(getActivity(), NewLiveActivity.entrantsEntity.getEntrants_money(), NewLiveActivity.liveInfoEntity.getChannel_seal_list(), NewLiveActivity.liveInfoEntity.getChannel_online_list(), t, NewLiveActivity.liveInfoEntity, NewLiveActivity.entrantsEntity);
                    }
                });
                followTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label set earlier picks the request: "关注" follows and anything else
                        // unfollows. The dialog closes either way without the label being updated.
                        if (followTv.getText().toString().equals("关注")) {
                            mPresenter.followUser(userId);
                        } else {
                            mPresenter.canclefollowUser(userId);
                        }
                        info_dialog.dismiss();
                    }
                });
                chatTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Private chat is refused when the viewer's entrants_level is above 4 and
                        // the channel's private-message status is "1". For example level 5 with
                        // status "1" shows the toast and leaves the dialog open.
                        if (Integer.parseInt(NewLiveActivity.entrantsEntity.getEntrants_level())>4
                                &&NewLiveActivity.liveInfoEntity.getChannel_privatemsg_status().equals("1")){
                            XToastUtil.showToast("当前频道禁止私信");
                            return;
                        }
                        info_dialog.dismiss();
                        // The chat contact uses the profile's imUserId as its id.
                        ContactEntity entity = new ContactEntity();
                        entity.setId(data.getImUserId()+"");
                        entity.setName(data.getName());
                        entity.setHeadImg(data.getImgPath());
                        PrivateChatActivity.startActivity(mContext, entity);
                    }
                });
                msgTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info_dialog.dismiss();
                        // The profile screen is opened by imUserId, passed as a string.
                        Intent intent = new Intent(mContext, MyInfoActivity.class);
                        intent.putExtra("imUserId", data.getImUserId()+"");
                        mContext.startActivity(intent);
                    }
                });
                // For users who are already friends no listener is attached, so tapping the label
                // does nothing.
                if(data.getIsFriends()!=1){

                    addFriendTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            info_dialog.dismiss();
                            // A user without real-name status (isRz other than 1) is sent to the
                            // auth dialog instead of starting the friend lookup.
                            if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                                GoToRealNameAuthDialog dialog = new GoToRealNameAuthDialog(mContext);
                                dialog.show();
                            } else {
                                getUserInfo(data.getImNumber());
                            }
                        }
                    });
                }
                // The content view, wrap-content size and centring are set before show(), after
                // every listener above is attached.
                Window window = info_dialog.getWindow();
                window.setContentView(v);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setGravity(Gravity.CENTER);
                window.setAttributes(lp);
                info_dialog.show();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Searches by imNumber with a loading dialog and takes the first result whose imNumber equals
     * the one asked for. That result is stored in the field, and its id is passed on to
     * getfridset. An empty result or no exact match ends the chain silently. mContext must be an
     * XBaseActivity.
     */
    private void getUserInfo(String imNumber) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).searchUser(imNumber), new Observer<CommonEntity<List<SearchFriendEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SearchFriendEntity>> searchFriendEntityCommonEntity) {
                if (searchFriendEntityCommonEntity.getData() != null && searchFriendEntityCommonEntity.getData().size() > 0) {
                    List<SearchFriendEntity> TEntity = searchFriendEntityCommonEntity.getData();
                    for (int i = 0; i < TEntity.size(); i++) {
                        if (TEntity.get(i).getImNumber().equals(imNumber)) {
                            searchFriendEntity = searchFriendEntityCommonEntity.getData().get(i);
                            getfridset(searchFriendEntity.getId());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * The parameter is the user id passed from getUserInfo. Because it has the same name as the
     * field, the body reaches the stored search result through PersonListFragment.this.
     */
    public void getfridset(String searchFriendEntity) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.garnevio.common.Api.class).selectProblemAllocationByUserId(searchFriendEntity), new Observer<CommonEntity<AddSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> addSetEntityCommonEntity) {
                // Null data means the user accepts no friend requests, which gives the same toast
                // as type "5".
                if (addSetEntityCommonEntity.getData() == null) {
                    XToastUtil.showToast("该用户不允许任何人添加");
                } else {
                    AddSetEntity addSetEntity = addSetEntityCommonEntity.getData();
                    // The login account from the stored search result is copied onto the settings
                    // before they are serialised.
                    addSetEntity.setLoginAccount(PersonListFragment.this.searchFriendEntity.getLoginAccount());
                    // Types "2", "3" and "4" are passed through as the type extra, "5" only shows
                    // a toast, and any other type is sent as "1"; for example "7" opens the screen
                    // with type "1". Each launch serialises both objects to JSON with fastjson.
                    if (addSetEntityCommonEntity.getData().getType().equals("3")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent.putExtra("info", JSONObject.toJSONString(PersonListFragment.this.searchFriendEntity));
                        intent.putExtra("type", "3");
                        mContext.startActivity(intent);
                    } else if (addSetEntityCommonEntity.getData().getType().equals("4")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent.putExtra("info", JSONObject.toJSONString(PersonListFragment.this.searchFriendEntity));
                        intent.putExtra("type", "4");
                        mContext.startActivity(intent);
                    } else if (addSetEntityCommonEntity.getData().getType().equals("2")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent.putExtra("info", JSONObject.toJSONString(PersonListFragment.this.searchFriendEntity));
                        intent.putExtra("type", "2");
                        mContext.startActivity(intent);
                    } else if (addSetEntityCommonEntity.getData().getType().equals("5")) {
                        XToastUtil.showToast("该用户不允许任何人添加");
                    } else {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                        intent.putExtra("info", JSONObject.toJSONString(PersonListFragment.this.searchFriendEntity));
                        intent.putExtra("type", "1");
                        mContext.startActivity(intent);
                    }


                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * A pull gesture reloads the whole list through the presenter.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPresenter.setList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in onCreate, so events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentView() {
        // This layout must provide the mRecyclerView id that initView looks up.
        return R.layout.fragment_recycler;
    }

}
