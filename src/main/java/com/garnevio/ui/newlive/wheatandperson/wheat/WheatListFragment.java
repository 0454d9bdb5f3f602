/*
 * Runs the mic-order list inside a live channel: a header row and list rows in a recycler view,
 * plus buttons to take or end a speaking turn, toggle the mic ban and leave the order, each handed
 * to WheatListPresenter. The presenter pushes the user's status back through setNowUserStatus, and
 * setView redraws the buttons from that status and the LiveManager holder entity. Three EventBus
 * subscribers, registered in onCreate and unregistered in onDestroy, refresh the list, update the
 * shared static time text, or open a user card dialog. From the card, adding a friend chains a
 * search by IM number into a lookup of that user's add settings, sharing the match through
 * searchFriendEntity.
 */
package com.garnevio.ui.newlive.wheatandperson.wheat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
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
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.holder.MICTopHolder;
import com.garnevio.ui.im.chat.PrivateChatActivity;
import com.garnevio.ui.my.givereward.GiveReWardActivity;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.ui.newlive.NewLiveActivity;
import com.garnevio.ui.newlive.data.WheatChangeEventBusEntity;
import com.garnevio.ui.newlive.dialog.NewLiveDialogUtils;
import com.garnevio.ui.newlive.report.RepoftActivity;
import com.garnevio.ui.newlive.wheatandperson.wheat.data.EventWheatMxTimeEntity;
import com.garnevio.utils.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the WheatListView for its presenter and as the click listener for the three bottom
 * buttons.
 */
