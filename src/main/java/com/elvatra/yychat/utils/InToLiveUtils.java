/*
 * Routes the user from a guild or channel choice into one live screen. It picks the entry mode
 * ("inType") and extra ids from server answers. V1IntoLive makes one checkLiveCanIn request and
 * switches on the returned type. ClickInToLive runs a chain of asynchronous checks instead: guild
 * ban, user ban, channel access, the account's own live or class state, then optional guild
 * settings and role, the receiving channel, and finally the channel status. Each step starts the
 * next one from its onNext callback. The steps share the static load_dialog, which blocks a second
 * entry while it shows and is dismissed through cancleLoading on the exit paths. The context
 * passed in must be an XBaseActivity for the requests and an Activity for finishLast.
 */
package com.elvatra.yychat.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.LiveingSetEntity;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.CheckSonEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.utils.IntoLiveUtilsBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static members, so the loading dialog below is the one piece of state shared by every
 * caller and every flow.
 */
public class InToLiveUtils {

    /**
     * Non-null from showLoading until cancleLoading runs. V1IntoLive and ClickInToLive return at
     * once while it is showing, so a second tap during a running flow starts no new request. Being
     * static, it is shared across contexts: a flow started from one screen also blocks a tap on
     * another.
     */
    public static Dialog load_dialog;

    /**
     * Check kinds sent as the first argument of isProhibition. ClickInToLive sends "3" (guild ban)
     * first, then checkUserProhibition sends "1" (user ban), then checkUserCanIn sends "4"
     * (channel access).
     */
    public static final String Prohibition_User= "1";
    public static final String Prohibition_Anchor = "2";
    public static final String Prohibition_Guild = "3";
    public static final String Prohibition_UserCanIn = "4";

    /**
     * The launch methods below write these same strings under "inType" as literals rather than
     * through the constants. Changing a constant here does not change what they put in the Bundle.
     */
    public static final String LIVE_TYPE_USER = "user"; //普通频道
    public static final String LIVE_TYPE_AUDIENCE = "audience"; //直播间
    public static final String LIVE_TYPE_STUDENT = "student"; //听课
    public static final String LIVE_TYPE_TEACHER = "teacher"; //开课
    public static final String LIVE_TYPE_ANCHOR = "anchor"; //主播


