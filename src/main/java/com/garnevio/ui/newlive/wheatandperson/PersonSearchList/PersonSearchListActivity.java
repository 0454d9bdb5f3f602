/*
 * Shows a searchable list of members of a guild or channel and opens a member's profile dialog
 * from it. onCreate reads guildId and channelId from the intent and passes them with type 3 to the
 * presenter. The search button, the adapter's refresh listener, pull-to-refresh and any JobEntity
 * event all call the presenter's init(), which returns a sorted list through setOnline into the
 * adapter. A ToShowEventEntity whose from is "3" fetches the member's channel info and builds a
 * dialog whose buttons report, gift, seal, follow, chat, open the profile or add a friend. Adding
 * a friend chains two requests, searchUser and then selectProblemAllocationByUserId, and the
 * second one picks which AddFriendSetActivity mode to open.
 */
package com.garnevio.ui.newlive.wheatandperson.PersonSearchList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.dialog.ReportDialog;
import com.garnevio.dialog.SuoYaoDialog;
import com.elvatra.yychat.entity.AddSetEntity;
import com.garnevio.entity.ChannelUserInfoEntity;
import com.garnevio.entity.JobEntity;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.im.chat.PrivateChatActivity;
import com.garnevio.ui.my.givereward.GiveReWardActivity;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.ui.newlive.NewLiveActivity;
import com.garnevio.ui.newlive.dialog.NewLiveDialogUtils;
import com.garnevio.ui.newlive.wheatandperson.person.PersonListHolder;
import com.garnevio.ui.newlive.wheatandperson.person.ToShowEventEntity;
import com.garnevio.utils.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout is bound through the YContentView annotation, and the presenter comes from
 * createPresenter. The class is also the BGARefreshLayout delegate, so pull gestures land in the
 * two onBGARefreshLayout callbacks at the end of the class.
 */
@YContentView(R.layout.activity_person_search_list)
public class PersonSearchListActivity extends BaseActivity<PersonSearchListPresenter> implements PersonSearchListView, BGARefreshLayout.BGARefreshLayoutDelegate {

    private XRecyclerView mRecyclerView;
    /**
     * This is the adapter owned by mRecyclerView, fetched in initView. setOnline pushes results
     * into it, and its refresh listener triggers reloads.
     */
    private XRecyclerViewAdapter mAdaptr;
    private EditText et_search;
    private TextView tv_search;
    private TextView tv_back;
    /**
     * roomId, guildId and channelId come from intent extras in onCreate. A missing extra leaves
     * the field null.
     */
    private String roomId;
    private String guildId;
    private String channelId;


    @Override
    protected PersonSearchListPresenter createPresenter() {
        return new PersonSearchListPresenter();
    }

