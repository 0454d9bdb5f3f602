package com.garnevio.ui.newlive;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.meihu.phonebeautyui.ui.interfaces.DefaultBeautyEffectListener;
import com.meihu.phonebeautyui.ui.interfaces.MHCameraClickListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.dialog.MyDismissDialog;
import com.garnevio.dialog.SuoYaoDialog;
import com.garnevio.entity.ChannelUserInfoEntity;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.live.MediaPlay;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.ui.im.chat.PrivateChatActivity;
import com.garnevio.ui.my.givereward.GiveReWardActivity;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.ui.newlive.dialog.NewLiveDialogUtils;
import com.garnevio.ui.newlive.report.RepoftActivity;
import com.garnevio.ui.newlive.wheatandperson.person.PersonListPeopleDialog;
import com.garnevio.utils.NumberUtils;
import com.garnevio.utils.SensitiveUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

/**
 * 频道直播主页面
 */
@YContentView(R.layout.activity_live2)
public class NewLiveActivity extends BaseActivity<NewLivePresenter> implements NewLiveView, XPermissionUtil.OnNext, MediaPlay.OnPlayerStateListener, NewLiveUtilsDilaog.OnPublicChatChange, NewLiveUtilsDilaog.OnPrivateMsgChange, NewLiveUtilsDilaog.OnSwitchCamera, NewLiveUtilsDilaog.OnWheatModelChange, DefaultBeautyEffectListener, MHCameraClickListener, ITXLivePushListener, TXLivePusher.VideoCustomProcessListener, ITXLivePlayListener {

    /**
     * Static, so it holds the room most recently set by any instance. The chat and user-info paths
     * dereference it without null checks, so it must be set before either is used.
     */
    public static NewLiveInfoEntity liveInfoEntity;

    /**
     * Static like liveInfoEntity. Its entrants level and money are read without null checks in the
     * user-info dialog.
     */
    public static NewEntrantsEntity entrantsEntity;

    private AlertDialog dialog;
    private boolean isRedPacket;

    private String guildId;
    private String channelId;

    private String roomId;
    private LiveMsgContentEntity liveMsgContentEntity;


    @Override
    public void onSwitchCamera() {
        //切换摄像头
        LiveManager.getInstance().switchCamera();
    }

    @Override
    public void onPublicChatChange(boolean isChecked) {
        //公聊
        mPresenter.changePublicChatSetting(guildId, channelId, isChecked);
    }

    @Override
    public void onPrivateMsgChange(boolean isChecked) {
        //私信
        mPresenter.changePrivateMsgSetting(guildId, channelId, isChecked);
    }

    /**
     * The server takes the mic mode as a string, so the int is sent as its decimal text, e.g. 2
     * becomes "2".
     */
    @Override
    public void onWheatModelChange(int wheatModel) {
        //更换上麦模式
        mPresenter.changeWheatModel(guildId, channelId, wheatModel + "");
    }

