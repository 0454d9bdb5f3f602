/*
 * Shows the administrators of a live channel in a recycler list and opens a user card dialog when
 * an entry is picked. onCreate reads roomId, guildId and channelId from the arguments, passes
 * guild and channel to the presenter, and registers on EventBus. initView binds a title holder and
 * a person holder. initData, a pull refresh, the adapter's refresh listener and any JobEntity
 * event each reload the list, and the rows come back through setOnline. A ToShowEventEntity whose
 * from is "1" fetches the user's channel info and builds the card. The card's add-friend action
 * chains searchUser, then selectProblemAllocationByUserId, then AddFriendSetActivity.
 */
package com.garnevio.ui.newlive.wheatandperson.admin;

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
import com.garnevio.ui.newlive.wheatandperson.person.PersonListHolder;
import com.garnevio.ui.newlive.wheatandperson.person.PersonListPeopleDialog;
import com.garnevio.ui.newlive.wheatandperson.person.ToShowEventEntity;
import com.garnevio.utils.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理员列表
 */
public class AdministrationListFragment extends BaseFragment<AdminListPresenter> implements AdminListView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Passed to the person holder and to the people dialog opened from the card's admin action.
     */
    private String roomId;
    /**
     * Sent to the presenter in onCreate and copied into the OnlineEntity built by the card's admin
     * action.
     */
    private String guildId;
    private String channelId;
    /**
     * Adapter taken from xRecyclerView in initView. Slot 0 receives the admin count text and slot
     * 1 the admin entity list.
     */
    private XRecyclerViewAdapter mAdaptr;
    private XRecyclerView xRecyclerView;
    BPageController bPageController;
    /**
     * Set by getUserInfo and read by getfridset. getfridset therefore depends on a successful
     * search having stored the matching user first.
     */
    private SearchFriendEntity searchFriendEntity;
    /**
     * Blanks the header count before the first load, then asks the presenter for the list; the
     * result arrives in setOnline.
     */
    @Override
    protected void initData() {
        mAdaptr.setData(0, "");
        mPresenter.setList();
    }

    /**
     * Arguments must be present with these three keys. mPresenter is already dereferenced here, so
     * it must be non-null once super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getArguments().getString("roomId");
        guildId = getArguments().getString("guildId");
        channelId = getArguments().getString("channelId");
        mPresenter.setData(guildId, channelId, 1);
        // Paired with the unregister in onDestroy. The @Subscribe methods below run on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected AdminListPresenter createPresenter() {
        return new AdminListPresenter();
    }


    /**
     * The event's contents are ignored. Any posted JobEntity simply triggers a reload of the admin
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobEntity entity) {
        mPresenter.setList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(GradeChangeEvent event) {
        event.getLiveMsgContentEntity();
    }

    /**
     * The title holder is bound before the person holder, so the header and the rows are set up in
     * that order. The holder receives roomId, which onCreate has already read from the arguments.
     */
    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        xRecyclerView = findViewById(R.id.mRecyclerView);
        mAdaptr = xRecyclerView.getAdapter();
        mAdaptr.setShowDefault(false);
        mAdaptr.bindHolder(new TitleOnlineHolder("管理员"));
        PersonListHolder holder = new PersonListHolder();
        holder.setRoomId(roomId);
        holder.settpey(1);
        mAdaptr.bindHolder(holder);
        // The layout manager is set before the adapter is attached to the inner RecyclerView.
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        // Pull-to-refresh gestures call back into onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore below.
        xRecyclerView.setDelegate(this);

    }

    /**
     * This is a second reload trigger, raised by the adapter itself, next to the pull-refresh
     * delegate.
     */
    @Override
    protected void initListener() {
        xRecyclerView.getAdapter().setOnRefreshListener(new XRecyclerViewAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.setList();
            }
        });
    }

    /**
     * View callback that receives the loaded admins. It stops the refresh indicator, fills the
     * rows, then writes the count into the header. Example: three entries give "3"; a null list
     * gives "0", and null is still handed to slot 1.
     */
    @Override
    public void setOnline(List<OnlineEntity> entityList) {
        xRecyclerView.endRefreshing();
        mAdaptr.setData(1, entityList);
        mAdaptr.setData(0, "" + (entityList == null ? 0 : entityList.size()));
    }

    /**
     * Ignored once the context is destroyed or when from is empty. Only from "1" opens the card;
     * any other value does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonClick(ToShowEventEntity entity) {
        if (CommonUtil.isDestroy(mContext)) return;
        if (TextUtils.isEmpty(entity.getFrom())) {
            return;
        }
        if (TextUtils.equals("1", entity.getFrom())) {
            showAnchorAndUserInfoDialog(entity.getUserId(), mContext);
        }
    }

    /**
     * Requests the user's channel profile, using guild and channel ids from the static
     * NewLiveActivity.liveInfoEntity rather than this fragment's fields. On success it inflates
     * and wires the card dialog. context must be an Activity because of the cast in onNext.
     */
    public void showAnchorAndUserInfoDialog(String userId, Context context) {
        BaseApi.request(BaseApi.createApi(ApiChannel.class)
                        .channelUserInfo(userId, NewLiveActivity.liveInfoEntity.getGuildId(), NewLiveActivity.liveInfoEntity.getChannelId())
                , new Observer<CommonEntity<ChannelUserInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<ChannelUserInfoEntity> entity) {
                        // Drops the response if the screen went away while the request was in
                        // flight, so no dialog is attached to a dead window.
                        if (CommonUtil.isDestroy((Activity) context)) {
                            return;
                        }
                        Dialog info_dialog = new Dialog(context, R.style.DialogThemeNoTitle);
                        View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_live_info_layout, null);
                        LinearLayout report_ll = dialog_view.findViewById(R.id.report_ll);
                        LinearLayout admin_ll = dialog_view.findViewById(R.id.admin_ll);
                        RelativeLayout close_rl = dialog_view.findViewById(R.id.close_rl);
                        ImageView info_head_img = dialog_view.findViewById(R.id.info_head_img);
                        TextView name_tv = dialog_view.findViewById(R.id.name_tv);
                        ImageView sex_img = dialog_view.findViewById(R.id.sex_img);
                        LinearLayout tq_ll = dialog_view.findViewById(R.id.tq_ll);
                        RelativeLayout tq_mj_rl = dialog_view.findViewById(R.id.tq_mj_rl);
                        ImageView tq_mj_img = dialog_view.findViewById(R.id.tq_mj_img);
                        RelativeLayout tq_gz_rl = dialog_view.findViewById(R.id.tq_gz_rl);
                        ImageView tq_gz_img = dialog_view.findViewById(R.id.tq_gz_img);
                        RelativeLayout tq_liang_rl = dialog_view.findViewById(R.id.tq_liang_rl);
                        ImageView tq_liang_img = dialog_view.findViewById(R.id.tq_liang_img);
                        RelativeLayout tq_realname_rl = dialog_view.findViewById(R.id.tq_realname_rl);
                        ImageView tq_realname_img = dialog_view.findViewById(R.id.tq_realname_img);
                        RelativeLayout tq_safe_rl = dialog_view.findViewById(R.id.tq_safe_rl);
                        ImageView tq_safe_img = dialog_view.findViewById(R.id.tq_safe_img);
                        TextView follow_num_tv = dialog_view.findViewById(R.id.follow_num_tv);
                        TextView fans_num_tv = dialog_view.findViewById(R.id.fans_num_tv);
                        TextView sign_tv = dialog_view.findViewById(R.id.sign_tv);
                        ImageView sendgift_img = dialog_view.findViewById(R.id.sendgift_img);
                        ImageView getgift_img = dialog_view.findViewById(R.id.getgift_img);
                        ImageView seal_img = dialog_view.findViewById(R.id.seal_img);
                        TextView follow_tv = dialog_view.findViewById(R.id.follow_tv);
                        TextView chat_tv = dialog_view.findViewById(R.id.chat_tv);
                        TextView msg_tv = dialog_view.findViewById(R.id.msg_tv);
                        TextView add_friend_tv = dialog_view.findViewById(R.id.add_friend_tv);

                        ChannelUserInfoEntity data = entity.getData();// 用户信息
                        // The admin action shows only when the current holder's user_level, parsed
                        // as an int, is 4 or less. Example: "3" shows it, "5" hides it. A
                        // non-numeric level throws NumberFormatException here, before the dialog
                        // is shown.
                        if (LiveManager.getInstance() != null && Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level()) <= 4) {
                            admin_ll.setVisibility(View.VISIBLE);
                        } else {
                            admin_ll.setVisibility(View.GONE);
                        }
                        // 用户头像
                        X.image().loadCircleImage(info_head_img, data.getImgPath());
                        // 用户名字
                        name_tv.setText(data.getName());
                        // 用户性别
                        if (data.getSex() == 0) {
                            sex_img.setImageResource(R.drawable.icon_boy);
                        } else {
                            sex_img.setImageResource(R.drawable.icon_girl);
                        }

                        // The badge background is picked by LevelArrayUtil from the user's role
                        // and sex.
                        tq_mj_img.setBackgroundResource(//官阶
                                new LevelArrayUtil().getLevel(data.getRole(), data.getSex()).getBg());
                        // The noble badge shows for any level above 0.
                        if (data.getUserNoble() > 0) {//贵族
                            tq_gz_rl.setVisibility(View.VISIBLE);
                        } else {
                            tq_gz_rl.setVisibility(View.GONE);
                        }
                        // The cool-number badge shows when getIsCoolNum is 0. The badges that
                        // follow require 1.
                        if (data.getIsCoolNum() == 0) {//靓号
                            tq_liang_rl.setVisibility(View.VISIBLE);
                        } else {
                            tq_liang_rl.setVisibility(View.GONE);
                        }
                        if (data.getIsRz() == 1) {//认证
                            tq_realname_rl.setVisibility(View.VISIBLE);
                        } else {
                            tq_realname_rl.setVisibility(View.GONE);
                        }
                        if (data.getIsSecurity() == 1) {//保险箱
                            tq_safe_rl.setVisibility(View.VISIBLE);
                        } else {
                            tq_safe_rl.setVisibility(View.GONE);
                        }

                        // Any value other than 1 shows "关注". The follow click handler below reads
                        // this label text back to decide between follow and unfollow.
                        if (data.getIsFollow() != 1) {
                            follow_tv.setText("关注");
                        } else {
                            follow_tv.setText("已关注");

                        }
                        // Only 1 counts as friends. The same check later decides whether the
                        // add-friend label gets a click listener.
                        if (data.getIsFriends() == 1) {
                            add_friend_tv.setText("互为好友");
                        } else {
                            add_friend_tv.setText("加好友");

                        }

                        // 关注数
                        follow_num_tv.setText("关注:" + data.getFollowNum());
                        // 粉丝数
                        fans_num_tv.setText("粉丝:" + data.getFansNum());
                        // 签名
                        sign_tv.setText(data.getAutograph());

                        close_rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                info_dialog.dismiss();
                            }
                        });

                        // Opens the report screen with type "3" and the viewed user's id as
                        // pUserId.
                        report_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                info_dialog.dismiss();
                                Intent intent = new Intent(context, RepoftActivity.class);
                                intent.putExtra("type", "3");
                                intent.putExtra("pUserId", userId);
                                context.startActivity(intent);
                            }
                        });

                        // Rebuilds an OnlineEntity from the fetched profile so the people dialog
                        // can act on this user. Both level and userLevel take the role value. The
                        // entity gets this fragment's guildId, while show() receives the guild id
                        // from LiveManager's holder entity, with 2 as the last argument.
                        admin_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                info_dialog.dismiss();
                                PersonListPeopleDialog dialog = new PersonListPeopleDialog(mContext);
                                OnlineEntity onlineEntity = new OnlineEntity();
                                onlineEntity.setGuildId(guildId
                                );
                                onlineEntity.setImNumber(data.getImNumber());
                                onlineEntity.setImUserId("" + data.getImUserId());
                                onlineEntity.setIsFollow("" + data.getIsFollow());
                                onlineEntity.setIsJy(data.getIsJy());
                                onlineEntity.setRank(data.getRank());
                                onlineEntity.setIsRz("" + data.getIsRz());
                                onlineEntity.setLevel("" + data.getRole());
                                onlineEntity.setUserLevel("" + data.getRole());
                                onlineEntity.setName(data.getName());
                                onlineEntity.setNobleLevel(data.getUserNoble());
                                onlineEntity.setSex(data.getSex());
                                onlineEntity.setTargetId(userId);
                                dialog.show(LiveManager.getInstance().getHolderEntity().getGuildId(), userId, data.getName(), false, data.getIsJy(), roomId, data.getRole(), data.getRank(), onlineEntity, 2);
                            }
                        });

                        // Opens the reward screen, passing the viewed user's id as "id".
                        sendgift_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                info_dialog.dismiss();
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

                        // Every entry in the shared channel seal list is unchecked before the seal
                        // dialog opens, so no seal starts out selected from an earlier use. The
                        // dialog also reads the static entrants and live-info entities, so both
                        // must be set.
                        seal_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                info_dialog.dismiss();
                                OnlineEntity onlineEntity = new OnlineEntity();
                                onlineEntity.setAvatar(data.getImgPath());
                                onlineEntity.setName(data.getName());
                                onlineEntity.setTargetId("" + data.getUserId());
                                onlineEntity.setImNumber("" + data.getImNumber());
                                for (SealListEntity entity1 : NewLiveActivity.liveInfoEntity.getChannel_seal_list()) {
                                    entity1.setIscheck(false);
                                }
                                NewLiveDialogUtils.showSealDialog(getActivity(), NewLiveActivity.entrantsEntity.getEntrants_money(), NewLiveActivity.liveInfoEntity.getChannel_seal_list(), NewLiveActivity.liveInfoEntity.getChannel_online_list(), onlineEntity, NewLiveActivity.liveInfoEntity, NewLiveActivity.entrantsEntity);
                            }
                        });


                        // The choice follows the label set above: "关注" follows, anything else
                        // unfollows. The dialog closes either way, and the label is not updated
                        // here.
                        follow_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
                                // Private chat is refused only when the viewer's entrants level
                                // parses above 4 and the channel's privatemsg status is "1".
                                // Example: level "6" with status "1" shows the toast and leaves
                                // the card open; level "3" always goes through.
                                if (Integer.parseInt(NewLiveActivity.entrantsEntity.getEntrants_level()) > 4 && NewLiveActivity.liveInfoEntity.getChannel_privatemsg_status().equals("1")) {
                                    XToastUtil.showToast("当前频道禁止私信");
                                    return;
                                }
                                info_dialog.dismiss();
                                ContactEntity contactEntity = new ContactEntity();
                                contactEntity.setId("" + data.getImUserId());// 用户id
                                contactEntity.setName(data.getName());
                                contactEntity.setHeadImg(data.getImgPath());
                                PrivateChatActivity.startActivity(mContext, contactEntity);
                            }
                        });

                        // Opens the profile screen keyed by the user's IM id in string form.
                        msg_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                info_dialog.dismiss();
                                Intent intent = new Intent(mContext, MyInfoActivity.class);
                                intent.putExtra("imUserId", "" + data.getImUserId());
                                mContext.startActivity(intent);
                            }
                        });


                        // When the users are already friends, no listener is attached, so tapping
                        // "互为好友" does nothing.
                        if (data.getIsFriends() != 1) {
                            add_friend_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    info_dialog.dismiss();
                                    // A current user who is not real-name verified (isRz other
                                    // than 1) is sent to the verification dialog. Otherwise the
                                    // add-friend chain starts with a search by IM number.
                                    if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                                        new GoToRealNameAuthDialog(mContext).show();
                                    } else {
                                        getUserInfo(data.getImNumber());
                                    }
                                }
                            });
                        }


                        // The content view and the wrap-content centered layout are applied to the
                        // window before show(), so the card opens at its final size and position.
                        Window imfo_window = info_dialog.getWindow();
                        imfo_window.setContentView(dialog_view);
                        WindowManager.LayoutParams imfo_params = imfo_window.getAttributes();
                        imfo_params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        imfo_params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        imfo_window.setGravity(Gravity.CENTER);
                        imfo_window.setAttributes(imfo_params);
                        info_dialog.show();

                    }

                    // A failed profile request is swallowed, so no card appears and the user gets
                    // no feedback.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The layout must contain R.id.mRecyclerView, which initView looks up.
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_recycler;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Searches users by IM number while a loading dialog is shown. mContext must be an
     * XBaseActivity for the cast.
     */
    private void getUserInfo(String imNumber) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).searchUser(imNumber)
                , new Observer<CommonEntity<List<SearchFriendEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<List<SearchFriendEntity>> entity) {
                        // Takes the first result whose imNumber equals the requested one exactly,
                        // stores it and moves on to the friend-setting lookup. Example: with three
                        // results and a match at index 1, that entry's id goes to getfridset. If
                        // nothing matches, the chain stops silently.
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            List<SearchFriendEntity> list = entity.getData();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getImNumber().equals(imNumber)) {
                                    searchFriendEntity = entity.getData().get(i);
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
     * Loads the target user's add-friend setting and opens the matching verification screen. It
     * reads searchFriendEntity, so it must run after getUserInfo has stored a match.
     */
    public void getfridset(String id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.garnevio.common.Api.class).selectProblemAllocationByUserId(id), new Observer<CommonEntity<AddSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> entity) {
                // A missing setting is treated like type "5": the user accepts no friend requests.
                if (entity.getData() == null) {
                    XToastUtil.showToast("该用户不允许任何人添加");
                    return;
                } else {
                    AddSetEntity entity1 = entity.getData();
                    // The login account is copied from the search result into the setting before
                    // both objects are serialized as JSON extras.
                    entity1.setLoginAccount(searchFriendEntity.getLoginAccount());
                    // 按对方的加好友设置类型打开对应的验证页面
                    if (entity.getData().getType().equals("3")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(entity1));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "3");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("4")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(entity1));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "4");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("2")) {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(entity1));
                        intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                        intent.putExtra("type", "2");
                        mContext.startActivity(intent);
                    } else if (entity.getData().getType().equals("5")) {
                        XToastUtil.showToast("该用户不允许任何人添加");
                        return;
                    } else {
                        Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                        intent.putExtra("data", JSONObject.toJSONString(entity1));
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

    /**
     * A pull-down refresh reloads the whole admin list; setOnline later ends the refreshing state.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPresenter.setList();
    }

    /**
     * Returning false declines load-more, so the list has no paging and is only reloaded as a
     * whole.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * Unregisters so that events posted after destruction no longer reach this fragment or its
     * presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