    @Override
    protected void initView() {
        tv_back = findViewById(R.id.tv_back);
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // The adapter is taken from the recycler view rather than created here, so the holder,
        // default holder and refresh listener all attach to the instance the list actually uses.
        mAdaptr = mRecyclerView.getAdapter();
        PersonListHolder holder = new PersonListHolder();
        holder.setRoomId(roomId);
        // settpey receives 3, the same value onCreate passes to the presenter and onPersonClick
        // requires as the event's from.
        holder.settpey(3);
        mAdaptr.bindHolder(holder);
        mAdaptr.onAttachedToRecyclerView(mRecyclerView.getRecyclerView());
        mAdaptr.setDefaultHolder(new DefaultNobleHolder(R.mipmap.order_icon_contin,"暂无数据"));
        // Routes BGARefreshLayout begin-refreshing and begin-loading-more callbacks to this
        // activity.
        mRecyclerView.setDelegate(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        // The adapter's own refresh also reloads through init(), which reuses whatever search text
        // was last stored in the presenter.
        mRecyclerView.getAdapter().setOnRefreshListener(new XRecyclerViewAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.init();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read after super.onCreate returns. setData must run before any init(),
        // because init builds its request target from channelId or guildId.
        roomId = getIntent().getStringExtra("roomId");
        guildId=getIntent().getStringExtra("guildId");
        channelId=getIntent().getStringExtra("channelId");
        mPresenter.setData(guildId,channelId,3);
        // Registration lets onPersonClick and onEvent receive posts on the main thread. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonClick(ToShowEventEntity entity){
        // Skips the dialog when the activity is already being destroyed, because the dialog needs
        // a live window.
        if (!CommonUtil.isDestroy(mContext)) {
            if (!TextUtils.isEmpty(entity.getFrom())){
                // Only events whose from equals "3" open the dialog. Events with an empty or
                // different from are ignored.
                if (TextUtils.equals("3",entity.getFrom())){
                    showAnchorAndUserInfoDialog(entity.getUserId(), mContext);
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobEntity entity) {
        mPresenter.init();
    }
    /**
     * getUserInfo stores the exact-match result here before calling getfridset, which reads it.
     * That order must hold, or getfridset would see a stale or null entity.
     */
    private SearchFriendEntity searchFriendEntity;
    public void showAnchorAndUserInfoDialog(final String userId, final Context context) {
        // The guild and channel sent with this request come from NewLiveActivity's static
        // liveInfoEntity, not from this activity's guildId and channelId fields. onError is empty,
        // so a failed request shows nothing.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).channelUserInfo(userId, NewLiveActivity.liveInfoEntity.getGuildId(), NewLiveActivity.liveInfoEntity.getChannelId()), new Observer<CommonEntity<ChannelUserInfoEntity>>() {
            @Override
            public void onError(Throwable e) {
            }


            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final CommonEntity<ChannelUserInfoEntity> t) {
                // context is cast to Activity, so callers must pass an Activity; this class passes
                // mContext. Returning here avoids showing a dialog over a finishing activity.
                if (CommonUtil.isDestroy((Activity) context)) {
                    return;
                }
                final Dialog info_dialog = new Dialog(context, R.style.DialogThemeNoTitle);
                final View info_div_layout = LayoutInflater.from(context).inflate(R.layout.dialog_live_info_layout, null);
                final LinearLayout report_ll = info_div_layout.findViewById(R.id.report_ll);
                final RelativeLayout close_rl = info_div_layout.findViewById(R.id.close_rl);
                final ImageView info_head_img = info_div_layout.findViewById(R.id.info_head_img);
                final TextView name_tv = info_div_layout.findViewById(R.id.name_tv);
                final ImageView sex_img = info_div_layout.findViewById(R.id.sex_img);
                final LinearLayout tq_ll = info_div_layout.findViewById(R.id.tq_ll);
                final RelativeLayout tq_mj_rl = info_div_layout.findViewById(R.id.tq_mj_rl);
                final ImageView tq_mj_img = info_div_layout.findViewById(R.id.tq_mj_img);
                final RelativeLayout tq_gz_rl = info_div_layout.findViewById(R.id.tq_gz_rl);
                final ImageView tq_gz_img = info_div_layout.findViewById(R.id.tq_gz_img);
                final RelativeLayout tq_liang_rl = info_div_layout.findViewById(R.id.tq_liang_rl);
                final ImageView tq_liang_img = info_div_layout.findViewById(R.id.tq_liang_img);
                final RelativeLayout tq_realname_rl = info_div_layout.findViewById(R.id.tq_realname_rl);
                final ImageView tq_realname_img = info_div_layout.findViewById(R.id.tq_realname_img);
                final RelativeLayout tq_safe_rl = info_div_layout.findViewById(R.id.tq_safe_rl);
                final ImageView tq_safe_img = info_div_layout.findViewById(R.id.tq_safe_img);
                final TextView follow_num_tv = info_div_layout.findViewById(R.id.follow_num_tv);
                final TextView fans_num_tv = info_div_layout.findViewById(R.id.fans_num_tv);
                final TextView sign_tv = info_div_layout.findViewById(R.id.sign_tv);
                final ImageView sendgift_img = info_div_layout.findViewById(R.id.sendgift_img);
                final ImageView getgift_img = info_div_layout.findViewById(R.id.getgift_img);
                final ImageView seal_img = info_div_layout.findViewById(R.id.seal_img);
                final TextView follow_tv = info_div_layout.findViewById(R.id.follow_tv);
                final TextView chat_tv = info_div_layout.findViewById(R.id.chat_tv);
                final TextView msg_tv = info_div_layout.findViewById(R.id.msg_tv);
                final TextView add_friend_tv = info_div_layout.findViewById(R.id.add_friend_tv);
                final ChannelUserInfoEntity data = t.getData();
                X.image().loadCircleImage(info_head_img, data.getImgPath());
                name_tv.setText(data.getName());
                // Sex 0 selects the boy icon, and any other value selects the girl icon.
                if (data.getSex() == 0) {
                    sex_img.setImageResource(R.drawable.icon_boy);
                } else {
                    sex_img.setImageResource(R.drawable.icon_girl);
                }
                // LevelArrayUtil maps the member's role and sex to the background of the level
                // badge.
                tq_mj_img.setBackgroundResource(new LevelArrayUtil().getLevel(data.getRole(), data.getSex()).getBg());
                // The noble row appears only for a positive noble value, so 0 or a negative value
                // hides it.
                if (data.getUserNoble() > 0) {
                    tq_gz_rl.setVisibility(View.VISIBLE);
                } else {
                    tq_gz_rl.setVisibility(View.GONE);
                }
                // Unlike the real-name and security rows below, which appear on 1, this row
                // appears when the flag is 0.
                if (data.getIsCoolNum() == 0) {
                    tq_liang_rl.setVisibility(View.VISIBLE);
                } else {
                    tq_liang_rl.setVisibility(View.GONE);
                }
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
                // Any value other than 1, including 0 or an unexpected number, shows the follow
                // label. The follow click handler below compares this exact text to decide whether
                // to follow or unfollow.
                if (data.getIsFollow() != 1) {
                    follow_tv.setText("关注");
                } else {
                    follow_tv.setText("已关注");
                }
                if (data.getIsFriends() == 1) {
                    add_friend_tv.setText("互为好友");
                } else {
                    add_friend_tv.setText("加好友");
                }
                follow_num_tv.setText("关注:" + data.getFollowNum());
                fans_num_tv.setText("粉丝:" + data.getFansNum());
                sign_tv.setText(data.getAutograph());
                close_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info_dialog.dismiss();
                    }
                });
                report_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info_dialog.dismiss();
                        // The report dialog targets the userId the profile was opened for, not an
                        // id from the response.
                        ReportDialog reportDialog = new ReportDialog(context);
                        reportDialog.setpUserId(userId);
                        reportDialog.show();
                    }
                });
                sendgift_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info_dialog.dismiss();
                        // GiveReWardActivity receives the target user under the "id" extra.
                        Intent intent = new Intent(mContext, GiveReWardActivity.class);
                        intent.putExtra("id", userId);
                        mContext.startActivity(intent);
                    }
                });
                getgift_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info_dialog.dismiss();
                        new SuoYaoDialog(mContext).show(userId);
                    }
                });
                seal_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info_dialog.dismiss();
                        // Builds an OnlineEntity from the profile data so the seal dialog treats
                        // this member as its target. The numeric ids become strings by
                        // concatenating them with "".
                        OnlineEntity onlineEntity = new OnlineEntity();
                        onlineEntity.setAvatar(data.getImgPath());
                        onlineEntity.setName(data.getName());
                        onlineEntity.setTargetId(data.getUserId() + "");
                        onlineEntity.setImNumber(data.getImNumber() + "");
                        // Clears the check flag on every entry of the shared seal list first, so
                        // selections left from an earlier seal dialog do not carry over.
                        for (SealListEntity sealListEntity : NewLiveActivity.liveInfoEntity.getChannel_seal_list()) {
                            sealListEntity.setIscheck(false);
                        }
                        NewLiveDialogUtils.showSealDialog(mContext, NewLiveActivity.entrantsEntity.getEntrants_money(), NewLiveActivity.liveInfoEntity.getChannel_seal_list(), NewLiveActivity.liveInfoEntity.getChannel_online_list(), onlineEntity, NewLiveActivity.liveInfoEntity, NewLiveActivity.entrantsEntity);
                    }
                });
                follow_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action follows the current label. "关注" sends a follow, and any other
                        // text sends an unfollow. The dialog closes either way, and the presenter
                        // toasts the server's reply.
                        if (follow_tv.getText().toString().equals("关注")) {
                            mPresenter.followUser(userId);
                        } else {
                            mPresenter.canclefollowUser(userId);
                        }
                        info_dialog.dismiss();
                    }
                });
                chat_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Messaging is blocked only when both conditions hold. For example, level
                        // "5" with status "1" shows the toast and keeps the dialog open, while
                        // level "4" with status "1" opens the chat. Integer.parseInt throws
                        // NumberFormatException if the level is not numeric.
                        if (Integer.parseInt(NewLiveActivity.entrantsEntity.getEntrants_level()) > 4 && NewLiveActivity.liveInfoEntity.getChannel_privatemsg_status().equals("1")) {
                            XToastUtil.showToast("当前频道禁止私信");
                        } else {
                            info_dialog.dismiss();
                            ContactEntity contactEntity = new ContactEntity();
                            // The chat contact is keyed by the IM user id, not by the userId used
                            // for the other actions.
                            contactEntity.setId(data.getImUserId() + "");
                            contactEntity.setName(data.getName());
                            contactEntity.setHeadImg(data.getImgPath());
                            PrivateChatActivity.startActivity(mContext, contactEntity);
                        }
                    }
                });
                msg_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info_dialog.dismiss();
                        Intent intent = new Intent(mContext, MyInfoActivity.class);
                        intent.putExtra("imUserId", data.getImUserId() + "");
                        mContext.startActivity(intent);
                    }
                });
                // The listener is attached only when the two are not already friends, so tapping
                // the mutual-friends label does nothing.
                if (data.getIsFriends() != 1) {
                    add_friend_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            info_dialog.dismiss();
                            // The check uses the logged-in user's own real-name flag. Anything
                            // other than 1 shows the verification prompt instead of continuing.
                            if (UserInfoUtil.getUserInfo().getIsRz()!=1){
                                new GoToRealNameAuthDialog(mContext).show();
                            }else {
                                // The member's IM number becomes the search text, and getUserInfo
                                // later keeps only a result whose IM number equals it exactly.
                                getUserInfo(data.getImNumber());
                            }
                        }
                    });
                }
                // The content view is placed on the window directly. The window is then sized to
                // wrap content and centred before show.
                Window info_window = info_dialog.getWindow();
                info_window.setContentView(info_div_layout);
                WindowManager.LayoutParams attributes = info_window.getAttributes();
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                info_window.setGravity(Gravity.CENTER);
                info_window.setAttributes(attributes);
                info_dialog.show();
            }
        });
    }

    private void getUserInfo(final String search) {
        // The loading dialog passed as the last argument is handed to BaseApi.request together
        // with the request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).searchUser(search), new Observer<CommonEntity<List<SearchFriendEntity>>>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SearchFriendEntity>> t) {
                // The search can return several users, so the list is scanned for an exact
                // IM-number match. The first match is stored and the chain continues. With no
                // match, or an empty or null list, nothing further happens.
                if (t.getData() != null && t.getData().size() > 0) {
                    List<SearchFriendEntity> data = t.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getImNumber().equals(search)) {
                            searchFriendEntity = t.getData().get(i);
                            getfridset(searchFriendEntity.getId());
                            return;
                        }
                    }
                }
            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    public void getfridset(String id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.garnevio.common.Api.class).selectProblemAllocationByUserId(id), new Observer<CommonEntity<AddSetEntity>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> t) {
                // A null setting means nobody may add this user, the same message shown for type
                // "5".
                if (t.getData() == null) {
                    XToastUtil.showToast("该用户不允许任何人添加");
                } else {
                    AddSetEntity date = t.getData();
                    // The login account from the matched search result is copied in before
                    // serialization, because AddFriendSetActivity receives only these JSON
                    // strings.
                    date.setLoginAccount(searchFriendEntity.getLoginAccount());
                    // Types "3", "4" and "2" are passed through unchanged, and "5" shows the
                    // refusal toast. Any other value, including "1" or an unknown code, opens the
                    // screen as type "1". For example, "4" yields the extra "4", while "7" yields
                    // "1".
                    if (t.getData().getType().equals("3")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        // Both entities are serialized to JSON with fastjson under the "data" and
                        // "info" extras.
                        intent.putExtra("data", JSONObject.toJSONString(date));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "3");
                        mContext.startActivity(intent);
                    } else if (t.getData().getType().equals("4")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(date));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "4");
                        mContext.startActivity(intent);
                    } else if (t.getData().getType().equals("2")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(date));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "2");
                        mContext.startActivity(intent);
                    } else if (t.getData().getType().equals("5")) {
                        XToastUtil.showToast("该用户不允许任何人添加");
                    } else {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(date));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "1");
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
            // The base class handles the click first, then this method handles search and back.
            super.onClick(v);
        if (v.getId()==R.id.tv_search){
            // A blank check on the trimmed text rejects empty or space-only input with an error
            // and keeps the previous search. Accepted text is stored untrimmed, so " ab " is sent
            // as " ab ".
            if (et_search.getText().toString().trim().length()>0){
                mPresenter.setSearchContent(et_search.getText().toString());
                mPresenter.init();
            }else {
                XToastUtil.showError("请输入OK号/名称搜索");
            }
        }
        else if (v.getId()==R.id.tv_back){
            finish();
        }
    }

    @Override
    public void setOnline(List<OnlineEntity> list) {
        // Stops the refresh indicator before binding the new list to the adapter.
        mRecyclerView.endRefreshing();
        mAdaptr.setData(0,list);
    }
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, so the list only ever reloads in full through
        // init().
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-to-refresh reload reuses the stored search text.
        mPresenter.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreate, so no more events reach this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
