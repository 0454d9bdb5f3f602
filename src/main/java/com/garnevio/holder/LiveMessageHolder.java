/*
 * Renders each live-room chat message as a row of styled text and turns links inside messages into
 * tappable entry points. The inner ViewHolder's onBindData picks name and content by message type,
 * then splits the text around group or channel links, resolves an invitation link, or draws name,
 * badges and content as spans. A channel link starts a chain of checks that ends in LiveActivity;
 * a group link asks the server what the user may do with that group. Outer fields carry price and
 * inviter role between asynchronous steps, and the holder keeps name, content and split lists
 * across rebinds.
 */
package com.garnevio.holder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.GroupSetting;
import com.elvatra.yychat.entity.GroupTicket;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.SelectUserGroupLeves;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.AddGroupFail.AddGroupFailActivity;
import com.elvatra.yychat.okui.addfriendset.AddGroupSetActivity;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.MemberPriceEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.entity.Ticket;
import com.elvatra.yychat.entity.UserReleaseMemberEntity;
import com.garnevio.entity.YserReleaseRole;
import com.garnevio.entity.event.ChannelUser;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.utils.ImageSpanCentre;
import com.garnevio.utils.URLImageParser;
import com.garnevio.widget.LinkMovementClickMethod;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Supplies the adapter with a row layout and one ViewHolder per row. The request methods below run
 * when spans inside those rows are tapped, and they all share the fields of this one object.
 */
public class LiveMessageHolder extends IViewHolder {

    /**
     * Set by getMemberPrice on a successful reply before it asks for the member details, then read
     * by setUserReleaseMember for the price line; null until then.
     */
    private MemberPriceEntity memberPriceEntity;
    /**
     * Assigned from the holder's role in onClick and read again when the purchase dialog's submit
     * button is pressed, so by then it holds whichever role was tapped last.
     */
    private YserReleaseRole data;
    /**
     * Sent as INTENT_KEY_LIVE_TITLE by check and copied into every parsed Ticket.
     */
    private String titleName;

    /**
     * Each row gets its own inner ViewHolder; being an inner class, it calls this object's request
     * methods and reads its fields directly.
     */
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    /**
     * Sub-channel path, step one: fetches the sub-channel's password. A non-empty password sends
     * the user to roleValidation with type 2, where low role values skip the prompt; an empty or
     * null one goes to getSonJurisdiction. A reply flagged unsuccessful does nothing. child is
     * parsed as a long while building the request, so a non-numeric id such as "12a" throws
     * NumberFormatException before anything is sent.
     */
    private void selectChannelPwd(String okchannel, String child, String number) {
        Observer<CommonEntity<String>> observer = new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity.isSuccess()) {
                    if (entity.getData() != null && !entity.getData().equals("")) {
                        // roleValidation calls its first two parameters oKuser and okchennel; they
                        // receive the channel and the sub-channel, and psw carries the password
                        // for the dialog.
                        roleValidation(okchannel, child, number, 2, entity.getData());
                    } else {
                        getSonJurisdiction(okchannel, child, number);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors show their message as a toast and end the chain.
                XToastUtil.showToast(e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        };
        // This form of BaseApi.request takes the activity, so mContext must be an XBaseActivity or
        // the cast throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).selectChannelPwd(Long.parseLong(child)), observer);
    }

    /**
     * 当用户进入频道  然后点击进入子频道的 身份判断
     */
    public void getSonJurisdiction(String okchannel, String child, String number) {
        // Asks isProhibition whether the user may enter the sub-channel, passing the fixed code
        // "4", an empty string, the channel, the current uid and the sub-channel. A reply data of
        // "0" refuses with a toast; any other value continues to getInChannerl.
        Observer<CommonEntity<String>> observer = new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> result) {
                if (result.getData().equals("0")) {
                    XToastUtil.showToast("没有权限进入该频道");
                } else {
                    getInChannerl(okchannel, child, number);
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        };
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isProhibition("4", "", okchannel, UserInfoUtil.getUserInfo().getUid(), child), observer);


    }

    /**
     * Main-channel path, step one: reads the channel's settings through purview. Only
     * memberRestriction 1 together with forbidUpper 1 leads to roleValidation with type 1; any
     * other combination, a null reply and null data all go straight to getInChannerl. onError does
     * nothing, so a failed request leaves the tap without any visible effect.
     */
    public void findset(String okchannel, String child, String number) {
        Observer<CommonEntity<LiveingSetEntity>> observer = new Observer<CommonEntity<LiveingSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveingSetEntity> entity) {
                if (entity != null && entity.getData() != null) {
                    // Example: memberRestriction 1 with forbidUpper 0 still enters directly, and
                    // so does memberRestriction 0 whatever forbidUpper holds.
                    if (entity.getData().getMemberRestriction() == 1) {
                        if (entity.getData().getForbidUpper() == 1) {
                            //开启会员限制且禁止进入时，校验用户身份
                          roleValidation(okchannel, child, number, 1, null);
                        } else {
                            getInChannerl(okchannel, child, number);
                        }
                    } else {
                        getInChannerl(okchannel, child, number);
                    }
                }else {
                    getInChannerl(okchannel, child, number);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        };
        // purview receives the channel id and null as its second argument.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).purview(okchannel, null), observer);
    }