    // V1 进入频道
    public static void V1IntoLive(Context context,String guildId, String channelId,  String localUserId, String type, String classId,boolean isInLive,boolean isNoCheckGoTo,boolean isFinishLast) {
        // A showing dialog means an earlier request has not reached its end, so this call does
        // nothing rather than start a parallel flow.
        if (load_dialog != null && load_dialog.isShowing()) {
            return;
        }
        // Shown before any normalisation or request, so the guard above also covers the time the
        // request is in flight.
        showLoading(context);
        // Null, empty and "0" all mean "no channel" and become "", so the server gets a
        // guild-level request. For example, "0" is sent as "".
        if (StringUtils.isEmpty(channelId) || channelId.equals("0")) {
            channelId = "";
        }
        // A channel id equal to the guild id is also treated as the guild itself. For example,
        // guildId "42" with channelId "42" sends "". This runs after the normalisation above, so
        // an emptied channel id only matches an empty guild id.
        if (guildId.equals(channelId)) {
            channelId = "";
        }
        String channelId_0 = channelId;


        // 请求获取频道类型
        BaseApi.request((XBaseActivity) context, BaseApi.createApi(Api.class).checkLiveCanIn(guildId, channelId_0, localUserId, type, classId), new Observer<CommonEntity<IntoLiveUtilsBean>>() {

            // Loading is dismissed first, so the branches below start from a closed spinner. A
            // null envelope, a null bean or a type outside "1"–"5" ends here with nothing shown to
            // the user.
            @Override
            public void onNext(CommonEntity<IntoLiveUtilsBean> stringCommonEntity) {
                cancleLoading();
                if (stringCommonEntity != null) {
                    IntoLiveUtilsBean bean = stringCommonEntity.getData();
                    Log.i("当前返回值", String.valueOf(bean));
                    if (bean != null) {
                        // The bean's channel id is passed straight into the launch Bundle, so a
                        // null is replaced with "" before any branch uses it.
                        if (bean.getChannelId() == null) {
                            bean.setChannelId("");
                        }

                       // The user id for each branch is read from X.user() at this point, not
                       // taken from the localUserId argument. "1" enters as a plain user, "2" as
                       // audience with sourceId as the anchor, "3" as a student after a level
                       // gate, "4" means the account is live and "5" means it is teaching.
                       switch (bean.getType()) {

                           // 普通直播间
                           case "1":
                               // 普通频道入频道
                               inToChannelV1(context, bean.getGuildId(), bean.getChannelId(), X.user().getUserInfo().getUid(),isFinishLast,isInLive,type);
                            break;

                           // 直播类型
                           case "2":

                               // 直播入频道
                               inLiveV1(context, bean.getGuildId(), bean.getChannelId(), X.user().getUserInfo().getUid(), bean.getSourceId(),isFinishLast,isInLive,type);
                            break;

                           // 可听课
                           case "3":
                               // 等级8及以上且不为11时无权听课
                               if (bean.getUserLevel() >= 8 && bean.getUserLevel() != 11) {

                                  // 提示无权听课
                                   cancleLoading();
                                   // Reached for levels 8 to 10 and 12 and above. For example,
                                   // level 9 stops here, while level 11 or level 7 goes on to
                                   // toOtherClassV1 in the else branch.
                                   TipsDialog can_no_inclass_dialog =new TipsDialog(context);
                                   // Both buttons only dismiss the dialog, so the user stays on
                                   // the current screen. The first button text is empty and mode 1
                                   // is passed.
                                   can_no_inclass_dialog.showListener("温馨提示", "您当前尚未拥有参与课程的权限，无法进入该子频道", "", "知道了", 1, new TipsDialog.TipsDialogListener() {
                                       @Override
                                       public void cancelClick() {
                                           can_no_inclass_dialog.dismiss();
                                       }

                                       @Override
                                       public void sureClick() {
                                           can_no_inclass_dialog.dismiss();
                                       }
                                   });

                               } else {

                                   // 进入可听课频道
                                   toOtherClassV1(context, bean.getGuildId(), bean.getChannelId(), X.user().getUserInfo().getUid(), bean.getSourceId(),isFinishLast,isInLive,type);
                               }
                            break;

                           // The caller's isInLive is replaced here. A source of "android" passes
                           // true, so inToLiveV1 only shows a notice. Any other or empty source
                           // passes false, so the user is offered a way back to the live room.
                           case "4":
                               // 当前账号正在直播
                               if (!StringUtils.isEmpty(bean.getSource()) && bean.getSource().equals("android")) {
                                   inToLiveV1(context, bean.getGuildId(), bean.getChannelId(), X.user().getUserInfo().getUid(), bean.getSourceId(),isFinishLast,true,type);
                               } else {
                                   inToLiveV1(context, bean.getGuildId(), bean.getChannelId(), X.user().getUserInfo().getUid(), bean.getSourceId(),isFinishLast,false,type);
                               }
                            break;
                           // When the class was started from "android", inToClassV1 offers to
                           // re-enter as teacher. Otherwise backToClassV1 offers to enter as
                           // student, with sourceId as the class id. Both branches wait for the
                           // user's confirmation before navigating.
                           case "5":
                               // 当前账号正在开课
                               if (bean.getSource().equals("android")) {
                                   inToClassV1(context, bean.getGuildId(), bean.getChannelId(), X.user().getUserInfo().getUid(),isFinishLast,isInLive,type);
                               } else {
                                   // 提示回到课堂
                                   backToClassV1(context, bean.getGuildId(), bean.getChannelId(), X.user().getUserInfo().getUid(), bean.getSourceId(),isFinishLast,isInLive,type);
                               }
                           break;
                           default:
                               break;
                       }
                    }
                }
            }


            // A failed request dismisses loading and shows the throwable's message. No retry is
            // made.
            @Override
            public void onError(Throwable throwable) {
                cancleLoading();
                XToastUtil.showToast(throwable.getMessage());
            }



            @Override
            public void onComplete() {

            }

            // The Disposable is not kept, so this code never cancels the request. The same holds
            // for each observer below.
            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });

    }