public class WheatListFragment extends BaseFragment<WheatListPresenter> implements WheatListView, View.OnClickListener {
    private String channel_model;
    private String roomId;
    /**
     * Holds the display state "0", "1" or "2" after setNowUserStatus remaps the server value. It
     * stays null until the first status arrives, and the publish click ignores taps until then.
     */
    private String now_user_status;
    private XRecyclerViewAdapter mAdaptr;
    private XRecyclerView xRecyclerView;
    private Button mBtnPublish;
    private TextView mBtnBanMai;
    private TextView mBtnWheat;
    private String guildId;
    private String channelId;
    /**
     * Static, so every instance and any other class share one value. It starts as "0" and
     * onTimeChange replaces it with a number string or a lock label.
     */
    public static String time="0";
    MICTopHolder micTopHolder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment expects an arguments bundle carrying these four keys. A missing key leaves
        // its field null, and that null then reaches presenter refresh and changeWheat.
        channel_model=getArguments().getString("channel_model");
        roomId=getArguments().getString("roomId");
        guildId=getArguments().getString("guildId");
        channelId=getArguments().getString("channelId");
        // Pairs with the unregister in onDestroy, so the three @Subscribe methods only receive
        // events between create and destroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       EventBus.getDefault().unregister(this);
    }

    @Override
    protected WheatListPresenter createPresenter() {
        return new WheatListPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        mAdaptr = xRecyclerView.getAdapter();
        mAdaptr.setShowDefault(false);
        micTopHolder=new MICTopHolder();
        // The header holder is bound before the list holder, matching initData, which places the
        // header entry at index 0.
        mAdaptr.bindHolder(micTopHolder);
        mAdaptr.bindHolder(new WheatListHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());

        mBtnBanMai = (TextView) findViewById(R.id.btn_banMai);
        mBtnPublish = (Button) findViewById(R.id.btn_publish);
        mBtnWheat = (TextView) findViewById(R.id.btn_Wheat);
        mBtnBanMai.setOnClickListener(this);
        mBtnPublish.setOnClickListener(this);
        mBtnWheat.setOnClickListener(this);
    }



    @Override
    protected void initListener() {
        // Initialises the presenter, then requests the first mic-order load for this guild and
        // channel.
        mPresenter.init();
        mPresenter.refresh(guildId,channelId);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWheatChange(WheatChangeEventBusEntity entity) {
        Log.i("麦序列表刷新",entity.getType());
        // Rebinds the rows already shown right away, then asks the presenter to reload the list
        // for the same guild and channel.
        xRecyclerView.getAdapter().notifyDataSetChanged();
        mPresenter.refresh(guildId,channelId);
    }
    @Override
    protected void initData() {
       // Puts a placeholder title at position 0 so the MICTopHolder row sits above the order
       // entries.
       mAdaptr.setData(0, "顶部标题");
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getChannelModel() {
        return channel_model;
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    @Override
    public void setNowUserStatus(String status) {
        Log.i("麦序列表","当前状态"+now_user_status);
        // Remaps the server status into the display state: "0" stays "0", "1" becomes "2", and any
        // other value becomes "1", so "5" shows the speak button. The status must be non-null.
        if(status.equals("0")){
            now_user_status="0";
        }else if(status.equals("1")){
            now_user_status="2";
        }else{
            now_user_status="1";
        }
        // Every status change redraws the buttons.
        setView();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_mai_order_list;
    }
    /**
     * Reads user_level and wheat_status from LiveManager's holder entity; user_level must parse as
     * an integer.
     */
    public void setView(){
        // Hidden by default. Only states "1" and "2" show the leave button again.
        mBtnWheat.setVisibility(View.INVISIBLE);
        // Levels below 5 see the ban toggle. For example, level 3 shows it and level 5 removes it
        // from the layout.
        if(Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level())<5) {
            mBtnBanMai.setVisibility(View.VISIBLE);
        }else{
            mBtnBanMai.setVisibility(View.GONE);
        }
        // Sets the publish button's background, label and text colour for each display state.
        // setNowUserStatus, the only caller shown, always assigns now_user_status first.
        switch (now_user_status){
            case "0":
                mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_speaking_sel);
                mBtnPublish.setText("抢麦");
                mBtnPublish.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case "1":
                mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_speaking_sel);
                mBtnPublish.setText("点击发言");
                mBtnPublish.setTextColor(Color.parseColor("#FFFFFF"));
                mBtnWheat.setVisibility(View.VISIBLE);
                break;
            case "2":
                mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_bai_lan);
                mBtnPublish.setText("结束发言");
                mBtnPublish.setTextColor(Color.parseColor("#0B59FF"));
                mBtnWheat.setVisibility(View.VISIBLE);
                break;
        }
        // When the mic is banned, the toggle reads as unban. Levels above 3 then get a disabled,
        // grey publish button that overrides the background set above; for example, level 4 is
        // disabled while level 2 can still publish. Without a ban, publish is always enabled.
        if(LiveManager.getInstance().getHolderEntity().isWheat_status()){
            mBtnBanMai.setText("解除\n禁麦");
            if(Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level())>3){
                mBtnPublish.setEnabled(false);
                mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_gray);
            }else{
                mBtnPublish.setEnabled(true);
            }
        }else{
            mBtnBanMai.setText("禁麦");
            mBtnPublish.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_banMai:
                // The presenter decides whether this bans or unbans.
                mPresenter.changeWheatStatus();
                break;
            case R.id.btn_publish:
                // Taps before any status has arrived do nothing.
                if(StringUtils.isEmpty(now_user_status)){
                    return;
                }
                // Maps the display state to the request code sent with the room id: "0" sends "2",
                // "1" sends "1" and "2" sends "3".
                switch (now_user_status){
                    case "0":
                        mPresenter.changeWheat(roomId,"2");
                        break;
                    case "1":
                        mPresenter.changeWheat(roomId,"1");
                        break;
                    case "2":
                        mPresenter.changeWheat(roomId,"3");
                        break;
                }
                break;
            case R.id.btn_Wheat:
                // Only reachable in states "1" and "2", since setView hides this button otherwise.
                mPresenter.LeaveWheat();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeChange(EventWheatMxTimeEntity entity) {
        // A "lock" event stores the lock label. Any other type stores the event's time as text, so
        // a time of 30 becomes "30".
        if(entity.getType().equals("lock")){
            time="时间锁定";
        }else{
            time=""+entity.getTime();
        }

        // Rebinds every row so the list is redrawn after the shared time value changes.
        xRecyclerView.getAdapter().notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toShowUserEvent(ToShowUserEventEntity event) {

        // Skips the dialog once the hosting context is destroyed.
        if(!CommonUtil.isDestroy(mContext)){
            showAnchorAndUserInfoDialog(event.getUserId(), mContext);
        }
    }
    /**
     * Set by getUserInfo when a search match is found and read by getfridset, so the search must
     * finish before the settings lookup.
     */
    private SearchFriendEntity searchFriendEntity;
    /**
     * 点击龙头或者用户天谈框
     *
     * @param userId
     */
    public void showAnchorAndUserInfoDialog(final String userId, final Context context) {
        BaseApi.request(BaseApi.createApi(ApiChannel.class).channelUserInfo(userId, NewLiveActivity.liveInfoEntity.getGuildId(), NewLiveActivity.liveInfoEntity.getChannelId()), new Observer<CommonEntity<ChannelUserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelUserInfoEntity> channelUserInfoEntityCommonEntity) {
                // The context is cast to Activity, so callers must pass an Activity. A response
                // arriving after that activity is destroyed is dropped rather than opening a
                // dialog.
                if (CommonUtil.isDestroy((Activity) context)) {
                    return;
                }
                // Each response builds a fresh dialog and view; nothing is reused between calls.
                final Dialog info_dialog = new Dialog(context, R.style.DialogThemeNoTitle);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_info_layout, null);
                // 举报
                final LinearLayout report_ll = (LinearLayout) view.findViewById(R.id.report_ll);
                // 关闭
                RelativeLayout close_rl = (RelativeLayout) view.findViewById(R.id.close_rl);
                // 用户头像
                ImageView info_head_img = (ImageView) view.findViewById(R.id.info_head_img);
                // 用户名称
                TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
                // 用户性别
                ImageView sex_img = (ImageView) view.findViewById(R.id.sex_img);
                // 用户等级
                LinearLayout tq_ll = view.findViewById(R.id.tq_ll);
                RelativeLayout tq_mj_rl = view.findViewById(R.id.tq_mj_rl);
                ImageView tq_mj_img = view.findViewById(R.id.tq_mj_img);
                // 用户官职等级
                RelativeLayout tq_gz_rl = view.findViewById(R.id.tq_gz_rl);
                ImageView tq_gz_img = view.findViewById(R.id.tq_gz_img);
                // 用户靓号标识
                RelativeLayout tq_liang_rl = view.findViewById(R.id.tq_liang_rl);
                ImageView tq_liang_img = view.findViewById(R.id.tq_liang_img);
                // 用户身份认证标识
                RelativeLayout tq_realname_rl = view.findViewById(R.id.tq_realname_rl);
                ImageView tq_realname_img = view.findViewById(R.id.tq_realname_img);
                // 用户安全认证标识
                RelativeLayout tq_safe_rl = view.findViewById(R.id.tq_safe_rl);
                ImageView tq_safe_img = view.findViewById(R.id.tq_safe_img);
                // 用户关注
                TextView follow_num_tv = (TextView) view.findViewById(R.id.follow_num_tv);
                // 用户粉丝
                TextView fans_num_tv = (TextView) view.findViewById(R.id.fans_num_tv);
                // 用户签名
                TextView sign_tv = (TextView) view.findViewById(R.id.sign_tv);
                // 赠送礼物
                ImageView sendgift_img = view.findViewById(R.id.sendgift_img);
                // 索要礼物
                ImageView getgift_img = view.findViewById(R.id.getgift_img);
                // 上封
                ImageView seal_img = view.findViewById(R.id.seal_img);
                // 关注
                final TextView bottom_follow_tv = view.findViewById(R.id.follow_tv);
                // 私聊
                TextView chat_tv = view.findViewById(R.id.chat_tv);
                // 信息
                TextView msg_tv = view.findViewById(R.id.msg_tv);
                // 加好友
                TextView add_friend_tv = view.findViewById(R.id.add_friend_tv);
                final ChannelUserInfoEntity data = channelUserInfoEntityCommonEntity.getData();
                // 加载图片
                X.image().loadCircleImage(info_head_img, data.getImgPath());

                name_tv.setText(data.getName());

                // Sex 0 gets the boy icon and any other value gets the girl icon.
                if (data.getSex() == 0) {
                    sex_img.setImageResource(R.drawable.icon_boy);
                } else {
                    sex_img.setImageResource(R.drawable.icon_girl);
                }
                // The level badge background is looked up from role and sex together.
                tq_mj_img.setBackgroundResource(new LevelArrayUtil().getLevel(data.getRole(), data.getSex()).getBg());

                // The noble badge shows only for a positive noble value.
                if (data.getUserNoble() > 0) {
                    tq_gz_rl.setVisibility(View.VISIBLE);
                } else {
                    tq_gz_rl.setVisibility(View.GONE);
                }
                // The cool-number badge shows when the flag is 0 and hides for any other value.
                if (data.getIsCoolNum() == 0) {
                    tq_liang_rl.setVisibility(View.VISIBLE);
                } else {
                    tq_liang_rl.setVisibility(View.GONE);
                }
                // The real-name and security badges each show only when their flag is exactly 1.
                if (data.getIsRz() == 1) {
                    tq_realname_rl.setVisibility(View.VISIBLE);
                } else {
                    tq_realname_rl.setVisibility(View.GONE);
                }
                if (data.getIsSecurity() == 1) {
                    tq_safe_rl.setVisibility(View.VISIBLE);
                } else {
                    tq_safe_rl.setVisibility(View.GONE);
                }
                // The label set here is what the follow click reads later to choose between follow
                // and unfollow.
                if (data.getIsFollow() != 1) {
                    bottom_follow_tv.setText("关注");
                } else {
                    bottom_follow_tv.setText("已关注");
                }
                // Friends get a fixed label, and the check further down leaves that label without
                // a click listener.
                if(data.getIsFriends()==1){
                    add_friend_tv.setText("互为好友");
                }else{
                    add_friend_tv.setText("加好友");
                }
                follow_num_tv.setText("关注:" + data.getFollowNum());
                fans_num_tv.setText("粉丝:" + data.getFansNum());
                sign_tv.setText(data.getAutograph());

                // 点击弹框中的关闭
                close_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info_dialog.dismiss();
                    }
                });

                // 点击弹框中的举报
                report_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the report screen with type "3" and the target user id.
                        info_dialog.dismiss();
                        // 举报
                        Intent intent = new Intent(context, RepoftActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("pUserId", userId);
                        context.startActivity(intent);
                    }
                });

                // 赠送礼物
                sendgift_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info_dialog.dismiss();
                        Intent intent = new Intent(mContext, GiveReWardActivity.class);
                        intent.putExtra("id", userId);
                        mContext.startActivity(intent);
                    }
                });

                // 索要礼物
                getgift_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info_dialog.dismiss();
                        // Opens the gift request dialog for the same user.
                        new SuoYaoDialog(mContext).show(userId);
                    }
                });

                // 封
                seal_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info_dialog.dismiss();
                        // Builds an online-user entry from the card data. The numeric ids are
                        // turned into strings by concatenation.
                        OnlineEntity onlineEntity = new OnlineEntity();
                        onlineEntity.setAvatar(data.getImgPath());
                        onlineEntity.setName(data.getName());
                        onlineEntity.setTargetId(data.getUserId() + "");
                        onlineEntity.setImNumber(data.getImNumber() + "");
                        // Clears the check flag on every seal option in the shared channel list,
                        // so the seal dialog opens with nothing selected.
                        for (SealListEntity sealEntity : NewLiveActivity.liveInfoEntity.getChannel_seal_list()) {
                            sealEntity.setIscheck(false);
                        }
                        NewLiveDialogUtils.showSealDialog(getActivity(), NewLiveActivity.entrantsEntity.getEntrants_money(), NewLiveActivity.liveInfoEntity.getChannel_seal_list(), NewLiveActivity.liveInfoEntity.getChannel_online_list(), onlineEntity, NewLiveActivity.liveInfoEntity, NewLiveActivity.entrantsEntity);
                    }
                });

                // 关注
                bottom_follow_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Follows when the label is the unfollowed text and unfollows otherwise.
                        // Changing the text set above changes which request is sent.
                        if (bottom_follow_tv.getText().toString().equals("关注")) {
                            mPresenter.followUser(userId);
                        } else {
                            mPresenter.canclefollowUser(userId);
                        }
                        // The dialog closes once the request is sent; the label is not updated
                        // here.
                        info_dialog.dismiss();
                    }
                });

                // 私聊
                chat_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Private messages are blocked only for entrant levels above 4 in channels
                        // whose status is "1". For example, level 5 gets a toast and the dialog
                        // stays open, while level 3 goes straight to chat.
                        if(Integer.parseInt(NewLiveActivity.entrantsEntity.getEntrants_level())>4){
                            if(NewLiveActivity.liveInfoEntity.getChannel_privatemsg_status().equals("1")){
                                XToastUtil.showToast("当前频道禁止私信");
                                return;
                            }
                        }
                        info_dialog.dismiss();
                        // The chat contact is keyed by the IM user id, not the channel user id.
                        ContactEntity contactEntity = new ContactEntity();
                        contactEntity.setId(data.getImUserId() + "");
                        contactEntity.setName(data.getName());
                        contactEntity.setHeadImg(data.getImgPath());
                        PrivateChatActivity.startActivity(mContext, contactEntity);
                    }
                });

                // 信息
                msg_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info_dialog.dismiss();
                        Intent intent = new Intent(mContext, MyInfoActivity.class);
                        intent.putExtra("imUserId", data.getImUserId() + "");
                        mContext.startActivity(intent);
                    }
                });
                // A listener is attached only when the two users are not friends, so tapping the
                // friends label does nothing.
                if(data.getIsFriends()!=1) {
                    // 加好友
                    add_friend_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            info_dialog.dismiss();
                            // The current user must have real-name auth flag 1; otherwise the auth
                            // prompt opens instead. The card dialog is already closed either way.
                            if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                                new GoToRealNameAuthDialog(mContext).show();
                                return;
                            }
                            // Starts the add-friend chain: search by IM number, then look up the
                            // match's add settings.
                            getUserInfo(data.getImNumber());
                        }
                    });
                }
                // The view is applied to the dialog window at wrap-content size and centred before
                // showing.
                Window window = info_dialog.getWindow();
                window.setContentView(view);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setGravity(Gravity.CENTER);
                window.setAttributes(params);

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
     * Searches by IM number while a loading dialog shows; mContext must be an XBaseActivity for
     * the cast. Errors are ignored.
     */
    private void getUserInfo(final String imNumber) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).searchUser(imNumber), new Observer<CommonEntity<List<SearchFriendEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SearchFriendEntity>> entity) {
                // A null or empty result does nothing further.
                if (entity.getData() != null && entity.getData().size() > 0) {
                    List<SearchFriendEntity> data = entity.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // Takes the first result whose IM number equals the searched one exactly.
                        // If nothing matches, the chain stops silently.
                        if (data.get(i).getImNumber().equals(imNumber)) {
                            // Stored before calling getfridset, because getfridset copies the
                            // login account from this field.
                            searchFriendEntity = entity.getData().get(i);
                            getfridset(searchFriendEntity.getId());
                            return;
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
     * Loads the target's friend-add settings by user id and picks the next step from them. Errors
     * are ignored.
     */
    public void getfridset(String id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.garnevio.common.Api.class).selectProblemAllocationByUserId(id), new Observer<CommonEntity<AddSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> entity) {
                // No settings data is treated the same as type "5": a toast saying the user
                // accepts no requests.
                if(entity.getData()==null){
                    XToastUtil.showToast("该用户不允许任何人添加");
                }else{
                    AddSetEntity data = entity.getData();
                    // Depends on searchFriendEntity set by a prior getUserInfo match. Calling this
                    // directly before that leaves the field null.
                    data.setLoginAccount(searchFriendEntity.getLoginAccount());
                    // Types "3", "4" and "2" each open AddFriendSetActivity with the same type.
                    // getType must be non-null.
                    if (entity.getData().getType().equals("3")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        // The settings and search result are passed as fastjson JSON strings.
                        intent.putExtra("data", JSONObject.toJSONString(data));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "3");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("4")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(data));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "4");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("2")) {

                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(data));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "2");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("5")) {
                        XToastUtil.showToast("该用户不允许任何人添加");
                    } else {
                        // Any other type, such as "7", opens the add screen as type "1".
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(data));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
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
}