    /**
     * 判断当前用户的身份等与是否够在进入频道
     */
    public void roleValidation(String oKuser, String okchennel, String number, int type, String psw) {
        // The reply's data is the user's role value in that channel. type selects the rule applied
        // to it: 1 comes from findset and 2 from selectChannelPwd; any other type ignores the
        // reply.
        Observer<CommonEntity<Integer>> observer = new Observer<CommonEntity<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Integer> result) {
                if (type == 1) {
                    // Type 1 refuses the values 8, 9 and 10 with a toast and lets every other
                    // value in; for example 9 is refused and 3 enters.
                    if (result.getData() == 10 || result.getData() == 9 || result.getData() == 8) {
                        XToastUtil.showToast("当前公会不允许嘉宾游客进入");
                    } else {
                        getInChannerl(oKuser, okchennel, number);
                    }
                } else if (type == 2) {
                    // Type 2 lets values below 4 in without a prompt, while 4 and above must get
                    // through the password dialog; so 3 enters directly and 5 sees the dialog.
                    if (result.getData() < 4) {
                        getInChannerl(oKuser, okchennel, number);
                    } else {
                        // The dialog receives the server's password. Only a SURE result from its
                        // listener goes on, and any other result leaves the user where they are.
                        DialogUtils.psd(mContext, psw, new DialogUtilsOld.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtilsOld.Operation operation) {
                                if (operation == DialogUtilsOld.Operation.SURE) {
                                    getInChannerl(oKuser, okchennel, number);

                                }
                            }
                        }).show();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        };
        // Sends the current uid, then the channel and the sub-channel, which is empty for a main
        // channel.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).roleValidation(UserInfoUtil.getUserInfo().getUid(), oKuser, okchennel), observer);
    }

    /**
     * Common continuation for every path that passes its checks; it only forwards to isLive.
     */
    public void getInChannerl(String oKuser, String okchennel, String number) {
        isLive(oKuser, okchennel, number);
    }

    /**
     * Checks the current account's own live state before moving it. isLive 0 means free and goes
     * to check; 1 means broadcasting, allowed only into the very channel and sub-channel being
     * broadcast; 2 means a class is running, which blocks only when its source is "android". Any
     * other value does nothing, and onError is empty.
     */
    private void isLive(String oKuser, String okchennel, String number) {
        Observer<CommonEntity<MyORLiveEntity>> observer = new Observer<CommonEntity<MyORLiveEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MyORLiveEntity> result) {

                if (result.getData().isLive() == 0) {
                    check(oKuser, okchennel, number);
                } else if (result.getData().isLive() == 1) {
                    // Both ids must match. For a main-channel entry okchennel is "", so the
                    // broadcast's channel id must be "" as well.
                    if (result.getData().getGuildId().equals(oKuser) && result.getData().getChannelId().equals(okchennel)) {
                        check(oKuser, okchennel, number);
                    } else {
                        // A broadcasting account aiming elsewhere only gets this toast; nothing
                        // else happens.
                        XToastUtil.showError("当前账号正在直播,无法进入其他");
                    }
                } else if (result.getData().isLive() == 2) {
                    // A class started from any other source does not block entry, and check runs
                    // as for a free account.
                    if (!result.getData().getSource().equals("android")) {
                        check(oKuser, okchennel, number);
                    } else {
                        TipsDialog tipsDialog = new TipsDialog(mContext);
                        // The dialog offers a return to the running class; cancelling only
                        // dismisses it, so the requested channel is not entered either way.
                        tipsDialog.showListener("提示", "当前账号正在开课,无法进入其他频道,是否进入课堂?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                            @Override
                            public void cancelClick() {
                                tipsDialog.dismiss();
                            }

                            @Override
                            public void sureClick() {
                                tipsDialog.dismiss();
                                // The return intent sets isAttend 1 and type CHANNEL with the
                                // running class's guild, and blank title and head image.
                                Intent intent = new Intent(mContext, LiveActivity.class);
                                intent.putExtra("isAttend", 1);
                                intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                                intent.putExtra("GUILD_ID", result.getData().getGuildId());
                                // isSon is put only when the running class reports a channel id;
                                // otherwise the extra is absent rather than empty.
                                if (!TextUtils.isEmpty(result.getData().getChannelId())) {
                                    intent.putExtra("isSon", result.getData().getChannelId());
                                }
                                intent.putExtra("INTENT_KEY_LIVE_TITLE", "");
                                intent.putExtra("INTENT_KEY_HEAD_IMG_URL", "");
                                mContext.startActivity(intent);
                            }
                        });

                    }
                }

            }

            @Override
            public void onError(Throwable e) {

            }



            @Override
            public void onComplete() {

            }
        };
        // This request uses the BaseApi.request form without the activity, unlike the channel
        // checks before it.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).isLive(), observer);
    }

    /**
     * Final step: asks whether guild oKuser, sub-channel okennelId, is hosting a live broadcast
     * and opens LiveActivity accordingly. Not live with a course opens ATTEND_LECTURES with the
     * attend id, not live without a course opens CHANNEL, and live opens LIVE_GUEST with the room
     * and anchor from the reply. number is used as LIVE_ROOM_ID only in the two non-live branches,
     * and onError is empty.
     */
    private void check(String oKuser, String okennelId, String number) {
        Observer<CommonEntity<ChannelORLiveEntity>> observer = new Observer<CommonEntity<ChannelORLiveEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelORLiveEntity> result) {
                if (result.getData().isLive() == false) {
                    // The course branch differs from the channel branch below only by its type and
                    // the ATTEND_ID extra.
                    if (result.getData().getIsCourse() == true) {
                        LiveTypeEnum type = LiveTypeEnum.ATTEND_LECTURES;
                        //跳转课堂
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("INTENT_KEY_LIVE_TYPE", type);
                        intent.putExtra("ATTEND_ID", result.getData().getAttendId());
                        intent.putExtra("LIVE_ROOM_ID", number);
                        intent.putExtra("INTENT_KEY_LIVE_TITLE", titleName);
                        intent.putExtra("GUILD_ID", oKuser);
                        // Example: guild "10" with sub-channel "22" puts isSon "22" and
                        // INTENT_KEY_ID "22"; guild "10" with "" puts isSon "" and INTENT_KEY_ID
                        // "10".
                        if (!okennelId.isEmpty()) {
                            intent.putExtra("isSon", okennelId);
                            intent.putExtra("INTENT_KEY_ID", okennelId);
                        } else {
                            intent.putExtra("isSon", "");
                            intent.putExtra("INTENT_KEY_ID", oKuser);
                        }
                        // A new empty MsgEntity is posted on the default EventBus just before each
                        // non-live start.
                        EventBus.getDefault().post(new MsgEntity());

                        mContext.startActivity(intent);

                    } else {
                        LiveTypeEnum type = LiveTypeEnum.CHANNEL;
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("INTENT_KEY_LIVE_TYPE", type);
                        intent.putExtra("LIVE_ROOM_ID", number);
                        intent.putExtra("INTENT_KEY_LIVE_TITLE", titleName);
                        intent.putExtra("GUILD_ID", oKuser);
                        if (!okennelId.isEmpty()) {
                            intent.putExtra("isSon", okennelId);
                            intent.putExtra("INTENT_KEY_ID", okennelId);
                        } else {
                            intent.putExtra("isSon", "");
                            intent.putExtra("INTENT_KEY_ID", oKuser);
                        }
                        EventBus.getDefault().post(new MsgEntity());
                        mContext.startActivity(intent);
                    }
                } else {
                    // The live branch posts a fixed string event instead; concatenating with ""
                    // below turns a null id into the text "null".
                    EventBus.getDefault().post("完全离开频道");
                    LiveTypeEnum type = LiveTypeEnum.LIVE_GUEST;
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    intent.putExtra("INTENT_KEY_LIVE_TYPE", type);
                    intent.putExtra("INTENT_KEY_ID", "" + okennelId);
                    intent.putExtra("LIVE_ROOM_ID", result.getData().getRoomId());
                    intent.putExtra("INTENT_KEY_ANCHOR_ID", result.getData().getAnchorId());
                    intent.putExtra("INTENT_KEY_LIVE_TITLE", titleName);
                    // INTENT_KEY_CHANNEL_ID is the id of the room the user is in now, taken from
                    // LiveRoomManage, not the target channel.
                    intent.putExtra("INTENT_KEY_CHANNEL_ID", LiveRoomManage.getInstance().getLiveInfo().getId());
                    intent.putExtra("INTENT_KEY_CHANNEL_TYPE", LiveTypeEnum.LIVE_GUEST);
                    intent.putExtra("isSon", "" + okennelId);
                    intent.putExtra("GUILD_ID", "" + oKuser);
                    mContext.startActivity(intent);

                }

            }

            @Override
            public void onError(Throwable e) {

            }



            @Override
            public void onComplete() {

            }
        };
        // okennelId is sent as given, so a main channel is checked with an empty sub-channel id.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).check(oKuser, okennelId), observer);
    }


    /**
     * Second step of the purchase flow: loads the release-member details for uid and shows the
     * dialog. Unsuccessful replies and errors end the flow without a message.
     */
    private void getUserReleaseMember(String uid) {
        BaseApi.request(BaseApi.createApi(Api.class).getUserReleaseMember(uid), new io.reactivex.Observer<CommonEntity<UserReleaseMemberEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserReleaseMemberEntity> result) {
                if (result.isSuccess()) {
                    setUserReleaseMember(result.getData());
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
     * Starts the purchase flow from onClick. The member request is sent only from this success
     * handler because setUserReleaseMember reads memberPriceEntity, which must already be set at
     * that point.
     */
    private void getMemberPrice() {
        BaseApi.request(BaseApi.createApi(Api.class).getMemberPrice(), new io.reactivex.Observer<CommonEntity<MemberPriceEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MemberPriceEntity> result) {
                if (result.isSuccess()) {
                    memberPriceEntity = result.getData();
                    // The details asked for are the current user's, not those of the inviter kept
                    // in data.
                    getUserReleaseMember(UserInfoUtil.getUserInfo().getUid());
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
     * Inflates the purchase dialog, fills it from data and the stored price, and shows it at once
     * through the builder's show. The dialog exists before the button listener is set, so the
     * listener can dismiss it.
     */
    private void setUserReleaseMember(UserReleaseMemberEntity data) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_release_member, null);
        TextView tvPrice = v.findViewById(R.id.tv_price);
        TextView tvNumber = v.findViewById(R.id.tv_number);
        TextView tvNikeName = v.findViewById(R.id.tv_nike_name);
        TextView tvName = v.findViewById(R.id.tv_name);
        TextView tvPhone = v.findViewById(R.id.tv_phone);
        TextView tvCardCode = v.findViewById(R.id.tv_card_code);
        Button btnSubmit = v.findViewById(R.id.tv_submit);

        // Example: a price of 30 renders "购买30k币套餐成为会员".
        tvPrice.setText("购买" + memberPriceEntity.getMemberPrice() + "k币套餐成为会员");
        tvNumber.setText(data.getImNumber());
        tvNikeName.setText(data.getUserName());
        tvName.setText(data.getName());
        tvPhone.setText(data.getPhone());
        tvCardCode.setText(data.getIdcard());

        AlertDialog alertDialog = new AlertDialog.Builder(mContext).setTitle("成为会员").setView(v).show();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // This data is the outer field set in onClick, hidden here by the parameter of the
                // same name, hence LiveMessageHolder.this. The inviter's user id goes as the first
                // argument.
                openTaskMember(LiveMessageHolder.this.data.getUserId() + "", UserInfoUtil.getUserInfo().getUid());
            }
        });

    }

    /**
     * Files the team application taken from a team invitation: the inviter's id, the current uid
     * as complainType, the team id as text and a fixed reason. The server's message is toasted
     * whether or not the request succeeded.
     */
    private void insertDumpApplication(String complainUserId, String complainType, int complainId, String reason) {
        BaseApi.request(BaseApi.createApi(Api.class).insertDumpApplication(complainUserId, complainType, complainId + "", reason), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> result) {
                XToastUtil.showToast(result.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Submits the membership purchase; ip receives the inviter's user id from the dialog. The
     * server's message is toasted either way.
     */
    private void openTaskMember(String ip, String uid) {
        BaseApi.request(BaseApi.createApi(Api.class).openTaskMember(ip, uid), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity result) {
                XToastUtil.showToast(result.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns the decoded value of key from the text's query part, or null when the key is absent.
     * Example: for a query of okuser=5&oktype=1000, key okuser gives "5" and oktype gives "1000".
     */
    private String getUseiQueryKey(String url, String key) {
        Uri uri = Uri.parse(url);
        uri.getQuery();
        return uri.getQueryParameter(key);
    }

    /**
     * First step for a group label: looks the group up by its number through the chat module's
     * Api, then hands the info and the group id to the overload below. Unsuccessful replies, null
     * data and errors end without a message.
     */
    private void selectUserGroupLeves(String okgroupId, String okgroupNumber) {
        Observer<CommonEntity<GroupInfoEntity>> observer = new Observer<CommonEntity<GroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GroupInfoEntity> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        GroupInfoEntity s = result.getData();
                        selectUserGroupLeves(s, okgroupId);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        };
        BaseApi.request(BaseApi.createApi(com.elvatra.yychat.common.Api.class).searchGroupInfo(okgroupNumber), observer);
    }

    /**
     * Asks what the current user may do with the group and branches on the reply type: 2 opens the
     * join request screen, 1 joins directly, 4 opens the chat, 3 opens the failure screen with the
     * server's text. Other types and null data do nothing. The id is parsed as an int while
     * building the request, so an empty okgroupId throws NumberFormatException.
     */
    private void selectUserGroupLeves(GroupInfoEntity info, String okgroupId) {
        BaseApi.request(BaseApi.createApi(Api.class).selectUserGroupLeves(UserInfoUtil.getUserInfo().getUid(), Integer.parseInt(okgroupId)), new Observer<CommonEntity<SelectUserGroupLeves>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<SelectUserGroupLeves> result) {
                if (result.getData() == null) {
                    return;
                }
                // The request screen gets the name, logo and id from the search; the group number
                // is not passed on.
                if (result.getData().getType() == 2) {
                    //申请加入群聊
                    Intent intent = new Intent(mContext, AddGroupSetActivity.class);
                    intent.putExtra("name", info.getGroupName());
                    intent.putExtra("img", info.getGroupLogo());
                    intent.putExtra("id", okgroupId);
                    mContext.startActivity(intent);
                } else if (result.getData().getType() == 1) {
                    //直接添加
                    BaseApi.request(BaseApi.createApi(com.elvatra.yychat.common.Api.class).sendGroup1(YChatApp.getInstance().getUser().getYChatImId(), okgroupId, "申请加入群", "", result.getData().getType() + ""), new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        // Every reply to the direct join, successful or not, is toasted and
                        // followed by the command message and a contact resync.
                        @Override
                        public void onNext(CommonEntity objectCommonEntity) {
                            XToastUtil.showToast(objectCommonEntity.getMsg());
                            //发送信令，刷新群资料
                            GroupSetting data = new GroupSetting();
                            // The setting's toString becomes the content of a command message
                            // addressed to "@" plus the group id, the same prefix the type 4
                            // contact below uses for group ids.
                            data.groupId = okgroupId;
                            data.type = 2;
                            data.memberId = YChatApp.getInstance().getUser().getYChatImId();
                            MsgEntity message = new MsgEntity();
                            message.setType(MsgTypeEnum.MessageCommand); //消息类型-命令消息
                            message.setContent(data.toString());  //内容
                            message.setReceiveId("@" + okgroupId); //接收Id（个人id/群ID）
                            message.setSenderId(YChatApp.getInstance().getUser().getYChatImId()); //发送者id
                            message.setSenderName(YChatApp.getInstance().getUser().getNickName()); //发送者名称
                            message.setReceiveAvatar(YChatApp.getInstance().getUser().getHeadImg()); //发送者头像
                            message.setTime(System.currentTimeMillis()); //发送时间
                            message.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2G);
                            // Sent through the app's message service right after the join reply;
                            // the contact groups are resynced next.
                            YChatApp.getInstance().getMessage().send(message);
                            YChatApp.getInstance().getContacts().syncGrouping();
                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                } else if (result.getData().getType() == 4) {
                    //打开群聊
                    //本地添加 联系人
                    ContactEntity entity = new ContactEntity();
                    // The contact is built locally from the searched info instead of being looked
                    // up, and its id uses the "@" group prefix.
                    entity.setName(info.getGroupName());
                    entity.setId("@" + okgroupId);
                    entity.setHeadImg(info.getGroupLogo());
                    entity.setRemarks(info.getGroupRemarks());
                    GroupChatActivity.startActivity(mContext, entity);
                } else if (result.getData().getType() == 3) {
                    Intent intent = new Intent(mContext, AddGroupFailActivity.class);
                    intent.putExtra("id", okgroupId);
                    // The failure screen receives the group id and the reply's content text.
                    intent.putExtra("content", result.getData().getContent());
                    mContext.startActivity(intent);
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
     * The layout holds line_bg, tv_content, tv_name and iv_icon, which initView looks up.
     */
    @Override
    public int getLayout() {
        return R.layout.holder_live_message;
    }

    /**
     * One list row. Its fields outlive a bind: the switch in onBindData overwrites name and
     * content only for listed types, colorNoble changes only for noble levels 1 and 2, and the
     * four split lists are cleared only right before their own parser runs. role keeps the latest
     * invitation reply for onClick.
     */
    public class ViewHolder extends XViewHolder<LiveMsgContentEntity> {
        /**
         * Composed text of the latest bind; the long-click listener and onClick read it when
         * triggered, not when bound.
         */
        private String content = "";
        /**
         * Label drawn before the content; starts as a notice label and afterwards keeps the value
         * of the last bind that set it.
         */
        private String name = "通知：";
        private LinearLayout lineBg;
        private TextView mTvContent;
        private TextView mTvName;
        private TextView mIvIcon;
        private String nobleLogo = null;
        /**
         * Content colour for noble messages; 0 means none and selects orange. Nothing resets it
         * between binds.
         */
        private int colorNoble = 0;
        private boolean isSet = false;
        /**
         * Maps user level and sex to the badge background shown for type 0 rows.
         */
        LevelArrayUtil levelArrayUtil = new LevelArrayUtil();
        private Drawable drawable;
        public String string;
        /**
         * Plain and link pieces of a group message, filled by setGroupTicket and cleared by
         * onBindData before each parse.
         */
        private List<GroupTicket> groupTicketList = new ArrayList<>();           //群聊分割
        /**
         * Plain and link pieces of a ticket message, filled by setTicket2 and cleared by
         * onBindData before each parse.
         */
        private List<Ticket> Ticketlist = new ArrayList<>();
        /**
         * Pieces of a broadcast ticket message, filled by setGB; its last piece may be the
         * bracketed ticket name.
         */
        public List<Ticket> ticketList2 = new ArrayList<>();
        /**
         * Pieces of a broadcast group message, filled by setGbGroup.
         */
        private List<GroupTicket> groupTickets2 = new ArrayList<>();
        /**
         * Item of the latest bind; the invitation reply compares against it to drop answers meant
         * for an earlier item.
         */
        private LiveMsgContentEntity boundItem;
        /**
         * Invitation reply kept for onClick; it is set only by a successful reply that still
         * matches boundItem.
         */
        private YserReleaseRole role;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            lineBg = findViewById(R.id.line_bg);
            mTvContent = findViewById(R.id.tv_content);
            mTvName = findViewById(R.id.tv_name);
            mIvIcon = findViewById(R.id.iv_icon);
            // Only tv_content gets the click listener; onClick dispatches on its id.
            mTvContent.setOnClickListener(this);
        }

        @Override
        protected void onBindData(LiveMsgContentEntity itemData) {
            // Stored before any request so the invitation reply can tell whether this row has been
            // rebound since.
            boundItem = itemData;
            // A recycled row still shows the previous message, and many branches below set only
            // some views, so all three are cleared first.
            mTvContent.setText("");
            mTvName.setText("");
            mIvIcon.setText("");
            // Default content colour; most branches below override it.
            mTvContent.setTextColor(Color.parseColor("#1d1d1d"));
            // The room type decides the colour scheme: CHANNEL rows have no background and dark
            // text, other rooms get the item drawable and light text. Most spans below repeat this
            // test, and it is read again when spans draw and when they are tapped.
            if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                lineBg.setBackgroundResource(0);
            } else {
                lineBg.setBackgroundResource(R.drawable.bg_channel_message_item);
            }
            // 频道广播中票名 "[...]" 的长度，0 表示没有票名
            int ticketLength = 0;
            // The switch assigns name, content and nobleLogo only for the listed types, and only
            // the fields each case names. Case 30, for example, leaves name alone. Any type not
            // listed, and any field not set, keeps the value from the row this holder showed
            // before.
            switch (itemData.type) {
                case 0: {  //消息体正式弹幕
                    name = itemData.name;
                    content = itemData.text;
                    nobleLogo = itemData.nobleLogo;
                    break;
                }
                // These types, like 70, 75, 47 and 36 below, show a notice label with
                // itemData.text.
                case 45:
                case 33:
                case 40:
                case 41:
                case 100:
                case 37:
                case 38: {
                    name = "通知: ";
                    content = itemData.text;
                    break;
                }
                // The leave text is the one content the plain branch keeps instead of rebuilding
                // from itemData.text.
                case 31: {  //退出
                    name = "通知: ";
                    content = itemData.name + "离开";
                    break;
                }
                case 105:
                // Entry messages. This content stays in the field, but the plain branch draws the
                // name with a different entry word instead; U+3164 is the Hangul filler character,
                // which renders as blank space.
                case 30: {
                    content = itemData.name + "\u3164炫酷登场";
                    break;
                }
                case 99: {
                    //频道广播
                    name = "频道广播: ";
                    // Example: nickName "A", content "hi" and ticketName "T1" give "A说：hi[T1]" and
                    // ticketLength 4, the length of "[T1]". That length later locates the bracket
                    // from the end, even when the message itself contains "[".
                    if (TextUtils.isEmpty(itemData.ticketName)) {
                        content = itemData.nickName + "说：" + itemData.content;
                    } else {
                        content = itemData.nickName + "说：" + itemData.content + "[" + itemData.ticketName + "]";
                        ticketLength = ("[" + itemData.ticketName + "]").length();
                    }

                    break;
                }
                case 70:
                case 75:
                case 47: {
                    name = "通知: ";
                    content = itemData.text;
                    break;
                }
                case 39: {
                    // Type 39 moves its text into name with "!!!" and empties content, so only the
                    // name is drawn.
                    name = itemData.text + "!!!";
                    content = "";
                    break;
                }
                case 36: {
                    name = "通知: ";
                    content = itemData.text;
                    break;
                }
            }
            // Any other level leaves colorNoble at its previous value.
            if (itemData.nobleLevel == 1) {
                colorNoble = Color.rgb(255, 54, 177);
            } else if (itemData.nobleLevel == 2) {
                colorNoble = Color.rgb(255, 218, 32);
            }
            //分割群聊中带有入群的文字
            String join = "http://api.voiceroom.example/biz/join.html";
            // Links are tested in a fixed order: group link, then ticket link, then join link,
            // then plain rendering. Type 99 skips the first two here and is split later from its
            // raw content, and a text with both a group and a ticket link is handled as a group
            // message.
            if (content.indexOf("http://api.voiceroom.example/biz/group.html") != -1 && itemData.type != 99) {
                // HTML tags are removed before splitting, so the patterns see bare links and the
                // pieces show as plain text. Entities such as "&amp;" are not tags and stay in the
                // text, which is why the patterns accept them.
                content = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(content).replaceAll("");

                // Cleared here rather than inside setGroupTicket because that method calls itself
                // once per link and appends on every call.
                groupTicketList.clear();
                setGroupTicket(content);
            } else {
                if (content.indexOf("http://api.voiceroom.example/biz/ticket.html") != -1 && itemData.type != 99) {
                    content = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(content).replaceAll("");
                    // Cleared for the same reason; setTicket2 also recurses once per link.
                    Ticketlist.clear();
                    setTicket2(content);
                } else {
                    // Unlike the two tests above, this one also covers type 99.
                    if (content.indexOf(join) != -1) {
                        content = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(content).replaceAll("");
                        //去掉网页中的amp
                        content = content.replace("amp", "");
                        // The okuser parameter names the inviter; null when the parameter is
                        // missing.
                        String g = getUseiQueryKey(content, "okuser");
                        // The request is asynchronous, so the text view stays empty until the
                        // reply arrives. A reply with a code other than 200, or an error, leaves
                        // it empty, and so does a reply that arrives after the row was bound again.
                        // The reply is kept in role, which onClick hands to data for team and
                        // member invitations.
                        BaseApi.request(BaseApi.createApi(Api.class).getUserReleaseRole(g), new Observer<CommonEntity<YserReleaseRole>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CommonEntity<YserReleaseRole> result) {
                                if (result.isSuccess()) {
                                    if (boundItem != itemData) {
                                        return;
                                    }
                                    // oktype chooses the text: "1001" builds the team invitation,
                                    // "1000" the member invitation, and other values keep the
                                    // stripped link text. onClick searches content for these
                                    // invitation words, so changing them changes what a tap does.
                                    role = result.getData();
                                    String str = getUseiQueryKey(content, "oktype");
                                    if ("1001".equals(str)) {
                                        //团队
                                        content = "邀请加入团队\n" +
                                                "团名:" + role.getDumpName() + " \n" +
                                                "邀请人：" + role.getUserName() + "]";
                                    } else if ("1000".equals(str)) {
                                        //会员
                                        content = "邀请加入会员\n" +
                                                "邀请人：" + role.getUserName();
                                    }

                                    // onBindData never clears this background, so a recycled row
                                    // keeps it for later messages.
                                    mTvContent.setBackgroundResource(R.drawable.bg_border_fillet_5dp_orange);
                                    // Example: a 12-character name becomes its first 10
                                    // characters, a line break and the last 2. The field itself is
                                    // changed, so later binds that leave name alone draw the break
                                    // too.
                                    if (name.length() > 10) {
                                        StringBuilder stringBuilder = new StringBuilder(name);
                                        stringBuilder.insert(10, "\n");
                                        name = stringBuilder.toString();
                                    }


                                    SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
                                    SpannableString mNameGS = new SpannableString(name);
                                    // The name colour follows the room type; the ClickableSpan
                                    // below repaints it the same way and posts ChannelUser for the
                                    // sender when tapped.
                                    if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                        mNameGS.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, mNameGS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        mNameGS.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, mNameGS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    mNameGS.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                                ds.setColor(Color.parseColor("#999999"));
                                            } else {
                                                ds.setColor(Color.parseColor("#ffe494"));
                                            }
                                            ds.setUnderlineText(false);
                                        }
                                    }, 0, mNameGS.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    nameBuilder.append(mNameGS);
                                    // An IM number of exactly five characters earns the 靓号 badge;
                                    // the image covers indices 1 to 3, the two badge characters,
                                    // leaving the spaces as padding.
                                    if (itemData.getImNumber().length() == 5) {
                                        ImageSpanCentre oK_drawable;
                                        //盖章靓号
                                        SpannableString oK_gs = new SpannableString(" 靓号 ");
                                        Drawable liangDrawable = mContext.getResources().getDrawable(R.drawable.icon_liang);
                                        liangDrawable.setBounds(0, 0, liangDrawable.getMinimumWidth(), liangDrawable.getMinimumHeight());
                                        oK_drawable = new ImageSpanCentre(liangDrawable, 2);
                                        oK_gs.setSpan(oK_drawable, 1, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        nameBuilder.append(oK_gs);

                                    }
                                    //盖章
                                    if (!TextUtils.isEmpty(itemData.getSealImage())) {

                                        SpannableString gsz = new SpannableString(" 盖章 ");
                                        // The seal image is loaded from its URL by URLImageParser
                                        // at the text size; after the span is made, its bounds
                                        // become three text sizes wide and zero high.
                                        URLImageParser oK_drawable = new URLImageParser(mTvContent, mContext, (int) mTvContent.getTextSize());
                                        Drawable drawable = oK_drawable.getDrawable(itemData.getSealImage());
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        ImageSpanCentre imageSpan = new ImageSpanCentre(drawable, 2);
                                        drawable.setBounds(0, 0, (int) mTvContent.getTextSize() * 3, 0);
                                        gsz.setSpan(imageSpan, 1, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        nameBuilder.append(gsz);
                                    }

                                    // Unlike the plain branch, the whole invitation text is orange
                                    // in both room types.
                                    SpannableString contentBuilder = new SpannableString(content);
                                    contentBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7904")), 0, contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    nameBuilder.append(contentBuilder);
                                    mTvContent.setText(nameBuilder);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                    } else {
                        // Type 99 reaches here only without a join link. Its links are detected in
                        // itemData.content, the raw message, but content, the composed text with
                        // the nickname, is what gets split.
                        if (itemData.type == 99) {
                            if (itemData.content.indexOf("http://api.voiceroom.example/biz/ticket.html") != -1) {
                                // Cleared first because setGB recurses and appends.
                                ticketList2.clear();
                                setGB(content);
                            } else {
                                // A broadcast holding both kinds of link is split as a ticket
                                // message, since that test comes first.
                                if (itemData.content.indexOf("http://api.voiceroom.example/biz/group.html") != -1) {
                                    groupTickets2.clear();
                                    setGbGroup(content);
                                } else {
                                    // name is prefixed so the bracket index is measured on the
                                    // text as displayed. With ticketLength set, curIndex counts
                                    // back from the end; otherwise the first "[" decides, and -1
                                    // falls through to plain text.
                                    content = name + content;
                                    int curIndex = content.indexOf("[");
                                    // Example: "频道广播: " plus "A说：hi[T1]" is 15 characters with
                                    // ticketLength 4, giving curIndex 11, the position of "[".
                                    if (ticketLength != 0) {
                                        curIndex = content.length() - ticketLength;
                                    }
                                    if (curIndex != -1) {
                                        SpannableStringBuilder spb = new SpannableStringBuilder();
                                        // The coloured part is rebuilt from name, nickName and
                                        // itemData.content, so the ticket name is not drawn twice;
                                        // it follows as its own span after the icon.
                                        SpannableString string = new SpannableString(name + itemData.nickName + "说：" + itemData.content);
                                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                            string.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else {
                                            string.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        }
                                        spb.append(string);
                                        ImageSpanCentre oK_drawable;
                                        SpannableString gs1 = new SpannableString("图片 ");
                                        Drawable drawable;
                                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                            drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                                        } else {
                                            drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                                        }
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        oK_drawable = new ImageSpanCentre(drawable, 2);
                                        // "图片 " has three characters, so the span covers all of it
                                        // and the whole string draws as one aircraft icon.
                                        gs1.setSpan(oK_drawable, gs1.length() - 3, gs1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        spb.append(gs1);


                                        SpannableString gs = new SpannableString("[" + itemData.ticketName + "]");
                                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                            gs.setSpan(new ForegroundColorSpan(Color.parseColor("#1d1d1d")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else {
                                            gs.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                        gs.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View widget) {


                                                // Tapping the ticket name enters that channel; being
                                                // in that guild and sub-channel already only toasts.
                                                if (LiveRoomManage.getInstance().getLiveInfo().getGuildId().equals(itemData.guildId) && LiveRoomManage.getInstance().getLiveInfo().getSonChanlId().equals(itemData.ticketId)) {
                                                    XToastUtil.showToast("你已在当前频道");
                                                    return;
                                                }
                                                String sonId = "";
                                                String oId = itemData.guildId;                    //频道id
                                                // The ticket id becomes the sub-channel unless it is
                                                // "0" or the current guild id; in those cases the
                                                // main channel is entered.
                                                if (!itemData.ticketId.equals("0") && !itemData.ticketId.equals(LiveRoomManage.getInstance().getLiveInfo().getGuildId())) {
                                                    sonId = itemData.ticketId;                                    //子频道id
                                                }
                                                // Sub-channels start with the password check, main
                                                // channels with the settings check in findset.
                                                if (!sonId.isEmpty()) {
                                                    //判断是否需要输入有效密码
                                                    selectChannelPwd(oId, sonId, itemData.imNumber);
                                                } else {
                                                    findset(oId, sonId, itemData.imNumber);
                                                }

                                            }

                                            @Override
                                            public void updateDrawState(@NonNull TextPaint ds) {
                                                if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                                    ds.setColor(Color.parseColor("#0b69ff"));
                                                } else {
                                                    ds.setColor(Color.parseColor("#00fffc"));
                                                }
                                            }
                                        }, 0, gs.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spb.append(gs);
                                        mTvContent.setText(spb);
                                        // A movement method is needed for taps on a ClickableSpan
                                        // to reach its onClick.
                                        mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());

                                    } else {
                                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                            mTvName.setTextColor(0);
                                        } else {
                                            mTvName.setTextColor(0xFFFFFF);
                                        }

                                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                            mTvContent.setTextColor(Color.parseColor("#1D1D1D"));
                                        } else {
                                            mTvContent.setTextColor(Color.parseColor("#ffffff"));
                                        }

                                        // Without any bracket the text is shown as one string in
                                        // the room's text colour.
                                        mTvContent.setText(content);
                                    }
                                }
                            }
                        } else {
                            // No noble colour means orange for name and content; a noble colour
                            // applies to the content, except that type 30 uses the room's normal
                            // text colour.
                            if (colorNoble == 0) {
                                mTvName.setTextColor(Color.parseColor("#ff7904"));
                                mTvContent.setTextColor(Color.parseColor("#ff7904"));
                            } else {
                                if (itemData.type == 30) {
                                    if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                        mTvContent.setTextColor(Color.parseColor("#1D1D1D"));
                                    } else {
                                        mTvContent.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                } else {
                                    mTvContent.setTextColor(colorNoble);
                                }
                            }

                            // These notices draw as one orange string of name and content, with no
                            // clickable name or badges.
                            if (itemData.type == 39 || itemData.type == 45 || itemData.type == 37 || itemData.type == 38 || itemData.type == 33 || itemData.type == 41 || itemData.type == 40) {
                                content = name + content;
                                SpannableString gs = new SpannableString(content);
                                gs.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7904")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTvContent.setText(gs);
                            } else if (itemData.type == 100) {
                                // Type 100 is parsed as HTML only when it contains "<p"; otherwise
                                // it is shown as is, and its colour depends on the room type.
                                if (content.contains("<p")) {
                                    Spanned spanned = Html.fromHtml(content);
                                    mTvContent.setText(spanned);
                                } else {
                                    mTvContent.setText(content);
                                }
                                if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                    mTvContent.setTextColor(Color.parseColor("#ff7904"));
                                } else {
                                    mTvContent.setTextColor(Color.parseColor("#9DDE01"));
                                }
                            } else {
                                // Only the name part, up to itemData.name.length(), is clickable
                                // and posts ChannelUser for the sender; the entry word after it is
                                // not.
                                if (30 == itemData.type || 105 == itemData.type) {
                                    SpannableString gs = new SpannableString(itemData.name + "\u3164来了");
                                    if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                        gs.setSpan(new ForegroundColorSpan(Color.parseColor("#1d1d1d")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        gs.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    gs.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                                ds.setColor(Color.parseColor("#999999"));
                                            } else {
                                                ds.setColor(Color.parseColor("#ffe494"));
                                            }
                                            ds.setUnderlineText(false);
                                        }
                                    }, 0, itemData.name.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mTvContent.setText(gs);
                                    mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
                                } else {


                                    // Built from itemData.text, not from content, so whatever the
                                    // switch put into content is replaced here, except the leave
                                    // text of type 31.
                                    content = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(itemData.type == 31 ? content : itemData.text).replaceAll("");
                                    //去掉网页中的amp
                                    content = content.replace("amp", "");
                                    // Reached by types 0, 31, 36, 47, 70, 75 and unlisted types
                                    // whose text holds no link. Row layout: clickable name,
                                    // optional 靓号 badge, optional seal, then "：" and the content
                                    // in the room's text colour.
                                    SpannableStringBuilder nameBuilder = new SpannableStringBuilder();

                                    SpannableString mNameGS = new SpannableString(itemData.name);
                                    if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                        mNameGS.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, mNameGS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        mNameGS.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, mNameGS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    }

                                    mNameGS.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                                ds.setColor(Color.parseColor("#999999"));
                                            } else {
                                                ds.setColor(Color.parseColor("#ffe494"));
                                            }
                                            ds.setUnderlineText(false);
                                        }
                                    }, 0, mNameGS.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    nameBuilder.append(mNameGS);


                                    if (itemData.getImNumber().length() == 5) {
                                        //盖章靓号
                                        ImageSpanCentre oK_drawable = null;
                                        SpannableString oK_gs = new SpannableString(" 靓号 ");
                                        Drawable liangDrawable = mContext.getResources().getDrawable(R.drawable.icon_liang);
                                        liangDrawable.setBounds(0, 0, liangDrawable.getMinimumWidth(), liangDrawable.getMinimumHeight());
                                        oK_drawable = new ImageSpanCentre(liangDrawable, 2);
                                        oK_gs.setSpan(oK_drawable, 1, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        nameBuilder.append(oK_gs);
                                    }


                                    //盖章
                                    if (!TextUtils.isEmpty(itemData.getSealImage())) {
                                        SpannableString gsz = new SpannableString(" 盖章 ");
                                        ImageSpanCentre mImageSpan = null;
                                        URLImageParser oK_drawable = new URLImageParser(mTvContent, mContext, (int) mTvContent.getTextSize());
                                        // itemData.getSealImage()显示url图标
                                        Drawable mDrawable = oK_drawable.getDrawable(itemData.getSealImage());
                                        // Here the bounds are set before the span is made, three
                                        // text sizes wide and zero high.
                                        mDrawable.setBounds(0, 0, (int) mTvContent.getTextSize() * 3, 0);
                                        mImageSpan = new ImageSpanCentre(mDrawable, 2);
                                        gsz.setSpan(mImageSpan, 1, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        nameBuilder.append(gsz);
                                    }
                                    // A full-width colon separates the name and badges from the
                                    // content.
                                    SpannableString mContentGS = new SpannableString("：" + content);
                                    if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                        mContentGS.setSpan(new ForegroundColorSpan(Color.parseColor("#1d1d1d")), 0, mContentGS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        nameBuilder.append(mContentGS);
                                    } else {
                                        mContentGS.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, mContentGS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        nameBuilder.append(mContentGS);
                                    }
                                    mTvContent.setText(nameBuilder);
                                    mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
                                }

                            }
                        }
                    }
                }
            }

            // Type 0 rows also get a level badge in iv_icon: the drawable from LevelArrayUtil is
            // drawn 20dp square over the first two characters of "马甲 ". Every other type hides the
            // icon.
            if (itemData.type == 0) {
                mIvIcon.setVisibility(View.VISIBLE);
                LevelArrayUtil.LevelEntity levelEntity = levelArrayUtil.getLevel(itemData.userLevel, itemData.sex);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString mNameGS = new SpannableString("马甲 ");
                Drawable drawable = mContext.getResources().getDrawable(levelEntity.getBg());
                drawable.setBounds(0, 0, XScreenUtils.dip2px(mContext, 20), XScreenUtils.dip2px(mContext, 20));
                ImageSpanCentre imageSpan = new ImageSpanCentre(drawable, 2);
                mNameGS.setSpan(imageSpan, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(mNameGS);
                mIvIcon.setText(builder);

            } else {
                mIvIcon.setVisibility(View.GONE);
            }
            // The listener reads the content field when pressed, so it copies whatever this row
            // bound last. Only text still holding a group or ticket link is copied; returning
            // false for other text leaves the press unhandled.
            mTvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (content.indexOf("http://api.voiceroom.example/biz/group.html") != -1 ||
                            content.indexOf("http://api.voiceroom.example/biz/ticket.html") != -1) {
                        setClipboard(content);
                        XToastUtil.showToast("已复制到粘贴板");
                        return true;
                    } else {
                        return false;
                    }

                }
            });
        }

        /**
         * 复制内容到剪贴板
         */
        public void setClipboard(String content) {
            // Places content on the system clipboard as plain text labelled "Label", replacing the
            // current primary clip.
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", content);
            clipboardManager.setPrimaryClip(clip);
        }

        /**
         * Splits text into alternating plain and group-link pieces by recursion: each call finds
         * the first link, appends the text before it and a piece with the group id and number,
         * cuts off everything through the match, and calls itself on the rest. When no link
         * remains, it appends the tail and draws the row from the list. Example: "hi L1 bye" gives
         * "hi ", L1, " bye".
         */
        private void setGroupTicket(String coent) {
            if (coent.indexOf("http://api.voiceroom.example/biz/group.html") != -1) {
                // Group 1 is the group id and group 2 is the plain or HTML-escaped ("&amp;")
                // separator. Group 3 is the group number, and group 4 swallows an optional
                // trailing "&nbsp;" together with the link. Group 3 is "\d*" and not optional, so
                // it comes back as an empty string, never null, when no number follows.
                Pattern pattern = Pattern.compile("http://api.voiceroom.example/biz/group.html\\?okgroupId=(\\d*)(&okgroupNumber=|&amp;okgroupNumber=)?(\\d*)(&nbsp;)?");
                final Matcher matcher = pattern.matcher(coent);
                // If the link address is present but its query does not fit the pattern, find
                // fails and the method returns without setting any text, leaving the row blank.
                if (matcher.find()) {
                    String okgroupId = matcher.group(1);
                    String okgroupNumber = matcher.group(3);
                    // Same position as the match start, since find returns the first occurrence
                    // and any earlier identical text would have matched first.
                    int curIndex = coent.indexOf(matcher.group(0));
                    String substring = coent.substring(0, curIndex);
                    GroupTicket ticket = new GroupTicket();
                    ticket.setCoent(substring + "");
                    groupTicketList.add(ticket);

                    // The link piece carries only id and number and no text, which is how the
                    // drawing loop tells the two kinds apart.
                    ticket = new GroupTicket();
                    ticket.setOkgroupId(okgroupId);
                    ticket.setOkgroupNumber(okgroupNumber);
                    groupTicketList.add(ticket);

                    StringBuffer stringBuffer = new StringBuffer(coent);
                    // Deletes everything up to the end of the link so the next call sees only the
                    // remainder.
                    stringBuffer.replace(0, curIndex + matcher.group(0).length(), "");
                    coent = stringBuffer.toString();
                    setGroupTicket(coent);
                }
            } else {
                GroupTicket ticket = new GroupTicket();
                ticket.setCoent(coent + "");
                groupTicketList.add(ticket);

                // Base case: the tail is appended, then the row is drawn as clickable name,
                // badges, "：", and each piece in order.
                SpannableStringBuilder spb = new SpannableStringBuilder();
                SpannableString string = new SpannableString(name);
                if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                    string.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    string.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                string.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            ds.setColor(Color.parseColor("#999999"));
                        } else {
                            ds.setColor(Color.parseColor("#ffe494"));
                        }
                        ds.setUnderlineText(false);

                    }
                }, 0, string.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spb.append(string);

                if (itemData.getImNumber().length() == 5) {
                    //盖章靓号
                    ImageSpanCentre oK_drawable = null;
                    SpannableString oK_gs = new SpannableString(" 靓号 ");
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_liang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    oK_drawable = new ImageSpanCentre(drawable, 2);
                    oK_gs.setSpan(oK_drawable, 1, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.append(oK_gs);

                }
                //盖章
                if (!TextUtils.isEmpty(itemData.getSealImage())) {
                    SpannableString gsz = new SpannableString(" 盖章 ");

                    URLImageParser oK_drawable = new URLImageParser(mTvContent, mContext, (int) mTvContent.getTextSize());
                    Drawable drawable = oK_drawable.getDrawable(itemData.getSealImage());
                    drawable.setBounds(0, 0, (int) mTvContent.getTextSize() * 3, 0);
                    ImageSpanCentre imageSpan = new ImageSpanCentre(drawable, 2);
                    gsz.setSpan(imageSpan, 1, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.append(gsz);
                }


                spb.append("：");
                for (int i = 0; i < groupTicketList.size(); i++) {
                    // Plain pieces have text and no group id; link pieces have a group id and no
                    // text.
                    if (groupTicketList.get(i).getCoent() != null && groupTicketList.get(i).getOkgroupId() == null) {
                        SpannableString gs2 = new SpannableString(groupTicketList.get(i).getCoent());
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            gs2.setSpan(new ForegroundColorSpan(Color.parseColor("#1d1d1d")), 0, gs2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            gs2.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, gs2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        spb.append(gs2);
                    } else if (groupTicketList.get(i).getOkgroupId() != null) {
                        String groupTicketId = groupTicketList.get(i).getOkgroupId();
                        String groupNumber = groupTicketList.get(i).getOkgroupNumber();
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                selectUserGroupLeves(groupTicketId, groupNumber);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                    ds.setColor(Color.parseColor("#0b69ff"));
                                } else {
                                    ds.setColor(Color.parseColor("#00fffc"));
                                }

                            }
                        };
                        // Each link draws as an aircraft icon followed by "群ID:" and the group
                        // number; an empty number leaves just "群ID:".
                        SpannableString gs2 = new SpannableString("图片 ");
                        Drawable drawable = null;

                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                        } else {
                            drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ImageSpanCentre drawable2 = new ImageSpanCentre(drawable, 2);
                        gs2.setSpan(drawable2, gs2.length() - 3, gs2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spb.append(gs2);

                        SpannableString gs = new SpannableString("群ID:" + groupTicketList.get(i).getOkgroupNumber());
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            gs.setSpan(new ForegroundColorSpan(Color.parseColor("#0b69ff")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            gs.setSpan(new ForegroundColorSpan(Color.parseColor("#00fffc")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // The label's span sends the stored id and number to selectUserGroupLeves,
                        // which looks the group up by number first.
                        gs.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                selectUserGroupLeves(groupTicketId, groupNumber);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                    ds.setColor(Color.parseColor("#0b69ff"));
                                } else {
                                    ds.setColor(Color.parseColor("#00fffc"));
                                }
                            }
                        }, 0, gs.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spb.append(gs);
                    }
                }
                mTvContent.setText(spb);  //textView显示spannableStringBuilder内容
                mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
            }
        }


        /**
         * Same recursive split as setGroupTicket, for channel ticket links, into Ticketlist. Each
         * link piece keeps the channel, sub-channel and number, and the finished row shows a
         * "频道ID:" label per link that enters that channel when tapped.
         */
        public void setTicket2(String coent) {
            isSet = false;
            if (coent.indexOf("http://api.voiceroom.example/biz/ticket.html") != -1) {
                // Unlike the group pattern, the channelNumber separator is required here and the
                // "okchild" part is optional. Groups 3 and 5 are "\d*", so they come back as empty
                // strings rather than null. For "okchannel=7&amp;channelNumber=88" the entry gets
                // okchannel "7", number "88" and okchild "".
                Pattern pattern = Pattern.compile("http://api.voiceroom.example/biz/ticket.html\\?okchannel=(\\d*)(&channelNumber=|&amp;channelNumber=)(\\d*)(&okchild=|&amp;okchild=)?(\\d*)(&nbsp;)?");
                final Matcher matcher = pattern.matcher(coent);
                if (matcher.find()) {
                    String okchannel = matcher.group(1);
                    String number = matcher.group(3);
                    String okchild = matcher.group(5);
                    int curIndex = coent.indexOf(matcher.group(0));
                    String substring = coent.substring(0, curIndex);
                    Ticket ticket = new Ticket();
                    ticket.setCoent(substring + "");
                    Ticketlist.add(ticket);
                    //频道ID 有值没有
                    if (number != null) {
                        ticket = new Ticket();
                        ticket.setOkchannel(okchannel);
                        ticket.setOkchild(okchild);
                        ticket.setTitleName(titleName);
                        ticket.setNumber(number);
                        Ticketlist.add(ticket);
                    } else {
                        ticket = new Ticket();
                        ticket.setOkchannel(okchannel);
                        ticket.setOkchild(okchild);
                        ticket.setTitleName(titleName);
                        ticket.setNumber("无效票");
                        Ticketlist.add(ticket);
                    }

                    StringBuffer stringBuffer = new StringBuffer(coent);
                    stringBuffer.replace(0, curIndex + matcher.group(0).length(), "");
                    coent = stringBuffer.toString();
                    setTicket2(coent);
                }
            } else {
                Ticket ticket = new Ticket();
                ticket.setCoent(coent + "");
                Ticketlist.add(ticket);

                // Base case: draws the clickable name, badges and "：", then the pieces in order.
                SpannableStringBuilder spb = new SpannableStringBuilder();
                SpannableString string = new SpannableString(name);
                if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                    string.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    string.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                string.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            ds.setColor(Color.parseColor("#999999"));
                        } else {
                            ds.setColor(Color.parseColor("#ffe494"));
                        }
                        ds.setUnderlineText(false);
                    }
                }, 0, string.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spb.append(string);


                if (itemData.getImNumber().length() == 5) {
                    //盖章靓号
                    ImageSpanCentre oK_drawable = null;
                    SpannableString oK_gs = new SpannableString(" 靓号 ");
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_liang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    oK_drawable = new ImageSpanCentre(drawable, 2);
                    oK_gs.setSpan(oK_drawable, 1, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.append(oK_gs);
                }


                //盖章
                if (!TextUtils.isEmpty(itemData.getSealImage())) {
                    SpannableString gsz = new SpannableString(" 盖章 ");
                    URLImageParser oK_drawable = new URLImageParser(mTvContent, mContext, (int) mTvContent.getTextSize());
                    Drawable drawable = oK_drawable.getDrawable(itemData.getSealImage());
                    drawable.setBounds(0, 0, (int) mTvContent.getTextSize() * 3, 0);
                    ImageSpanCentre imageSpan = new ImageSpanCentre(drawable, 2);
                    gsz.setSpan(imageSpan, 1, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spb.append(gsz);
                }


                spb.append("：");
                for (int i = 0; i < Ticketlist.size(); i++) {
                    // Plain pieces have text and no channel; link pieces have a channel and no
                    // text.
                    if (Ticketlist.get(i).getCoent() != null && Ticketlist.get(i).getOkchannel() == null) {
                        SpannableString gs2 = new SpannableString(Ticketlist.get(i).getCoent());
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            gs2.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, gs2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            gs2.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, gs2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        spb.append(gs2);
                    } else if (Ticketlist.get(i).getOkchannel() != null) {
                        String okchannel = Ticketlist.get(i).getOkchannel();
                        String okchild = Ticketlist.get(i).getOkchild();
                        String number = Ticketlist.get(i).getNumber();
                        // The span captures the piece's values, so clearing Ticketlist on a later
                        // bind does not change what a drawn link enters.
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // A sub-channel of "0" or "" means the main channel. Example:
                                // okchannel "7" with okchild "" calls findset with "7", "" and the
                                // number, unless the user is already in channel 7's main channel.
                                String sonId = "";
                                String oId = okchannel;                    //频道id
                                if (!okchild.equals("0")) {
                                    sonId = okchild;                                    //子频道id
                                }
                                // Being in that guild and sub-channel already only toasts;
                                // otherwise sub-channels go to selectChannelPwd and main channels
                                // to findset.
                                if (LiveRoomManage.getInstance().getLiveInfo().getGuildId().equals(oId) && LiveRoomManage.getInstance().getLiveInfo().getSonChanlId().equals(sonId)) {
                                    XToastUtil.showToast("你已在当前频道");
                                    return;
                                }
                                if (!sonId.isEmpty()) {
                                    //判断是否需要输入有效密码
                                    selectChannelPwd(oId, sonId, number);
                                } else {
                                    findset(oId, sonId, number);
                                }

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                    ds.setColor(Color.parseColor("#0b69ff"));
                                } else {
                                    ds.setColor(Color.parseColor("#00fffc"));
                                }
                            }
                        };
                        SpannableString gs2 = new SpannableString("图片 ");
                        Drawable drawable = null;
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                        } else {
                            drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ImageSpanCentre drawable2 = new ImageSpanCentre(drawable, 2);
                        gs2.setSpan(drawable2, gs2.length() - 3, gs2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spb.append(gs2);

                        // Example: number "88" draws "频道ID:88".
                        SpannableString gs = new SpannableString("频道ID:" + Ticketlist.get(i).getNumber());
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            gs.setSpan(new ForegroundColorSpan(Color.parseColor("#0b69ff")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            gs.setSpan(new ForegroundColorSpan(Color.parseColor("#00fffc")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        gs.setSpan(clickableSpan, 0, gs.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spb.append(gs);
                    }
                }
                mTvContent.setText(spb);  //textView显示spannableStringBuilder内容
                mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
            }
        }

        /**
         * Broadcast version of setGroupTicket for type 99, filling groupTickets2 with the same
         * recursion and pattern. The finished row has no badges and no "：" after the name, and a
         * zero-width space follows each group label.
         */
        public void setGbGroup(String coent) {

            if (coent.indexOf("http://api.voiceroom.example/biz/group.html") != -1) {
                Pattern pattern = Pattern.compile("http://api.voiceroom.example/biz/group.html\\?okgroupId=(\\d*)(&okgroupNumber=|&amp;okgroupNumber=)?(\\d*)(&nbsp;)?");
                final Matcher matcher = pattern.matcher(coent);
                if (matcher.find()) {
                    String okgroupId = matcher.group(1);
                    String okgroupNumber = matcher.group(3);
                    int curIndex = coent.indexOf(matcher.group(0));
                    String substring = coent.substring(0, curIndex);
                    GroupTicket groupTicket = new GroupTicket();
                    groupTicket.setCoent(substring + "");
                    groupTickets2.add(groupTicket);

                    groupTicket = new GroupTicket();
                    groupTicket.setOkgroupId(okgroupId);
                    groupTicket.setOkgroupNumber(okgroupNumber);
                    groupTickets2.add(groupTicket);

                    StringBuffer stringBuffer = new StringBuffer(coent);
                    stringBuffer.replace(0, curIndex + matcher.group(0).length(), "");
                    coent = stringBuffer.toString();
                    setGbGroup(coent);
                }
            } else {
                GroupTicket groupTicket = new GroupTicket();
                groupTicket.setCoent(coent + "");
                groupTickets2.add(groupTicket);

                SpannableStringBuilder spb = new SpannableStringBuilder();
                SpannableString string = new SpannableString(name);
                if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                    string.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    string.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                string.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            ds.setColor(Color.parseColor("#999999"));
                        } else {
                            ds.setColor(Color.parseColor("#ffe494"));
                        }
                        ds.setUnderlineText(false);

                    }
                }, 0, string.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spb.append(string);


                for (int i = 0; i < groupTickets2.size(); i++) {
                    if (groupTickets2.get(i).getCoent() != null && groupTickets2.get(i).getOkgroupId() == null) {
                        SpannableString gs2 = new SpannableString(groupTickets2.get(i).getCoent());
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            gs2.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, gs2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            gs2.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, gs2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        spb.append(gs2);
                    } else if (groupTickets2.get(i).getOkgroupId() != null) {
                        String groupTicketId = groupTickets2.get(i).getOkgroupId();
                        String groupNumber = groupTickets2.get(i).getOkgroupNumber();
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                selectUserGroupLeves(groupTicketId, groupNumber);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                    ds.setColor(Color.parseColor("#0b69ff"));
                                } else {
                                    ds.setColor(Color.parseColor("#00fffc"));
                                }

                            }
                        };
                        SpannableString gs2 = new SpannableString("图片 ");
                        Drawable drawable = null;

                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                        } else {
                            drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ImageSpanCentre drawable2 = new ImageSpanCentre(drawable, 2);
                        gs2.setSpan(drawable2, gs2.length() - 3, gs2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spb.append(gs2);

                        SpannableString gs = new SpannableString("群ID:" + groupTickets2.get(i).getOkgroupNumber());
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            gs.setSpan(new ForegroundColorSpan(Color.parseColor("#0b69ff")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            gs.setSpan(new ForegroundColorSpan(Color.parseColor("#00fffc")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        gs.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                selectUserGroupLeves(groupTicketId, groupNumber);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                    ds.setColor(Color.parseColor("#0b69ff"));
                                } else {
                                    ds.setColor(Color.parseColor("#00fffc"));
                                }
                            }
                        }, 0, gs.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spb.append(gs);
                        // U+200B is an invisible zero-width space that separates the clickable
                        // label from what follows.
                        spb.append("\u200B");
                    }
                }
                mTvContent.setText(spb);  //textView显示spannableStringBuilder内容
                mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
            }
        }

        /**
         * Splits a broadcast into pieces: ticket links first, by the same recursion as setTicket2;
         * once none remains, the rest is cut at its first "[" into the text before it and the
         * bracketed ticket name. The row then shows the name, plain pieces, a "频道ID:" label per
         * link and the final piece.
         */
        public void setGB(String coent) {  //频道广播
            if (coent.indexOf("http://api.voiceroom.example/biz/ticket.html") != -1) {
                Pattern pattern = Pattern.compile("http://api.voiceroom.example/biz/ticket.html\\?okchannel=(\\d*)(&channelNumber=|&amp;channelNumber=)(\\d*)(&okchild=|&amp;okchild=)?(\\d*)(&nbsp;)?");
                final Matcher matcher = pattern.matcher(coent);
                if (matcher.find()) {
                    String okchannel = matcher.group(1);
                    String number = matcher.group(3);
                    String okchild = matcher.group(5);
                    int curIndex = coent.indexOf(matcher.group(0));
                    if (coent.length() > curIndex) {
                        String substring = coent.substring(0, curIndex);
                        Ticket ticket = new Ticket();
                        ticket.setCoent(substring + "");
                        ticketList2.add(ticket);
                    }
                    //频道ID 有值没有
                    if (number != null) {
                        Ticket ticket = new Ticket();
                        ticket.setOkchannel(okchannel);
                        ticket.setOkchild(okchild);
                        ticket.setTitleName(titleName);
                        ticket.setNumber(number);
                        ticketList2.add(ticket);
                    } else {
                        Ticket ticket = new Ticket();
                        ticket.setOkchannel(okchannel);
                        ticket.setOkchild(okchild);
                        ticket.setTitleName(titleName);
                        ticket.setNumber("无效票");
                        ticketList2.add(ticket);
                    }


                    StringBuffer stringBuffer = new StringBuffer(coent);
                    stringBuffer.replace(0, curIndex + matcher.group(0).length(), "");
                    coent = stringBuffer.toString();

                    setGB(coent);
                }
            } else {
                // Example: "A说：hi[T1]" becomes "A说：hi" and "[T1]"; without "[" the whole text is
                // one piece.
                int curIndex = coent.indexOf("[");
                if (curIndex != -1) {
                    String substring = coent.substring(0, curIndex);
                    Ticket ticket = new Ticket();
                    ticket.setCoent(substring + "");
                    ticketList2.add(ticket);

                    String substring2 = coent.substring(curIndex, coent.length());
                    Ticket ticket2 = new Ticket();
                    ticket2.setCoent(substring2 + "");
                    ticketList2.add(ticket2);
                } else {
                    Ticket ticket = new Ticket();
                    ticket.setCoent(coent + "");
                    ticketList2.add(ticket);
                }


                SpannableStringBuilder spb = new SpannableStringBuilder();
                SpannableString string = new SpannableString(name);

                if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                    string.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    string.setSpan(new ForegroundColorSpan(Color.parseColor("#ffe494")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                string.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        EventBus.getDefault().post(new ChannelUser(itemData.getSendNameId()));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            ds.setColor(Color.parseColor("#999999"));
                        } else {
                            ds.setColor(Color.parseColor("#ffe494"));
                        }
                        ds.setUnderlineText(false);
                    }
                }, 0, string.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                spb.append(string);
                // A zero-width space after the name keeps its clickable span apart from the first
                // piece.
                spb.append("\u200B");
                for (int i = 0; i < ticketList2.size(); i++) {
                    // The last-index test keeps the final piece out of the plain branch so the
                    // bracket handling below draws it.
                    if (ticketList2.get(i).getCoent() != null && ticketList2.get(i).getOkchannel() == null && i != ticketList2.size() - 1) {
                        SpannableString gs2 = new SpannableString(ticketList2.get(i).getCoent());
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            gs2.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, gs2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            gs2.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, gs2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        spb.append(gs2);
                    } else if (ticketList2.get(i).getOkchannel() != null) {
                        String okchannel = ticketList2.get(i).getOkchannel();
                        String okchild = ticketList2.get(i).getOkchild();
                        String number = ticketList2.get(i).getNumber();
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                String sonId = "";
                                String oId = okchannel;                    //频道id
                                // okchild "0" or "" means the main channel, as in setTicket2.
                                if (!okchild.equals("0")) {
                                    sonId = okchild;                                    //子频道id
                                }
                                if (LiveRoomManage.getInstance().getLiveInfo().getGuildId().equals(oId) && LiveRoomManage.getInstance().getLiveInfo().getSonChanlId().equals(sonId)) {
                                    XToastUtil.showToast("你已在当前频道");
                                    return;
                                }
                                if (!sonId.isEmpty()) {
                                    //判断是否需要输入有效密码
                                    selectChannelPwd(okchannel, sonId, number);
                                } else {
                                    findset(oId, sonId, number);
                                }

                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                    ds.setColor(Color.parseColor("#0b69ff"));
                                } else {
                                    ds.setColor(Color.parseColor("#00fffc"));
                                }

                            }
                        };
                        SpannableString gs2 = new SpannableString("图片 ");
                        Drawable drawable = null;
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            drawable = mContext.getResources().getDrawable(R.drawable.whitepd_btn_aircraft);
                        } else {
                            drawable = mContext.getResources().getDrawable(R.drawable.blackpd_icon_aircraft);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ImageSpanCentre drawable2 = new ImageSpanCentre(drawable, 2);
                        gs2.setSpan(drawable2, gs2.length() - 3, gs2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spb.append(gs2);

                        SpannableString gs = new SpannableString("频道ID:" + number);
                        if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                            gs.setSpan(new ForegroundColorSpan(Color.parseColor("#0b69ff")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            gs.setSpan(new ForegroundColorSpan(Color.parseColor("#00fffc")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        gs.setSpan(clickableSpan, 0, gs.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spb.append(gs);
                        spb.append("\u200B");
                    } else if (i == ticketList2.size() - 1) {
                        // curIndex is the "[" position found above: when a bracket was found, the
                        // final piece is the bracketed ticket name and becomes a link to the
                        // broadcast's channel.
                        if (curIndex != -1) {
                            SpannableString gs = new SpannableString(ticketList2.get(i).getCoent());
                            if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                gs.setSpan(new ForegroundColorSpan(Color.parseColor("#0b69ff")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                gs.setSpan(new ForegroundColorSpan(Color.parseColor("#00fffc")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            gs.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    // Two cases count as already there: the same guild and
                                    // sub-channel, or the same guild's main channel when the
                                    // ticket id is the guild id itself.
                                    if (LiveRoomManage.getInstance().getLiveInfo().getGuildId().equals(itemData.guildId) && LiveRoomManage.getInstance().getLiveInfo().getSonChanlId().equals(itemData.ticketId)) {
                                        XToastUtil.showToast("你已在当前频道");
                                        return;
                                    }
                                    if (LiveRoomManage.getInstance().getLiveInfo().getGuildId().equals(itemData.guildId) && !LiveRoomManage.getInstance().getLiveInfo().isSon() && LiveRoomManage.getInstance().getLiveInfo().getGuildId().equals(itemData.ticketId)) {
                                        XToastUtil.showToast("你已在当前频道");
                                        return;
                                    }
                                    String sonId = "";
                                    String oId = itemData.guildId;                    //频道id
                                    // The ticket id becomes the sub-channel unless it is "0" or
                                    // equals the current sub-channel; then findset enters the main
                                    // channel.
                                    if (!itemData.ticketId.equals("0") && !itemData.ticketId.equals(LiveRoomManage.getInstance().getLiveInfo().getSonChanlId())) {
                                        sonId = itemData.ticketId;                                    //子频道id
                                    }
                                    if (!sonId.isEmpty()) {
                                        //判断是否需要输入有效密码
                                        selectChannelPwd(oId, sonId, itemData.imNumber);
                                    } else {
                                        findset(oId, sonId, itemData.imNumber);
                                    }

                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    if (LiveRoomManage.getInstance().getLiveInfo().getType() == LiveTypeEnum.CHANNEL) {
                                        ds.setColor(Color.parseColor("#0b69ff"));
                                    } else {
                                        ds.setColor(Color.parseColor("#00fffc"));
                                    }
                                }
                            }, 0, gs.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spb.append(gs);
                            spb.append("\u200B");
                        } else {
                            // Without a bracket the final piece is plain #1d1d1d text in both room
                            // types.
                            SpannableString gs = new SpannableString(ticketList2.get(i).getCoent());
                            gs.setSpan(new ForegroundColorSpan(Color.parseColor("#1d1d1d")), 0, gs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spb.append(gs);
                        }

                    }
                }
                mTvContent.setText(spb);  //textView显示spannableStringBuilder内容
                mTvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
            }
        }

        /**
         * Dispatches taps on the content view. It hands the latest invitation reply to the outer
         * data field, then acts on the words the reply wrote into content: a team invitation files
         * an application for the role's team, a member invitation starts the purchase flow, and
         * other text does nothing.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_content: {
                    data = role;
                    if (content.indexOf("邀请加入团队") != -1) {
                        // The role's user id is the inviter, and its dump id goes as the team id
                        // of the application.
                        insertDumpApplication(data.getUserId() + "", UserInfoUtil.getUserInfo().getUid(), data.getDumpId(), "邀请码加入");
                    } else {
                        if (content.indexOf("邀请加入会员") != -1) {
                            getMemberPrice();
                        } else if (content.indexOf("http://api.voiceroom.example/biz/ticket") != -1) {

                        }
                    }
                    break;
                }
            }
        }
    }
}