    // 普通频道进入
    public static void inToChannelV1(Context context, String guild_id, String channel_id, String localUserId,boolean isFinish,boolean isInLive,String intoWay) {
        // Loading is dismissed before navigating. The event tagged "change" is posted on the
        // default EventBus before the new screen is started.
        cancleLoading();
        // 发送切换消息
        ChildToMainEventBus eventBus = new ChildToMainEventBus();
        eventBus.setTag("change");
        EventBus.getDefault().post(eventBus);

        try {
            // The screen class is looked up by name at runtime. If it cannot be found, the
            // exception is only printed and the user stays where they are, with loading already
            // closed.
            Class<?> aClass = Class.forName("com.garnevio.ui.newlive.NewLiveActivity");
            Intent intent = new Intent(context, aClass);
            Bundle bundle = new Bundle();
            bundle.putString("guildId", guild_id);
            bundle.putString("channelId", channel_id);
            bundle.putString("userId", localUserId);
            // "user" is the plain-channel mode. Unlike the audience and student launches, no
            // anchorId or classId is added.
            bundle.putString("inType", "user");
            bundle.putString("intoWay",intoWay);
            intent.putExtras(bundle);
            context.startActivity(intent);
            // Runs after startActivity, so the current screen closes only once the launch has been
            // requested. This needs context to be an Activity.
            if (isFinish) {
                finishLast(context);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 直播频道进入
    public static void inLiveV1(Context context, String guild_id, String channel_id, String localUserId, String sourceId,boolean isFinish,boolean isInLive,String intoWay) {
        // Same sequence as inToChannelV1, but it enters as audience and carries the sourceId from
        // checkLiveCanIn under "anchorId".
        cancleLoading();
        // 发送切换消息
        ChildToMainEventBus eventBus = new ChildToMainEventBus();
        eventBus.setTag("change");
        EventBus.getDefault().post(eventBus);


        try {
            Class<?> aClass = Class.forName("com.garnevio.ui.newlive.NewLiveActivity");
            Intent intent = new Intent(context, aClass);
            Bundle bundle = new Bundle();
            bundle.putString("guildId", guild_id);
            bundle.putString("channelId", channel_id);
            bundle.putString("userId", localUserId);
            bundle.putString("anchorId", sourceId);
            bundle.putString("inType", "audience");
            bundle.putString("intoWay",intoWay);
            intent.putExtras(bundle);
            context.startActivity(intent);
            if (isFinish) {
                finishLast(context);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 课堂 提示回到课堂
    public static void backToClassV1(Context context, String guildId, String channelId, String localUserId, String classId,boolean isFinish,boolean isInLive,String intoWay) {
        // No "change" event is posted here, unlike toOtherClassV1. Nothing navigates until the
        // user confirms in the two-button dialog.
        cancleLoading();
        TipsDialog tipsDialog = new TipsDialog(context);
        // Mode 2 with a cancel text gives the user a choice. Cancel only dismisses the dialog.
        tipsDialog.showListener("温馨提示", "当前账号正在开课,无法进入其他频道,是否回到课堂?", "否", "返回课堂", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                tipsDialog.dismiss();
            }

            @Override
            public void sureClick() {
                // The dialog is closed before the launch, so it is not left attached to a screen
                // that finishLast may close.
                tipsDialog.dismiss();
                try {
                    Class<?> aClass = Class.forName("com.garnevio.ui.newlive.NewLiveActivity");
                    Intent intent = new Intent(context, aClass);
                    Bundle bundle = new Bundle();
                    bundle.putString("guildId", guildId);
                    bundle.putString("channelId", channelId);
                    bundle.putString("userId", localUserId);
                    // Student entry needs "classId". Here it is the sourceId that V1IntoLive got
                    // from the server.
                    bundle.putString("inType", "student");
                    bundle.putString("classId", classId);
                    bundle.putString("intoWay",intoWay);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    if (isFinish) {
                        finishLast(context);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // 进入可听课频道
    public static void toOtherClassV1(Context context, String guildId, String channelId, String localUserId, String classId,boolean isFinishLast,boolean isInLive,String intoWay) {
        // Used by the "3" branch of V1IntoLive once the level gate has passed. It posts "change"
        // and enters as student with no dialog.
        cancleLoading();
        // 发送切换消息
        ChildToMainEventBus eventBus = new ChildToMainEventBus();
        eventBus.setTag("change");
        EventBus.getDefault().post(eventBus);

        try {
            Class<?> aClass = Class.forName("com.garnevio.ui.newlive.NewLiveActivity");
            Intent intent = new Intent(context, aClass);
            Bundle bundle = new Bundle();
            bundle.putString("guildId", guildId);
            bundle.putString("channelId", channelId);
            bundle.putString("userId", localUserId);
            bundle.putString("inType", "student");
            bundle.putString("classId", classId);
            bundle.putString("intoWay",intoWay);
            intent.putExtras(bundle);
            context.startActivity(intent);
            if (isFinishLast) {
                finishLast(context);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 直播频道进入
    public static void inToLiveV1(Context context, String guildId, String channelId, String localUserId, String sourceId,boolean isFinishLast,boolean isInLive,String intoWay) {
        // isInLive decides the dialog. When true, it is a one-button notice with no navigation.
        // When false, it offers to return to the live room. In V1IntoLive the value comes from the
        // "android" source check, not from the caller.
        cancleLoading();
        // 如果正在直播 就给提示 不跳转
        if (isInLive) {
            TipsDialog tipsDialog = new TipsDialog(context);
            // 提示
            tipsDialog.showListener("温馨提示", "当前账号正在直播,无法进入其他频道", "", "知道了", 1, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    tipsDialog.dismiss();
                }

                @Override
                public void sureClick() {
                    tipsDialog.dismiss();
                }
            });
        } else {
            // The "change" event is only posted if the user confirms. Cancelling leaves the
            // current screen and the listeners untouched.
            TipsDialog tipsDialog = new TipsDialog(context);
            // 提示
            tipsDialog.showListener("温馨提示", "当前账号正在直播,,是否回到直播?", "否", "返回直播间", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    tipsDialog.dismiss();
                }

                @Override
                public void sureClick() {
                    tipsDialog.dismiss();
                    // 发送消息
                    ChildToMainEventBus eventBus = new ChildToMainEventBus();
                    eventBus.setTag("change");
                    EventBus.getDefault().post(eventBus);


                    try {
                        Class<?> aClass = Class.forName("com.garnevio.ui.newlive.NewLiveActivity");
                        Intent intent = new Intent(context, aClass);
                        Bundle bundle = new Bundle();
                        bundle.putString("guildId", guildId);
                        bundle.putString("channelId", channelId);
                        bundle.putString("userId", localUserId);
                        bundle.putString("anchorId", sourceId);
                        // The account's own live room is entered as audience, with sourceId as the
                        // anchor id.
                        bundle.putString("inType", "audience");
                        bundle.putString("intoWay",intoWay);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        if (isFinishLast) {
                            finishLast(context);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 课堂 提示回到课堂
    public static void inToClassV1(Context context, String guildId, String channelId, String localUserId,boolean isFinishLast,boolean isInLive,String intoWay) {
        // Offers to re-enter as teacher. No classId or anchorId is sent, and no "change" event is
        // posted before the launch.
        cancleLoading();
        TipsDialog tipsDialog = new TipsDialog(context);
        tipsDialog.showListener("温馨提示", "当前账号正在开课,无法进入其他频道,是否回到课堂?", "否", "返回课堂", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                tipsDialog.dismiss();
            }

            @Override
            public void sureClick() {
                tipsDialog.dismiss();
                try {
                    Class<?> aClass = Class.forName("com.garnevio.ui.newlive.NewLiveActivity");
                    Intent intent = new Intent(context, aClass);
                    Bundle bundle = new Bundle();
                    bundle.putString("guildId", guildId);
                    bundle.putString("channelId", channelId);
                    bundle.putString("userId", localUserId);
                    bundle.putString("inType", "teacher");
                    bundle.putString("intoWay",intoWay);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    if (isFinishLast) {
                        finishLast(context);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }



//------------------------------------------------------------------------------------------------------------

    // 点击进入频道
    public static void ClickInToLive(Context context, String guild_id, String channel_id, String localUserId, boolean isFinishLast,boolean isNoCheckGoTo,boolean isInLive) {
        // 加载圈避免重复点击
        if (load_dialog != null && load_dialog.isShowing()) {
            return;
        }

        // Starts the checked entry path. The event tagged "intowayChange" is posted before loading
        // is shown and before any check runs, so it is posted even when a later check stops the
        // entry.
        ChildToMainEventBus eventBus = new ChildToMainEventBus();
        eventBus.setTag("intowayChange");
        EventBus.getDefault().post(eventBus);
        showLoading(context);

        // Only "0" is mapped to "" here. A channel id equal to the guild id is passed on
        // unchanged, unlike in V1IntoLive.
        if (channel_id.equals("0")) {
            channel_id = "";
        }
        // 校验是否全公会禁封
        String finalChannel_id = channel_id;
        // First check in the chain. It asks whether the whole guild is banned, with the second
        // argument left empty.
        BaseApi.request((XBaseActivity) context, BaseApi.createApi(Api.class).isProhibition(Prohibition_Guild, "", guild_id, localUserId, channel_id), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // "0" goes on to the user check while loading stays shown. "1" stops with a toast.
            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity != null) {
                    String statusCode = entity.getData();
                    if (!StringUtils.isEmpty(statusCode)) {
                        switch (statusCode) {
                            case "0":
                                checkUserProhibition(context, guild_id, finalChannel_id, localUserId,isFinishLast,isNoCheckGoTo,isInLive);
                                break;
                            case "1":
                                cancleLoading();
                                XToastUtil.showToast("公会被封禁");
                                break;
                        }
                    } else {
                        // An empty status ends the flow with a log entry only; the user sees no
                        // message.
                        cancleLoading();
                        Log.i("InToLiveUtils", "isProhibitionGuild2级返回值为空");
                    }
                } else {
                    cancleLoading();
                    Log.i("InToLiveUtils", "isProhibitionGuild返回值为空");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                cancleLoading();
                XToastUtil.showToast(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Second check, a user ban. On "0" it branches on the channel: with a channel it goes to the
     * channel-access check, and without one it skips that check and goes straight to
     * checkUserSelf.
     */
    public static void checkUserProhibition(Context context, String guild_id, String channel_id, String localUserId,boolean isFinishLast,boolean isNoCheckGoTo,boolean isInLive) {
        BaseApi.request((XBaseActivity) context, BaseApi.createApi(Api.class).isProhibition(Prohibition_User, "", guild_id, localUserId, channel_id), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity != null) {
                    String statusCode = entity.getData();
                    if (!StringUtils.isEmpty(statusCode)) {
                        switch (statusCode) {
                            case "0":
                                // 入频道
                                if (!StringUtils.isEmpty(channel_id)) {
                                    checkUserCanIn(context, guild_id, channel_id, localUserId,isFinishLast,isNoCheckGoTo,isInLive);
                                } else {
                                    checkUserSelf(context, guild_id, channel_id, localUserId,isFinishLast,isNoCheckGoTo,isInLive);
                                }
                                break;
                            // "1" and "2" both stop the flow and dismiss loading, each with its
                            // own toast.
                            case "1":
                                cancleLoading();
                                XToastUtil.showToast("返回值错误");
                                break;
                            case "2":
                                cancleLoading();
                                XToastUtil.showToast( "您已经被公会封禁,无法进入");
                                break;
                        }
                    } else {
                        cancleLoading();
                        Log.i("InToLiveUtils", "isProhibitionUser2级返回值为空");
                    }
                } else {
                    cancleLoading();
                    Log.i("InToLiveUtils", "isProhibitionUser返回值为空");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                cancleLoading();
                XToastUtil.showToast(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Third check, channel access. Here "0" means denied. Any other non-empty value, such as "1",
     * lets the flow continue to checkUserSelf.
     */
    public static void checkUserCanIn(Context context, String guildId, String channelId, String localUserId,boolean isFinishLast,boolean isNoCheckGoTo,boolean isInLive) {
        BaseApi.request((XBaseActivity) context, BaseApi.createApi(Api.class).isProhibition(Prohibition_UserCanIn, "", guildId, localUserId, channelId), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if (stringCommonEntity != null) {
                    String statusCode = stringCommonEntity.getData();
                    if (!StringUtils.isEmpty(statusCode)) {
                        switch (statusCode) {
                            case "0":
                                // 成员禁用
                                cancleLoading();
                                XToastUtil.showToast("您没有权限进入该频道");
                                break;
                            default:
                                checkUserSelf(context, guildId, channelId, localUserId,isFinishLast,isNoCheckGoTo,isInLive);
                                break;

                        }
                    } else {
                        cancleLoading();
                        Log.i("InToLiveUtils", "isProhibitionUser2级返回值为空");
                    }
                } else {
                    cancleLoading();
                    Log.i("InToLiveUtils", "isProhibitionUser返回值为空");
                }
            }

            @Override
            public void onError(Throwable e) {
                cancleLoading();
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks about the current account's own state. isLive() 0 means free to move, 1 means the
     * account is live, and 2 means it is in a class. In cases 1 and 2 the target comes from this
     * response, not from guild_id and channel_id.
     */
    public static void checkUserSelf(Context context, String guild_id, String channel_id, String localUserId,boolean isFinishLast,boolean isNoCheckGoTo,boolean isInLive) {
            BaseApi.request((XBaseActivity) context, BaseApi.createApi(Api.class).isLive(), new Observer<CommonEntity<MyORLiveEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<MyORLiveEntity> myORLiveEntityCommonEntity) {
                    if (myORLiveEntityCommonEntity != null) {
                        MyORLiveEntity myORLiveEntity = myORLiveEntityCommonEntity.getData();
                        if (myORLiveEntity != null) {
                            switch (myORLiveEntity.isLive()) {
                                case 0:
                                    // With isNoCheckGoTo true, the requested target is kept. With
                                    // false, channel_id is dropped and checkGoHomeOrReception
                                    // picks the guild's receiving channel.
                                    if (isNoCheckGoTo) {
                                        // Guild settings are only consulted when no channel was
                                        // given. A given channel skips both the settings and the
                                        // role check.
                                        if (StringUtils.isEmpty(channel_id)) {
                                            // 未指定频道时先查询公会设置
                                            BaseApi.request((XBaseActivity) context, BaseApi.createApi(Api.class).getGuildSetting(guild_id, channel_id), new Observer<CommonEntity<LiveingSetEntity>>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                public void onNext(CommonEntity<LiveingSetEntity> settingCommonEntity) {
                                                    if (settingCommonEntity != null) {
                                                        LiveingSetEntity setting = settingCommonEntity.getData();
                                                        // The role check runs only when forbidUpper and
                                                        // memberRestriction both equal 1. A null setting or
                                                        // any other value goes straight to the channel
                                                        // status check.
                                                        if (setting != null && setting.getForbidUpper() == 1 && setting.getMemberRestriction() == 1) {
                                                            // 校验马甲等级
                                                            BaseApi.request((XBaseActivity) context, BaseApi.createApi(Api.class).roleValidation(localUserId, guild_id, channel_id), new Observer<CommonEntity<Integer>>() {
                                                                @Override
                                                                public void onSubscribe(Disposable d) {

                                                                }

                                                                @Override
                                                                public void onNext(CommonEntity<Integer> roleCommonEntity) {
                                                                    if (roleCommonEntity != null) {
                                                                        Integer role = roleCommonEntity.getData();
                                                                        // A missing role counts as 0, which passes the gate
                                                                        // below.
                                                                        if (role == null) {
                                                                            role = 0;
                                                                        }
                                                                        // Same rule as the level gate in V1IntoLive. For
                                                                        // example, role 9 is refused, while role 11 or role
                                                                        // 3 continues.
                                                                        if (role.intValue() != 11 && role.intValue() >= 8) {
                                                                            cancleLoading();
                                                                            XToastUtil.showToast("您没有权限进入该频道");
                                                                            return;
                                                                        }
                                                                        // On the ClickInToLive path channel_id is "" here,
                                                                        // so the status check runs at guild level.
                                                                        checkChannelStatus(context, guild_id, "" + channel_id, localUserId,isFinishLast,isInLive);
                                                                    } else {
                                                                        // A null envelope from the role check stops the flow
                                                                        // with a toast. A non-null envelope with null data
                                                                        // is handled above instead.
                                                                        cancleLoading();
                                                                        XToastUtil.showToast("马甲错误");
                                                                    }
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    cancleLoading();
                                                                    XToastUtil.showToast(e.getMessage());
                                                                }

                                                                @Override
                                                                public void onComplete() {

                                                                }
                                                            });
                                                        } else {
                                                            checkChannelStatus(context, guild_id, "" + channel_id, localUserId,isFinishLast,isInLive);
                                                        }
                                                    } else {
                                                        cancleLoading();
                                                        XToastUtil.showToast("系统错误");
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    cancleLoading();
                                                    XToastUtil.showToast(e.getMessage());
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });
                                        } else {
                                            // A given channel goes straight to the status check,
                                            // skipping the settings and role requests.
                                            checkChannelStatus(context, guild_id, "" + channel_id, localUserId,isFinishLast,isInLive);
                                        }
                                    } else {
                                        checkGoHomeOrReception(context, guild_id, channel_id, localUserId,isFinishLast,isInLive);
                                    }
                                    break;
                                // The account is live, so the user is routed to its own room with
                                // the response's guild, channel and anchor ids. isInLive from the
                                // caller decides between a notice and an offer.
                                case 1:
                                    // 自己正在直播
                                    inToLive(context, myORLiveEntity.getGuildId(), myORLiveEntity.getChannelId(), localUserId, myORLiveEntity.getAnchorId(),isFinishLast,isInLive);
                                    break;
                                case 2:
                                    // A class started from "android" offers teacher re-entry.
                                    // Otherwise the user joins as student, with sourceId as the
                                    // class id.
                                    if (myORLiveEntity.getSource().equals("android")) {
                                        inToClass(context, myORLiveEntity.getGuildId(), myORLiveEntity.getChannelId(), localUserId,isFinishLast,isInLive);
                                    } else {
                                        // 进入其他课堂
                                        toOtherClass(context, myORLiveEntity.getGuildId(), myORLiveEntity.getChannelId(), localUserId, myORLiveEntity.getSourceId(),isFinishLast,isInLive);
                                    }
                                    break;
                            }
                        } else {
                            // Null data ends the flow with a log entry only. An isLive() value
                            // other than 0, 1 or 2 matches no case and leaves loading shown.
                            cancleLoading();
                            Log.i("UserCheckLive", "isLive2级返回值为空");
                        }
                    } else {
                        cancleLoading();
                        Log.i("InToLiveUtils", "isLive返回值为空");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    cancleLoading();
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }


    // 直播间跳转
     public static void inToLive(Context context,String guild_id,String channel_id,String localUserId,String anchorId,boolean isFinishLast,boolean isInLive) {
        // Same dialogs as inToLiveV1, but no "intoWay" is sent in the Bundle.
        cancleLoading();
        // 如果正在直播 就给提示 不跳转
        if (isInLive) {
            TipsDialog tipsDialog = new TipsDialog(context);
            // 提示
            tipsDialog.showListener("温馨提示", "当前账号正在直播,无法进入其他频道", "", "知道了", 1, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    tipsDialog.dismiss();
                }

                @Override
                public void sureClick() {
                    tipsDialog.dismiss();
                }
            });
        } else {
            TipsDialog tipsDialog = new TipsDialog(context);
            // 提示
            tipsDialog.showListener("温馨提示", "当前账号正在直播,,是否回到直播?", "否", "返回直播间", 2, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancelClick() {
                    tipsDialog.dismiss();
                }

                @Override
                public void sureClick() {
                    tipsDialog.dismiss();
                    // 发送消息
                    ChildToMainEventBus eventBus = new ChildToMainEventBus();
                    eventBus.setTag("change");
                    EventBus.getDefault().post(eventBus);


                    try {
                        Class<?> aClass = Class.forName("com.garnevio.ui.newlive.NewLiveActivity");
                        Intent intent = new Intent(context, aClass);
                        Bundle bundle = new Bundle();
                        bundle.putString("guildId", guild_id);
                        bundle.putString("channelId", channel_id);
                        bundle.putString("userId", localUserId);
                        bundle.putString("anchorId", anchorId);
                        bundle.putString("inType", "audience");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        if (isFinishLast) {
                            finishLast(context);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 直播间
    public static void inLive(Context context,String guild_id,String channel_id,String localUserId,String anchorId,boolean isFinishLast,boolean isInLive) {
        // The final audience launch in the checked path, used when checkChannelStatus finds the
        // channel live. It sends no "intoWay".
        cancleLoading();
        // 发送切换消息
        ChildToMainEventBus eventBus = new ChildToMainEventBus();
        eventBus.setTag("change");
        EventBus.getDefault().post(eventBus);


        try {
            Class<?> aClass = Class.forName("com.garnevio.ui.newlive.NewLiveActivity");
            Intent intent = new Intent(context, aClass);
            Bundle bundle = new Bundle();
            bundle.putString("guildId", guild_id);
            bundle.putString("channelId", channel_id);
            bundle.putString("userId", localUserId);
            bundle.putString("anchorId", anchorId);
            bundle.putString("inType", "audience");
            intent.putExtras(bundle);
            context.startActivity(intent);
            if (isFinishLast) {
                finishLast(context);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 课堂
    public static void inToClass(Context context, String guild_id, String channel_id, String localUserId,boolean isFinishLast,boolean isInLive) {
        // Offers teacher re-entry like inToClassV1, but sends no "intoWay".
        cancleLoading();
        TipsDialog tipsDialog = new TipsDialog(context);
        tipsDialog.showListener("温馨提示", "当前账号正在开课,无法进入其他频道,是否回到课堂?", "否", "返回课堂", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                tipsDialog.dismiss();
            }

            @Override
            public void sureClick() {
                tipsDialog.dismiss();
                try {
                    Class<?> aClass = Class.forName("com.garnevio.ui.newlive.NewLiveActivity");
                    Intent intent = new Intent(context, aClass);
                    Bundle bundle = new Bundle();
                    bundle.putString("guildId", guild_id);
                    bundle.putString("channelId", channel_id);
                    bundle.putString("userId", localUserId);
                    bundle.putString("inType", "teacher");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    if (isFinishLast) {
                        finishLast(context);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 进入其他课堂
    public static void toOtherClass(Context context, String guild_id, String channel_id, String localUserId, String sourceId,boolean isFinishLast,boolean isInLive) {
        // Enters as student without a prompt. The class id comes from the caller, which is the
        // attendId from checkChannelStatus or the sourceId from checkUserSelf.
        cancleLoading();
        // 发送切换消息
        ChildToMainEventBus eventBus = new ChildToMainEventBus();
        eventBus.setTag("change");
        EventBus.getDefault().post(eventBus);

        try {
            Class<?> aClass = Class.forName("com.garnevio.ui.newlive.NewLiveActivity");
            Intent intent = new Intent(context, aClass);
            Bundle bundle = new Bundle();
            bundle.putString("guildId", guild_id);
            bundle.putString("channelId", channel_id);
            bundle.putString("userId", localUserId);
            bundle.putString("inType", "student");
            bundle.putString("classId", sourceId);
            intent.putExtras(bundle);
            context.startActivity(intent);
            if (isFinishLast) {
                finishLast(context);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 进入普通频道
    public static void inToChannel(Context context,String guild_id,String channel_id,String localUserId,boolean isFinishLast,boolean isInLive) {
        // Plain-channel entry for the checked path. It carries the same keys as inToChannelV1
        // except "intoWay".
        cancleLoading();
        // 发送切换消息
        ChildToMainEventBus eventBus = new ChildToMainEventBus();
        eventBus.setTag("change");
        EventBus.getDefault().post(eventBus);


        try {
            Class<?> aClass = Class.forName("com.garnevio.ui.newlive.NewLiveActivity");
            Intent intent = new Intent(context, aClass);
            Bundle bundle = new Bundle();
            bundle.putString("guildId", guild_id);
            bundle.putString("channelId", channel_id);
            bundle.putString("userId", localUserId);
            bundle.putString("inType", "user");
            intent.putExtras(bundle);
            context.startActivity(intent);
            if (isFinishLast) {
                finishLast(context);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    // 查询公会接待频道后检测频道状态
    public static void checkGoHomeOrReception(Context context, String guild_id, String channel_id, String localUserId,boolean isFinishLast,boolean isInLive) {
        // Looks up the guild's receiving channel for this user and passes its id on to the status
        // check. The caller's channel_id is not sent here.
        BaseApi.request((XBaseActivity) context, BaseApi.createApi(Api.class).isReceiveByGuildId(localUserId, guild_id), new Observer<CommonEntity<CheckSonEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<CheckSonEntity> checkSonEntityCommonEntity) {
                if (checkSonEntityCommonEntity != null) {
                    CheckSonEntity sonData = checkSonEntityCommonEntity.getData();
                    if (sonData != null) {
                        // String concatenation turns the id into text. For example, an id of 5
                        // becomes "5".
                        checkChannelStatus(context, guild_id, "" + sonData.getId(), localUserId,isFinishLast,isInLive);
                    } else {
                        // With no receiving channel, the status check runs at guild level with "".
                        checkChannelStatus(context, guild_id, "", localUserId,isFinishLast,isInLive);
                    }
                } else {
                    cancleLoading();
                    Log.i("InToLiveUtils", "isReceiveByGuildId返回值为空");
                }
            }

            @Override
            public void onError(Throwable e) {
                cancleLoading();
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Last step of the checked path. A live channel is entered as audience, a course channel as
     * student with attendId as the class id, and anything else as a plain user. Live is tested
     * first, so a channel that is both live and a course is entered as audience.
     */
    public static void checkChannelStatus(Context context, String guildId, String channelId, String localUserId,boolean isFinishLast,boolean isInLive) {
        BaseApi.request((XBaseActivity) context, BaseApi.createApi(Api.class).check(guildId, channelId), new Observer<CommonEntity<ChannelORLiveEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelORLiveEntity> entity) {
                if (entity != null) {
                    ChannelORLiveEntity liveEntity = entity.getData();
                    if (liveEntity != null) {
                        if (liveEntity.isLive()) {
                            inLive(context, guildId, channelId, localUserId, liveEntity.getAnchorId(),isFinishLast,isInLive);
                        } else {
                            if (liveEntity.getIsCourse()) {
                                // 进入可听课频道
                                toOtherClass(context, guildId, channelId, localUserId, liveEntity.getAttendId(),isFinishLast,isInLive);
                            } else {
                                // 普通频道
                                inToChannel(context, guildId, channelId, localUserId,isFinishLast,isInLive);
                            }
                        }
                    } else {
                        cancleLoading();
                        // Null data ends the flow with a log entry only. The user sees no toast.
                        Log.i("InToLiveUtils", "check2级返回值为空");
                    }
                } else {
                    cancleLoading();
                    Log.i("InToLiveUtils", "check返回值为空");
                }
            }

            @Override
            public void onError(Throwable e) {
                cancleLoading();
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }



    // 加载圈
    public static void showLoading(Context context) {
        // Callers run the showing-check first, so this is reached when load_dialog is null or not
        // showing. The new dialog becomes the one that guards the next tap.
        load_dialog = CustomDialogUtil.showLoadDialog(context, "加载中");
        load_dialog.show();
    }

    // 取消加载圈
    public static void cancleLoading() {
        // The null check makes repeated calls harmless, since several steps may call this on one
        // path. Setting the field to null lets the next tap pass the guard.
        if (load_dialog != null) {
            load_dialog.dismiss();
            load_dialog = null;
        }
    }


    // 关闭当前页
    public static void finishLast(Context context) {
        // The cast fails with ClassCastException if context is not an Activity, for example an
        // application context.
        Activity activity = (Activity) context;
        activity.finish();
    }

}