    /**
     * Shows a bottom input dialog, prefilled with content when it is non-empty. A message can go
     * out from the send button or from the keyboard's send action. Both paths apply the same
     * sensitive-word check and member length cap, and both clear the field on success.
     */
    private void showSendMsgPopupWindow(String content) {
        //聊天输入框
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_speak, null, false);
        final MyDismissDialog dialog = new MyDismissDialog(mContext, R.style.inputDialog);
        final EditText editText = view.findViewById(R.id.et_send_context);
        TextView tv_send = view.findViewById(R.id.btn_click_speak);
        if (!StringUtils.isEmpty(content)) {
            editText.setText(content);
        }
        //发送按钮
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button path takes the text as typed, without trimming. The keyboard path
                // below trims first.
                String msg = editText.getText().toString();
                // The keyboard send action is wired only inside the button handler. It has no
                // effect until the send button has been tapped once, and each tap installs a fresh
                // listener on the same field.
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEND) {

                            String string = v.getText().toString().trim();
                            if (TextUtils.isEmpty(string)) {
                                // Returning false leaves the empty action unconsumed, and the
                                // dialog stays open.
                                return false;
                            }

                            // 敏感词检查
                            if (!SensitiveUtils.CheckIsSensitive(string, NewLiveActivity.this)) {
                                // The action is consumed so the keyboard does nothing further. The
                                // dialog stays open with the text kept for editing.
                                return true;
                            }

                            // The cap applies only when the sender's level is "10" and the
                            // channel's member restriction is "1". Both values are compared as
                            // strings and must be non-null.
                            if (LiveManager.getInstance().getHolderEntity().getUser_level().equals("10") && liveInfoEntity.getChannel_memberRestriction_status().equals("1")) {
                                //会员
                                String maxLength = liveInfoEntity.getChannel_textLength();
                                int realMaxLegth = 0;
                                if (!StringUtils.isEmpty(maxLength) && NumberUtils.isNumeric(maxLength)) {
                                    // An empty or non-numeric channel_textLength leaves the cap at
                                    // 0, which means no limit.
                                    realMaxLegth = Integer.parseInt(maxLength);
                                }
                                if (realMaxLegth != 0) {
                                    // With a cap of "20", a 25-character message only shows the
                                    // toast, while a 20-character one is sent. Either way the
                                    // keyboard is hidden and the dialog dismissed below, so
                                    // over-long text is discarded with the dialog.
                                    if (string.length() > realMaxLegth) {
                                        XToastUtil.showToast("输入文字过长");
                                    } else {
                                        LiveManager.getInstance().sendByCheckTicketOrMsg(liveInfoEntity, entrantsEntity, string);
                                        v.setText("");
                                    }
                                } else {
                                    LiveManager.getInstance().sendByCheckTicketOrMsg(liveInfoEntity, entrantsEntity, string);
                                    v.setText("");
                                }
                            } else {
                                LiveManager.getInstance().sendByCheckTicketOrMsg(liveInfoEntity, entrantsEntity, string);
                                v.setText("");
                            }

                            // Reached after a send and after the too-long toast alike.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                // An empty field keeps the dialog open, and the keyboard action above is still
                // installed.
                if (TextUtils.isEmpty(msg)) {
                    XToastUtil.showToast("请输入要发送的内容");
                    return;
                } else {
                    //正常发送逻辑
                    if (!SensitiveUtils.CheckIsSensitive(msg, NewLiveActivity.this)) {
                        return;
                    }
                    //点击发消息，如果当前正在红包状态，设置为false.自己发消息说明点完了
                    if (liveMsgContentEntity != null && liveMsgContentEntity.type == 7) {
                        if (liveMsgContentEntity.state == 0) {
                            isRedPacket = false;
                            if (liveMsgContentEntity.redType == 3) {
                                //口令红包
                                mPresenter.receiveRedPacket(liveMsgContentEntity.id, msg);
                            }
                        }
                    }
                }
                // Same member length rule as the keyboard path. See the worked example above.
                if (LiveManager.getInstance().getHolderEntity().getUser_level().equals("10") && liveInfoEntity.getChannel_memberRestriction_status().equals("1")) {
                    //会员
                    String maxLength = liveInfoEntity.getChannel_textLength();
                    int realMaxLegth = 0;
                    if (!StringUtils.isEmpty(maxLength) && NumberUtils.isNumeric(maxLength)) {
                        realMaxLegth = Integer.parseInt(maxLength);
                    }
                    if (realMaxLegth != 0) {
                        // Too long: only the toast is shown, and the dialog is still dismissed
                        // below, so the text is lost.
                        if (msg.length() > realMaxLegth) {
                            XToastUtil.showToast("输入文字过长");
                        } else {
                            LiveManager.getInstance().sendByCheckTicketOrMsg(liveInfoEntity, entrantsEntity, msg);
                            editText.setText("");
                        }
                    } else {
                        LiveManager.getInstance().sendByCheckTicketOrMsg(liveInfoEntity, entrantsEntity, msg);
                        editText.setText("");
                    }
                } else {
                    LiveManager.getInstance().sendByCheckTicketOrMsg(liveInfoEntity, entrantsEntity, msg);
                    editText.setText("");
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        // Focus is requested before show so the field is ready for the keyboard as soon as the
        // dialog appears.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Fetches the channel profile of userId and builds the info dialog only when data arrives.
     * context must be an XBaseActivity because it is cast for the request. Errors are ignored here
     * apart from the loading dialog passed to the request.
     */
    public void showAnchorAndUserInfoDialog(final String userId, final Context context) {
        //展示用户或者主播信息界面
        BaseApi.request((XBaseActivity) context, BaseApi.createApi(ApiChannel.class).channelUserInfo(userId, liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId()), new Observer<CommonEntity<ChannelUserInfoEntity>>() {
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
            public void onNext(CommonEntity<ChannelUserInfoEntity> channelUserInfoEntityCommonEntity) {
                // The dialog is local. Every action below dismisses this instance before acting.
                Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_info_layout, null);
                LinearLayout reportLayout = view.findViewById(R.id.report_ll);
                LinearLayout adminLayout = view.findViewById(R.id.admin_ll);
                RelativeLayout closeLayout = view.findViewById(R.id.close_rl);

                ImageView headImg = view.findViewById(R.id.info_head_img);
                TextView name_tv = view.findViewById(R.id.name_tv);
                ImageView sex_img = view.findViewById(R.id.sex_img);

                LinearLayout tqLayout = view.findViewById(R.id.tq_ll);
                RelativeLayout tq_mj_layout = view.findViewById(R.id.tq_mj_rl);
                ImageView tq_mj_bg_img = view.findViewById(R.id.tq_mj_img);
                RelativeLayout tq_gz_layout = view.findViewById(R.id.tq_gz_rl);
                ImageView tq_gz_img = view.findViewById(R.id.tq_gz_img);
                RelativeLayout tq_liang_layout = view.findViewById(R.id.tq_liang_rl);
                ImageView tq_liang_img = view.findViewById(R.id.tq_liang_img);
                RelativeLayout tq_realname_layout = view.findViewById(R.id.tq_realname_rl);
                ImageView tq_realname_img = view.findViewById(R.id.tq_realname_img);
                RelativeLayout tq_safe_layout = view.findViewById(R.id.tq_safe_rl);
                ImageView tq_safe_img = view.findViewById(R.id.tq_safe_img);

                TextView guanzhu_tv = view.findViewById(R.id.follow_num_tv);
                TextView fans_num_tv = view.findViewById(R.id.fans_num_tv);
                TextView signed_tv = view.findViewById(R.id.sign_tv);
                ImageView sendgift_img = view.findViewById(R.id.sendgift_img);
                final ImageView getgift_img = view.findViewById(R.id.getgift_img);
                ImageView seal_img = view.findViewById(R.id.seal_img);

                TextView bottom_follow_tv = view.findViewById(R.id.follow_tv);
                TextView chat_tv = view.findViewById(R.id.chat_tv);
                TextView msg_tv = view.findViewById(R.id.msg_tv);
                TextView add_friend_tv = view.findViewById(R.id.add_friend_tv);

                ChannelUserInfoEntity channelUserInfoEntity = channelUserInfoEntityCommonEntity.getData();

                if (LiveManager.getInstance() != null) {
                    // Only holder levels 0 to 4 see the admin panel, since anything above 4 hides
                    // it. user_level must be numeric or parseInt throws.
                    if (Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level()) > 4) {
                        adminLayout.setVisibility(View.GONE);
                    } else {
                        adminLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    adminLayout.setVisibility(View.GONE);
                }

                X.image().loadCircleImage(headImg, channelUserInfoEntity.getImgPath());
                name_tv.setText(channelUserInfoEntity.getName());
                // A sex value of 0 shows the boy icon, and any other value shows the girl icon.
                if (channelUserInfoEntity.getSex() == 0) {
                    sex_img.setImageResource(R.drawable.icon_boy);
                } else {
                    sex_img.setImageResource(R.drawable.icon_girl);
                }

                // The badge background is chosen by the pair of role and sex.
                tq_mj_bg_img.setBackgroundResource(new LevelArrayUtil().getLevel(channelUserInfoEntity.getRole(), channelUserInfoEntity.getSex()).getBg());

                if (channelUserInfoEntity.getUserNoble() > 0) {
                    tq_gz_layout.setVisibility(View.VISIBLE);
                } else {
                    tq_gz_layout.setVisibility(View.GONE);
                }

                // The badge is visible when isCoolNum is 0 and hidden for any other value.
                if (channelUserInfoEntity.getIsCoolNum() == 0) {
                    tq_liang_layout.setVisibility(View.VISIBLE);
                } else {
                    tq_liang_layout.setVisibility(View.GONE);
                }

                if (channelUserInfoEntity.getIsRz() == 1) {
                    tq_realname_layout.setVisibility(View.VISIBLE);
                } else {
                    tq_realname_layout.setVisibility(View.GONE);
                }

                if (channelUserInfoEntity.getIsSecurity() == 1) {
                    tq_safe_layout.setVisibility(View.VISIBLE);
                } else {
                    tq_safe_layout.setVisibility(View.GONE);
                }

                if (channelUserInfoEntity.getIsFollow() != 1) {
                    bottom_follow_tv.setText("关注");
                } else {
                    bottom_follow_tv.setText("已关注");
                }


                if (channelUserInfoEntity.getIsFriends() == 1) {
                    add_friend_tv.setText("互为好友");
                } else {
                    add_friend_tv.setText("加好友");
                }
                guanzhu_tv.setText("关注:" + channelUserInfoEntity.getFollowNum());
                fans_num_tv.setText("粉丝:" + channelUserInfoEntity.getFansNum());
                signed_tv.setText(channelUserInfoEntity.getAutograph());


                closeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                reportLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, RepoftActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("pUserId", userId);
                        context.startActivity(intent);
                    }
                });

                adminLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        //下麦，禁麦等操作
                        PersonListPeopleDialog personListPeopleDialog = new PersonListPeopleDialog(mContext);
                        // Rebuilds an OnlineEntity from the profile so the member-management
                        // dialog can act on this user. Role fills both level and userLevel.
                        OnlineEntity onlineEntity = new OnlineEntity();
                        onlineEntity.setGuildId(guildId);
                        onlineEntity.setImNumber(channelUserInfoEntity.getImNumber());
                        onlineEntity.setImUserId(channelUserInfoEntity.getImUserId() + "");
                        onlineEntity.setIsFollow(channelUserInfoEntity.getIsFollow() + "");
                        onlineEntity.setIsJy(channelUserInfoEntity.getIsJy());
                        onlineEntity.setRank(channelUserInfoEntity.getRank());
                        onlineEntity.setIsRz(channelUserInfoEntity.getIsRz() + "");
                        onlineEntity.setLevel(channelUserInfoEntity.getRole() + "");
                        onlineEntity.setUserLevel(channelUserInfoEntity.getRole() + "");
                        onlineEntity.setName(channelUserInfoEntity.getName());
                        onlineEntity.setNobleLevel(channelUserInfoEntity.getUserNoble());
                        onlineEntity.setSex(channelUserInfoEntity.getSex());
                        onlineEntity.setTargetId(userId);

                        // The guild id here comes from the holder entity, while onlineEntity takes
                        // it from this activity's guildId field.
                        personListPeopleDialog.show(LiveManager.getInstance().getHolderEntity().getGuildId(), userId, channelUserInfoEntity.getName(), false, channelUserInfoEntity.getIsJy(), roomId, channelUserInfoEntity.getRole(), channelUserInfoEntity.getRank(), onlineEntity, 2);
                    }
                });

                sendgift_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        Intent intent = new Intent(mContext, GiveReWardActivity.class);
                        intent.putExtra("id", userId);
                        mContext.startActivity(intent);
                    }
                });

                getgift_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        new SuoYaoDialog(mContext).show(userId);
                    }
                });

                seal_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        OnlineEntity onLineEntity = new OnlineEntity();
                        onLineEntity.setAvatar(channelUserInfoEntity.getImgPath());
                        onLineEntity.setName(channelUserInfoEntity.getName());
                        onLineEntity.setTargetId(channelUserInfoEntity.getUserId() + "");
                        onLineEntity.setImNumber(channelUserInfoEntity.getImNumber() + "");

                        // The loading indicator is started before the branch. Both the success and
                        // cached paths cancel it before showing the seal dialog.
                        startLoading();
                        // The seal list is cached on the static liveInfoEntity. Only null triggers
                        // a fetch, and an empty list counts as cached and is never refetched.
                        if (liveInfoEntity.getChannel_seal_list() == null) {
                            //值为空，就请求接口
                            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getSealList(), new Observer<CommonEntity<List<SealListEntity>>>() {
                                @Override
                                public void onError(Throwable e) {
                                    XToastUtil.showToast(e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(CommonEntity<List<SealListEntity>> listCommonEntity) {
                                    cancleLoading();
                                    // A null response body leaves the cache null, so the next tap
                                    // fetches again.
                                    if (listCommonEntity != null) {
                                        if (listCommonEntity.getData() != null) {
                                            liveInfoEntity.setChannel_seal_list(listCommonEntity.getData());
                                        } else {
                                            // A null data list is stored as empty, so later taps
                                            // skip the request.
                                            liveInfoEntity.setChannel_seal_list(new ArrayList<>());
                                        }
                                        // The cached items are shared across openings. Clearing
                                        // iacheck stops a previous selection from showing as
                                        // pre-checked.
                                        for (SealListEntity sealListEntity : liveInfoEntity.getChannel_seal_list()) {
                                            sealListEntity.setIscheck(false);
                                        }
                                        // Passes the entrant's balance with the list.
                                        // entrantsEntity must be set or this throws.
                                        NewLiveDialogUtils.showSealDialog(NewLiveActivity.this, entrantsEntity.getEntrants_money(), liveInfoEntity.getChannel_seal_list(),
                                                liveInfoEntity.getChannel_online_list(), onLineEntity, liveInfoEntity, entrantsEntity);

                                    } else {
                                        XToastUtil.showToast("当前频道不存在盖章列表");
                                    }
                                }
                            });
                        } else {
                            cancleLoading();
                            // Same reset as the fetched path, because the cached items keep their
                            // last check state.
                            for (SealListEntity sealListEntity : liveInfoEntity.getChannel_seal_list()) {
                                sealListEntity.setIscheck(false);
                            }
                            NewLiveDialogUtils.showSealDialog(NewLiveActivity.this, entrantsEntity.getEntrants_money(), liveInfoEntity.getChannel_seal_list(),
                                    liveInfoEntity.getChannel_online_list(), onLineEntity, liveInfoEntity, entrantsEntity);
                        }

                    }
                });

                bottom_follow_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Whether to follow or unfollow is read from the button label. The label
                        // must stay exactly "关注" for the follow branch.
                        if (bottom_follow_tv.getText().toString().equals("关注")) {
                            mPresenter.followUser(userId);
                        } else {
                            mPresenter.canclefollowUser(userId);
                        }
                        dialog.dismiss();
                    }
                });

                chat_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Private chat is blocked only when the entrant's level is above 4 and the
                        // channel status is "1". Levels 0 to 4 bypass it. The dialog stays open
                        // when blocked.
                        if (Integer.parseInt(entrantsEntity.getEntrants_level()) > 4 && liveInfoEntity.getChannel_privatemsg_status().equals("1")) {
                            XToastUtil.showToast("当前频道禁止私信");
                        } else {
                            dialog.dismiss();
                            ContactEntity contactEntity = new ContactEntity();
                            contactEntity.setId(channelUserInfoEntity.getImUserId() + "");
                            contactEntity.setName(channelUserInfoEntity.getName());
                            contactEntity.setHeadImg(channelUserInfoEntity.getImgPath());
                            PrivateChatActivity.startActivity(mContext, contactEntity);
                        }
                    }
                });

                msg_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        Intent intent = new Intent(mContext, MyInfoActivity.class);
                        intent.putExtra("imUserId", channelUserInfoEntity.getImUserId() + "");
                        mContext.startActivity(intent);
                    }
                });

                // The listener is attached only for non-friends, so the "互为好友" label does nothing
                // when tapped.
                if (channelUserInfoEntity.getIsFriends() != 1) {
                    add_friend_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Adding a friend requires the current user to be real-name verified.
                            // Otherwise the verification prompt is shown instead.
                            if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                                new GoToRealNameAuthDialog(mContext).show();
                            } else {
                                getUserInfo(channelUserInfoEntity.getImNumber());
                            }
                        }
                    });
                }


                Window window = dialog.getWindow();
                // The content is set on the window directly, before the size and gravity, and then
                // the dialog is shown.
                window.setContentView(view);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setGravity(Gravity.CENTER);
                window.setAttributes(params);
                dialog.show();

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

}
