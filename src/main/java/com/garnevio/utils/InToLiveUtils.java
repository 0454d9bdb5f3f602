/*
 * Decides where a user lands when entering a guild, channel, live room or class, then opens
 * NewLiveActivity with a Bundle that carries the ids and the role ("inType") to enter as.
 * V1IntoLive and V1IntoLiveByTask make one checkLiveCanIn request and branch on the type code it
 * returns. ClickInToLive runs a chain of requests instead: guild ban, user ban, optional
 * private-table permission, the user's own live or class status, optional guild setting and role
 * checks, the next-level channel, and finally the channel status. Each Observer starts the next
 * step only when its own check passes. All flows share the static load_dialog, which the entry
 * methods show and the end of every branch dismisses through cancleLoading. The context is cast to
 * XBaseActivity for each request and to Activity when the previous screen is finished.
 */
package com.garnevio.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.CheckSonEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.ui.newlive.NewLiveActivity;
import com.garnevio.ui.newlive.data.LiveEventBusEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

//进入直播前校验
public class InToLiveUtils {
    /**
     * The one loading dialog shared by every flow here. It is non-null only between showLoading
     * and cancleLoading, and the entry methods read it as a busy flag so a second tap cannot start
     * a parallel check chain.
     */
    public static Dialog load_dialog;
    /**
     * The values from here to LIVE_TYPE_TEACHER are the only strings put under the "inType" Bundle
     * key. Launchers that join a live room use LIVE_TYPE_AUDIENCE, plain channel entry uses
     * LIVE_TYPE_USER, another user's class uses LIVE_TYPE_STUDENT, and the user's own class uses
     * LIVE_TYPE_TEACHER; LIVE_TYPE_ANCHOR is not put into any Bundle in these methods.
     */
    public static final String LIVE_TYPE_USER = "user";
    public static final String LIVE_TYPE_ANCHOR = "anchor";
    public static final String LIVE_TYPE_STUDENT = "student";
    public static final String LIVE_TYPE_AUDIENCE= "audience";
    public static final String LIVE_TYPE_TEACHER = "teacher";
    /**
     * These values match the first argument of the isProhibition requests: ClickInToLive sends
     * "3", checkUserProhibition sends "1", and checkUserCanIn sends "4". The calls pass the
     * literals, so a change here does not change the requests.
     */
    public static final String Prohibition_User = "1";
    public static final String Prohibition_Anchor = "2";
    public static final String Prohibition_Guild = "3";
    public static final String Prohibition_UserCanIn = "4";


    /**
     * Single-request entry. checkLiveCanIn returns an IntoLiveUtilsBean whose type picks the
     * launcher: "1" channel, "2" live room, "3" another user's class after a level check, "4" the
     * user's own live, "5" the user's own class. The guild, channel and source ids come from the
     * response rather than from the arguments, and the uid comes from UserInfoUtil.
     * needCheckIsCanIn is accepted but not read in this path.
     */
    public static void V1IntoLive(Context mContext, String userId, String channelId, String guildId,
                                  String intoWay, String source, boolean isInLive, boolean needCheckIsCanIn,boolean isFinishLast) {
        // If a check from any flow is still running, the call is dropped, not queued. The flag
        // only clears when some branch calls cancleLoading.
        if (load_dialog != null && load_dialog.isShowing()) {
            return;
        }
        showLoading(mContext);
        // "0" and an empty value both mean "no channel", so both are sent to the server as "".
        if (StringUtils.isEmpty(channelId) || channelId.equals("0")) {
            channelId = "";
        }
        // userId must be non-null, because equals is called on it. A channel id equal to the user
        // id is also sent as "", the same as a missing channel.
        if (userId.equals(channelId)) {
            channelId = "";
        }
         final String finalChannelId = channelId;
        // The context must be an XBaseActivity, or this cast throws before any request is made and
        // the loading dialog stays open.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).checkLiveCanIn(userId, finalChannelId, guildId, intoWay, source),
                new Observer<CommonEntity<IntoLiveUtilsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<IntoLiveUtilsBean> entity) {
                        // The dialog is dismissed before branching, so the launchers' own
                        // cancleLoading calls find load_dialog already null and do nothing.
                        cancleLoading();
                        if (entity != null && entity.getData() != null) {
                            IntoLiveUtilsBean bean = entity.getData();
                            Log.i("当前返回值",bean.toString());
                            if(bean != null){
                                // A missing channel id becomes "", so the target screen receives
                                // an empty string under "channelId" instead of null.
                                if(bean.getChannelId()==null){
                                    bean.setChannelId("");
                                }
                            }
                            // The type is compared as a string. A value outside "1" to "5" matches
                            // no case, so nothing opens; the loading dialog has already been
                            // dismissed by this point.
                            switch (bean.getType()){
                                // Type "1" enters as a plain channel user. No anchor or class id
                                // is passed, and intoWay is passed on unchanged.
                                case "1":
                                    //进入频道
                                    inToChannelV1(mContext, bean.getGuildId(), bean.getChannelId(), UserInfoUtil.getUserInfo().getUid(), isFinishLast,isInLive,intoWay);
                                    break;
                                // Type "2" joins a live room as audience, and the response's
                                // sourceId becomes the "anchorId" extra.
                                case "2":
                                    //进入直播
                                    inLiveV1(mContext, bean.getGuildId(), bean.getChannelId(), UserInfoUtil.getUserInfo().getUid(), bean.getSourceId(), isFinishLast, isInLive,intoWay);
                                    break;
                                // Type "3" passes only when the user level is below 8 or exactly
                                // 11. For example, level 7 or 11 goes on to toOtherClassV1, while
                                // level 8, 9 or 12 shows a one-button notice that the user has no
                                // course permission.
                                case "3":
                                    //进入别人的课堂
                                    if (bean.getUserLevel() >= 8 && bean.getUserLevel() != 11) {
                                        // load_dialog is already null here, so this call has no
                                        // effect. The notice dialog that follows is independent of
                                        // it.
                                        cancleLoading();
                                        TipsDialog can_no_inclass_dialog = new TipsDialog(mContext);
                                        can_no_inclass_dialog.showListener("温馨提示", "您当前尚未拥有参与课程的权限，无法进入该子频道", "", "知道了", 1, new TipsDialog.TipsDialogListener() {
                                            @Override
                                            public void cancelClick() {
                                                // Both buttons of this single-button notice only
                                                // close it, so the user stays on the current screen.
                                                can_no_inclass_dialog.dismiss();
                                            }

                                            @Override
                                            public void sureClick() {
                                                can_no_inclass_dialog.dismiss();
                                            }
                                        });
                                    } else {
                                        // The response's sourceId is sent as the "classId" extra
                                        // for the student role.
                                        toOtherClassV1(mContext, bean.getGuildId(), bean.getChannelId(), UserInfoUtil.getUserInfo().getUid(), bean.getSourceId(), isFinishLast, isInLive,intoWay);
                                    }
                                    break;
                                // Type "4" means the user is live. A source of exactly "android"
                                // becomes true for inToLiveV1's isFinish argument, which shows
                                // only a blocking notice. Any other source, including an empty
                                // one, offers a way back to the live room.
                                case "4":
                                    if(!StringUtils.isEmpty(bean.getSource()) && bean.getSource().equals("android")){
                                        // isInLive from the caller is ignored in this case. Only
                                        // the source decides the blocking or the return dialog.
                                        inToLiveV1(mContext,bean.getGuildId(),bean.getChannelId(),UserInfoUtil.getUserInfo().getUid(),bean.getSourceId(),isFinishLast,true,intoWay);
                                    }else{
                                        inToLiveV1(mContext,bean.getGuildId(),bean.getChannelId(),UserInfoUtil.getUserInfo().getUid(),bean.getSourceId(),isFinishLast,false,intoWay);
                                    }
                                    break;
                                // Type "5" means the user is running a class. An "android" source
                                // reopens the user's own class as teacher, while other sources go
                                // to backToClassV1, which opens it in the student role with
                                // sourceId as classId.
                                case "5":
                                    if (bean.getSource().equals("android")) {
                                        inToClassV1(mContext, bean.getGuildId(), bean.getChannelId(), UserInfoUtil.getUserInfo().getUid(), isFinishLast, isInLive,intoWay);
                                    } else {
                                        backToClassV1(mContext, bean.getGuildId(), bean.getChannelId(), UserInfoUtil.getUserInfo().getUid(), bean.getSourceId(), isFinishLast, isInLive,intoWay);
                                    }
                                    break;
                            }
                        }
                    }

                    // Network or parse failures close the loading dialog and show the throwable's
                    // message as a toast. No launcher runs.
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
     * Same flow as V1IntoLive, with the same argument normalisation and type dispatch. The one
     * difference is type "2", which goes to inLiveV1ByTask so that lookTimeTotask reaches the live
     * screen. The other types drop lookTimeTotask.
     */
    public static void V1IntoLiveByTask(String lookTimeTotask, Context mContext, String userId, String channelId, String guildId,
                                        String intoWay, String source, boolean isInLive, boolean needCheckIsCanIn,boolean isFinishLast) {
        // Shares load_dialog with every other entry, so this returns while any other flow's check
        // is still pending.
        if (load_dialog != null && load_dialog.isShowing()) {
            return;
        }
        showLoading(mContext);
        // Same normalisation as V1IntoLive: "0", empty or equal to userId all become "".
        if (StringUtils.isEmpty(channelId) || channelId.equals("0")) {
            channelId = "";
        }
        if (userId.equals(channelId)) {
            channelId = "";
        }
        final String finalChannelId = channelId;
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).checkLiveCanIn(userId, finalChannelId, guildId, intoWay, source),
                new Observer<CommonEntity<IntoLiveUtilsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<IntoLiveUtilsBean> entity) {
                        // The dialog is closed before the switch so every case, including
                        // unmatched types, ends with no loading shown.
                        cancleLoading();
                        if (entity != null && entity.getData() != null) {
                            IntoLiveUtilsBean bean = entity.getData();
                            Log.i("当前返回值",bean.toString());
                            if(bean != null){
                                if(bean.getChannelId()==null){
                                    bean.setChannelId("");
                                }
                            }
                            // Same type codes as V1IntoLive. Only case "2" behaves differently.
                            switch (bean.getType()){
                                case "1":
                                    //进入频道
                                    inToChannelV1(mContext, bean.getGuildId(), bean.getChannelId(), UserInfoUtil.getUserInfo().getUid(), isFinishLast,isInLive,intoWay);
                                    break;
                                // Type "2" forwards lookTimeTotask so the live screen receives it
                                // as an extra.
                                case "2":
                                    //进入直播
                                    inLiveV1ByTask(lookTimeTotask,mContext, bean.getGuildId(), bean.getChannelId(), UserInfoUtil.getUserInfo().getUid(), bean.getSourceId(), isFinishLast, isInLive,intoWay);
                                    break;
                                case "3":
                                    //进入别人的课堂
                                    if (bean.getUserLevel() >= 8 && bean.getUserLevel() != 11) {
                                        cancleLoading();
                                        TipsDialog can_no_inclass_dialog = new TipsDialog(mContext);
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
                                        toOtherClassV1(mContext, bean.getGuildId(), bean.getChannelId(), UserInfoUtil.getUserInfo().getUid(), bean.getSourceId(), isFinishLast, isInLive,intoWay);
                                    }
                                    break;
                                // The "android" source again becomes inToLiveV1's isFinish,
                                // choosing a blocking notice over a return dialog.
                                case "4":
                                    if(!StringUtils.isEmpty(bean.getSource()) && bean.getSource().equals("android")){
                                        inToLiveV1(mContext,bean.getGuildId(),bean.getChannelId(),UserInfoUtil.getUserInfo().getUid(),bean.getSourceId(),isFinishLast,true,intoWay);
                                    }else{
                                        inToLiveV1(mContext,bean.getGuildId(),bean.getChannelId(),UserInfoUtil.getUserInfo().getUid(),bean.getSourceId(),isFinishLast,false,intoWay);
                                    }
                                    break;
                                // getSource must be non-null here, because equals is called on it
                                // without the empty check used in case "4".
                                case "5":
                                    if (bean.getSource().equals("android")) {
                                        inToClassV1(mContext, bean.getGuildId(), bean.getChannelId(), UserInfoUtil.getUserInfo().getUid(), isFinishLast, isInLive,intoWay);
                                    } else {
                                        backToClassV1(mContext, bean.getGuildId(), bean.getChannelId(), UserInfoUtil.getUserInfo().getUid(), bean.getSourceId(), isFinishLast, isInLive,intoWay);
                                    }
                                    break;
                            }
                        }
                    }

                    // Failures end the flow with a toast, the same way as in V1IntoLive.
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
     * Opens the live room as audience like inLiveV1, plus an extra "lookTimeTotask" string taken
     * from the by-task entry. isFinish is not read.
     */
    public static void inLiveV1ByTask(String lookTimeTotask, Context mContext, String targetGuildIdT, String channelId, String uid, String anchorId, boolean isFinishLast, boolean isFinish, String intoWay) {
        // Called first so the shared loading dialog is gone even when this launcher is invoked
        // directly, without a check chain.
        cancleLoading();
        LiveEventBusEntity eventBusEntity = new LiveEventBusEntity();
        // A "change" event is posted on the default EventBus before the new screen starts. Any
        // subscriber that reacts to it runs before NewLiveActivity is created.
        eventBusEntity.setTag("change");
        EventBus.getDefault().post(eventBusEntity);
        Intent intent = new Intent(mContext, NewLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("guildId", targetGuildIdT);
        bundle.putString("channelId", channelId);
        bundle.putString("userId", uid);
        bundle.putString("anchorId", anchorId);
        bundle.putString("inType", LIVE_TYPE_AUDIENCE);
        bundle.putString("intoWay",intoWay);
        bundle.putString("lookTimeTotask",lookTimeTotask);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        // The current activity is finished only after startActivity, so the new screen is already
        // requested when this one closes. It requires mContext to be an Activity.
        if (isFinishLast) {
            finishLast(mContext);
        }
    }


    /**
     * Opens the channel in the LIVE_TYPE_USER role with guild, channel, user and intoWay extras.
     * There is no anchor or class id, and isFinish is not read.
     */
    public static void inToChannelV1(Context mContext, String targetGuildIdT, String channelId,
                                   String uid, boolean isFinishLast, boolean isFinish, String intoWay) {
        cancleLoading();
        LiveEventBusEntity eventBusEntity = new LiveEventBusEntity();
        eventBusEntity.setTag("change");
        // Posts the same "change" event as the other direct launchers before starting the
        // activity.
        EventBus.getDefault().post(eventBusEntity);
        Intent intent = new Intent(mContext, NewLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("guildId", targetGuildIdT);
        bundle.putString("channelId", channelId);
        bundle.putString("userId", uid);
        bundle.putString("inType", LIVE_TYPE_USER);
        bundle.putString("intoWay",intoWay);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        if (isFinishLast) {
            finishLast(mContext);
        }
    }

    /**
     * Audience entry used by type "2": the anchorId extra names the broadcaster and intoWay is
     * carried through. It differs from inLive only by the added intoWay extra.
     */
    public static void inLiveV1(Context mContext, String targetGuildIdT, String channelId, String userId,
                                 String anchorId, boolean isFinishLast, boolean isFinish,String intoWay) {
        cancleLoading();
        LiveEventBusEntity eventBusEntity = new LiveEventBusEntity();
        eventBusEntity.setTag("change");
        EventBus.getDefault().post(eventBusEntity);
        Intent intent = new Intent(mContext, NewLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("guildId", targetGuildIdT);
        bundle.putString("channelId", channelId);
        bundle.putString("userId", userId);
        bundle.putString("anchorId", anchorId);
        bundle.putString("inType", LIVE_TYPE_AUDIENCE);
        bundle.putString("intoWay",intoWay);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        if (isFinishLast) {
            finishLast(mContext);
        }
    }

    /**
     * Asks whether to return to the class, using a two-button dialog with "否" and "返回课堂" (No /
     * Back to class). Only the confirm button launches NewLiveActivity, in the student role with
     * classId. Unlike the audience launchers, no "change" event is posted on this path.
     */
    public static void backToClassV1(Context mContext, String targetGuildIdT, String channelId, String uid,
                                 String classId, boolean isFinishLast, boolean isFinish,String intoWay) {
        cancleLoading();
        TipsDialog backToClassDialog = new TipsDialog(mContext);
        backToClassDialog.showListener("温馨提示", "当前账号正在开课,无法进入其他频道,是否回到课堂?", "否", "返回课堂", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                // Declining only closes the dialog. The loading dialog was already cleared above,
                // so the user stays put.
                backToClassDialog.dismiss();
            }

            @Override
            public void sureClick() {
                backToClassDialog.dismiss();
                //去别人的课堂模式
                Intent intent = new Intent(mContext, NewLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("guildId", targetGuildIdT);
                bundle.putString("channelId", channelId);
                bundle.putString("userId", uid);
                bundle.putString("inType", LIVE_TYPE_STUDENT);
                bundle.putString("classId", classId);
                bundle.putString("intoWay",intoWay);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                // finishLast runs only after confirmation, so declining never closes the current
                // screen.
                if (isFinishLast) {
                    finishLast(mContext);
                }
            }
        });
    }


    /**
     * Enters another user's class directly as student, with no dialog. It posts "change" and then
     * starts NewLiveActivity with classId and intoWay.
     */
    public static void toOtherClassV1(Context mContext, String targetGuildIdT, String channelId, String uid,
                               String classId, boolean isFinishLast, boolean isFinish,String intoWay) {
        cancleLoading();
        LiveEventBusEntity eventBusEntity = new LiveEventBusEntity();
        eventBusEntity.setTag("change");
        EventBus.getDefault().post(eventBusEntity);
        Intent intent = new Intent(mContext, NewLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("guildId", targetGuildIdT);
        bundle.putString("channelId", channelId);
        bundle.putString("userId", uid);
        bundle.putString("inType", LIVE_TYPE_STUDENT);
        bundle.putString("classId", classId);
        bundle.putString("intoWay",intoWay);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        if (isFinishLast) {
            finishLast(mContext);
        }
    }


    /**
     * Handles a user who is already live. When isFinish is true, a single-button notice says the
     * account is live and cannot enter other channels, and nothing is launched. Otherwise a
     * two-button dialog offers a return to the live room as audience.
     */
    public static void inToLiveV1(Context mContext, String targetGuildIdT, String channelId, String uid,
                                 String anchorId, boolean isFinishLast, boolean isFinish,String intoWay) {
        cancleLoading();
        // In both dispatchers, isFinish here is true only when the server's source was "android".
        if(isFinish){
            TipsDialog tipsDialog = new TipsDialog(mContext);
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
            // This return keeps the blocking path from also building the return dialog below.
            return;
        }
        TipsDialog backToLiveDialog = new TipsDialog(mContext);
        // Declining leaves the user where they are. Confirming posts "change" and opens the live
        // room with the anchorId extra.
        backToLiveDialog.showListener("温馨提示", "当前账号正在直播,,是否回到直播?", "否", "返回直播间", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                backToLiveDialog.dismiss();
            }

            @Override
            public void sureClick() {
                backToLiveDialog.dismiss();
                LiveEventBusEntity eventBusEntity = new LiveEventBusEntity();
                eventBusEntity.setTag("change");
                EventBus.getDefault().post(eventBusEntity);
                Intent intent = new Intent(mContext, NewLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("guildId", targetGuildIdT);
                bundle.putString("channelId", channelId);
                bundle.putString("userId", uid);
                bundle.putString("anchorId", anchorId);
                bundle.putString("inType", LIVE_TYPE_AUDIENCE);
                bundle.putString("intoWay",intoWay);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                // The previous screen closes only if the user confirmed, and only when the caller
                // asked for it.
                if (isFinishLast) {
                    finishLast(mContext);
                }
            }
        });
    }


    /**
     * Asks whether to return to the user's own class. On confirm it opens NewLiveActivity as
     * LIVE_TYPE_TEACHER without a classId extra. No "change" event is posted.
     */
    public static void inToClassV1(Context mContext, String targetGuildIdT, String channelId, String uid,
                                     boolean isFinishLast, boolean isFinish,String intoWay) {
        cancleLoading();
        TipsDialog backToClassDialog = new TipsDialog(mContext);
        backToClassDialog.showListener("温馨提示", "当前账号正在开课,无法进入其他频道,是否回到课堂?", "否", "返回课堂", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                backToClassDialog.dismiss();
            }

            @Override
            public void sureClick() {
                backToClassDialog.dismiss();
                //去自己的课堂模式
                Intent intent = new Intent(mContext, NewLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("guildId", targetGuildIdT);
                bundle.putString("channelId", channelId);
                bundle.putString("userId", uid);
                bundle.putString("inType", LIVE_TYPE_TEACHER);
                bundle.putString("intoWay",intoWay);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                if (isFinishLast) {
                    finishLast(mContext);
                }
            }
        });
    }




    /**
     * Entry for a tap that targets a guild and an optional sub-channel (gotoId). It starts the
     * multi-step chain with the guild ban check. Each later step is reached only from the previous
     * step's success branch, and the loading dialog stays visible from here until a final launcher
     * or a failure branch dismisses it.
     */
    public static void ClickInToLive(Context mContext, String targetGuildIdT, String gotoId, String uid,
                              boolean isFinishLast, boolean needCheckIsCanIn,boolean isFinish) {
        if (load_dialog != null && load_dialog.isShowing()) {
            return;
        }
        // The entry route is recorded on the LiveManager singleton before any request. Elsewhere
        // in this class the PC and follow entries set "1" and "2".
        LiveManager.getInstance().setIntoWay("0");
        showLoading(mContext);
        // targetGuildIdT must be non-null for the equals check two statements below. gotoId may be
        // null, since StringUtils.isEmpty guards it first.
        if (StringUtils.isEmpty(gotoId) || gotoId.equals("0")) {
            gotoId = "";
        }
        if (targetGuildIdT.equals(gotoId)) {
            gotoId = "";
        }//防止传入频道就是公会
        final String finalGotoId = gotoId;
        // Step 1 asks isProhibition with "3" (the Prohibition_Guild value) and an empty second
        // argument for the guild plus target channel.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isProhibition("3", "", targetGuildIdT, uid, finalGotoId),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        if (entity != null) {
                            String isBann = entity.getData();
                            if (!StringUtils.isEmpty(isBann)) {
                                // "0" moves to the user ban check, "1" ends with a guild-banned
                                // toast, and "2" ends silently. Any other non-empty value matches
                                // no case, so no further request is made from here.
                                switch (isBann) {
                                    case "0":
                                        checkUserProhibition(mContext, targetGuildIdT, finalGotoId, uid, isFinishLast,needCheckIsCanIn,isFinish);
                                        break;
                                    case "1":
                                        cancleLoading();
                                        XToastUtil.showToast("公会被封禁");
                                        break;
                                    case "2":
                                        cancleLoading();
                                        break;
                                }
                            } else {
                                // An empty result and a null envelope both stop the chain with
                                // only a log line and no toast.
                                cancleLoading();
                                Log.i("InToLiveUtils", "isProhibitionGuild2级返回值为空");
                            }
                        } else {
                            cancleLoading();
                            Log.i("InToLiveUtils", "isProhibitionGuild返回值为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends the chain with the throwable's message as a toast.
                        cancleLoading();
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //2.检验当前用户个人是否被禁止
    public static void checkUserProhibition(Context mContext, String targetGuildIdT, String gotoId, String uid, boolean isFinishLast, boolean isNeedCheckIsCanIn,boolean isFinish) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isProhibition("1", "", targetGuildIdT, uid, gotoId),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        if (entity != null) {
                            String isBan = entity.getData();
                            if (!StringUtils.isEmpty(isBan)) {
                                switch (isBan) {
                                    //跳下一步
                                    case "0":
                                        if (!StringUtils.isEmpty(gotoId)) {
                                            //3.校验后台私有表启动的校验
                                            checkUserCanIn(mContext, targetGuildIdT, gotoId, uid, isFinishLast,isNeedCheckIsCanIn,isFinish);
                                        } else {
                                            checkUserSelf(mContext, targetGuildIdT, gotoId, uid, isFinishLast,isNeedCheckIsCanIn,isFinish);
                                        }
                                        break;
                                    // "1" and "2" both end the chain with a toast. Only "2" is
                                    // worded as a guild ban of this user.
                                    case "1":
                                        // Each stopping branch must dismiss the shared dialog, or
                                        // later taps on any entry would be ignored by the busy
                                        // guard.
                                        cancleLoading();
                                        XToastUtil.showToast("返回值错误");
                                        break;
                                    case "2":
                                        cancleLoading();
                                        XToastUtil.showToast("您已经被公会封禁,无法进入");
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


    //3.校验后台私有表权限
    public static void checkUserCanIn(Context mContext, String targetGuildIdT, String gotoId, String uid, boolean isFinishLast,boolean isNeedCheckIsCanIn,boolean isFinish) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isProhibition("4", "", targetGuildIdT, uid, gotoId),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        if (entity != null) {
                            String data = entity.getData();
                            if (!StringUtils.isEmpty(data)) {
                                switch (data) {
                                    case "0":
                                        cancleLoading();
                                        XToastUtil.showToast("您没有权限进入该频道");
                                        break;
                                    default:
                                        checkUserSelf(mContext,targetGuildIdT,gotoId,uid,isFinishLast,isNeedCheckIsCanIn,isFinish);
                                        break;
                                }
                            } else {
                                // An empty or missing result stops the chain with a log line that
                                // reuses step 2's wording.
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

    //4.校验用户自己状态
    public static void checkUserSelf(Context mContext, String targetGuildIdT, String gotoId, String uid, boolean isFinishLast,boolean needCheck,boolean isFinish) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isLive(),
                new Observer<CommonEntity<MyORLiveEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<MyORLiveEntity> entity) {
                        if (entity != null) {
                            MyORLiveEntity liveEntity = entity.getData();
                            if (liveEntity != null) {
                                // The switch reads an int from isLive(). A value other than 0, 1
                                // or 2 hits the empty default and makes no further call.
                                switch (liveEntity.isLive()) {
                                    case 0:
                                        // With needCheck off, the guild is not inspected here and
                                        // checkGoHomeOrReception picks a channel. With it on, an
                                        // empty gotoId triggers the guild setting check, and a
                                        // non-empty gotoId goes straight to the channel status.
                                        if(needCheck){
                                            if(StringUtils.isEmpty(gotoId)){
                                                // Because this branch runs only when gotoId is
                                                // empty, getGuildSetting always receives an empty
                                                // channel id from here.
                                                BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getGuildSetting(targetGuildIdT, gotoId),
                                                        new Observer<CommonEntity<LiveingSetEntity>>() {
                                                            @Override
                                                            public void onSubscribe(Disposable d) {

                                                            }

                                                            @Override
                                                            public void onNext(CommonEntity<LiveingSetEntity> entity) {
                                                                if(entity != null){
                                                                    LiveingSetEntity setEntity = entity.getData();
                                                                    if(setEntity != null){
                                                                        // The role check is needed only when both setting
                                                                        // flags are exactly 1. For example,
                                                                        // memberRestriction 1 with forbidUpper 0 skips it
                                                                        // and goes straight to checkChannelStatus.
                                                                        if(setEntity.getMemberRestriction()==1 && setEntity.getForbidUpper()==1){
                                                                            //禁止进入并且禁止上麦,需要身份判断
                                                                            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).roleValidation(uid,targetGuildIdT,gotoId),
                                                                                    new Observer<CommonEntity<Integer>>() {
                                                                                        @Override
                                                                                        public void onSubscribe(Disposable d) {

                                                                                        }

                                                                                        @Override
                                                                                        public void onNext(CommonEntity<Integer> entity) {
                                                                                            if(entity != null){
                                                                                                // A null level is treated as 0, and 0 is below 8, so
                                                                                                // a missing level is allowed in.
                                                                                                Integer ref_level = entity.getData();
                                                                                                if(ref_level==null){
                                                                                                    ref_level = 0;
                                                                                                }
                                                                                                // Same threshold as the class entry: level 11 or any
                                                                                                // level under 8 continues, so 5 and 11 pass while 8
                                                                                                // and 10 are refused with a no-permission toast.
                                                                                                if(ref_level==11||ref_level<8){
                                                                                                   checkChannelStatus(mContext,targetGuildIdT,gotoId+"",uid,isFinishLast,isFinish);
                                                                                                }else{
                                                                                                    cancleLoading();
                                                                                                    XToastUtil.showToast("您没有权限进入该频道");
                                                                                                }
                                                                                            }else{
                                                                                                // A null envelope from roleValidation stops the
                                                                                                // chain with its own toast text.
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
                                                                        }else{
                                                                            checkChannelStatus(mContext,targetGuildIdT,gotoId+"",uid,isFinishLast,isFinish);
                                                                        }
                                                                    }else{
                                                                        // A missing setting object is handled as an
                                                                        // unrestricted guild and moves straight to the
                                                                        // channel status.
                                                                        checkChannelStatus(mContext,targetGuildIdT,gotoId+"",uid,isFinishLast,isFinish);
                                                                    }
                                                                }else{
                                                                    // A null envelope for the guild setting ends the
                                                                    // chain with a generic system error toast.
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
                                            }else{
                                                checkChannelStatus(mContext,targetGuildIdT,gotoId+"",uid,isFinishLast,isFinish);
                                            }
                                        }else{
                                        //跳公会,查下一级
                                        checkGoHomeOrReception(mContext, targetGuildIdT, gotoId, uid, isFinishLast,isFinish);
                                        }
                                    break;
                                    // The user is currently live. An "android" source becomes
                                    // inToLive's isFinish, which shows a blocking notice, while
                                    // other sources offer to return to that live room. The room
                                    // ids come from liveEntity, not from the tap target.
                                    case 1:
                                        if (!StringUtils.isEmpty(liveEntity.getSource()) && liveEntity.getSource().equals("android")) {
                                            inToLive(mContext, liveEntity.getGuildId(), liveEntity.getChannelId(), uid, liveEntity.getAnchorId(), isFinishLast, true);
                                        } else {
                                            inToLive(mContext, liveEntity.getGuildId(), liveEntity.getChannelId(), uid, liveEntity.getAnchorId(), isFinishLast, false);
                                        }
                                        break;
                                    // The user is in a class. getSource must be non-null here. An
                                    // "android" source reopens the user's own class as teacher,
                                    // and any other source joins it as student with sourceId as
                                    // classId.
                                    case 2:
                                        if (liveEntity.getSource().equals("android")) {
                                            inToClass(mContext, liveEntity.getGuildId(), liveEntity.getChannelId(), uid, isFinishLast, isFinish);
                                        } else {
                                            toOtherClass(mContext, liveEntity.getGuildId(), liveEntity.getChannelId(), uid, liveEntity.getSourceId(), isFinishLast, isFinish);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // A null data object stops the chain after dismissing the dialog,
                                // logging under a different tag from the other branches.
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
    /**
     * Same logic as inToLiveV1 but without the intoWay extra, for the ClickInToLive chain, which
     * stores the route on LiveManager instead.
     */
    public static void inToLive(Context mContext, String targetGuildIdT, String channelId, String uid,
                                 String anchorId, boolean isFinishLast, boolean isFinish) {
        cancleLoading();
        // True only when checkUserSelf saw an "android" source. The user then gets a notice and no
        // launch.
        if(isFinish){
            TipsDialog tipsDialog = new TipsDialog(mContext);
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
            return;
        }
        // Confirming posts "change" and opens the live room as audience. Declining only closes the
        // dialog.
        TipsDialog backToLiveDialog = new TipsDialog(mContext);
        backToLiveDialog.showListener("温馨提示", "当前账号正在直播,,是否回到直播?", "否", "返回直播间", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                backToLiveDialog.dismiss();
            }

            @Override
            public void sureClick() {
                backToLiveDialog.dismiss();
                LiveEventBusEntity eventBusEntity = new LiveEventBusEntity();
                eventBusEntity.setTag("change");
                EventBus.getDefault().post(eventBusEntity);
                Intent intent = new Intent(mContext, NewLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("guildId", targetGuildIdT);
                bundle.putString("channelId", channelId);
                bundle.putString("userId", uid);
                bundle.putString("anchorId", anchorId);
                bundle.putString("inType", LIVE_TYPE_AUDIENCE);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                if (isFinishLast) {
                    finishLast(mContext);
                }
            }
        });
    }
    /**
     * Direct audience launch with no dialog, used when the final channel check finds a live
     * broadcast. isFinish is not read.
     */
    public static void inLive(Context mContext, String targetGuildIdT, String channelId, String uid,
                                 String anchorId, boolean isFinishLast, boolean isFinish) {
        cancleLoading();
        // The "change" event goes out before the activity starts, the same order as the other
        // audience launchers.
        LiveEventBusEntity eventBusEntity = new LiveEventBusEntity();
        eventBusEntity.setTag("change");
        EventBus.getDefault().post(eventBusEntity);
        Intent intent = new Intent(mContext, NewLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("guildId", targetGuildIdT);
        bundle.putString("channelId", channelId);
        bundle.putString("userId", uid);
        bundle.putString("anchorId", anchorId);
        bundle.putString("inType", LIVE_TYPE_AUDIENCE);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        if (isFinishLast) {
            finishLast(mContext);
        }
    }
    /**
     * Same confirm-to-return dialog as inToClassV1, for the ClickInToLive chain. It opens the
     * teacher role with no intoWay extra.
     */
    public static void inToClass(Context mContext, String targetGuildIdT, String channelId, String uid,
                                 boolean isFinishLast, boolean isFinish) {
        cancleLoading();
        TipsDialog backToClassDialog = new TipsDialog(mContext);
        backToClassDialog.showListener("温馨提示", "当前账号正在开课,无法进入其他频道,是否回到课堂?", "否", "返回课堂", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                backToClassDialog.dismiss();
            }

            @Override
            public void sureClick() {
                backToClassDialog.dismiss();
                //去自己的课堂模式
                Intent intent = new Intent(mContext, NewLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("guildId", targetGuildIdT);
                bundle.putString("channelId", channelId);
                bundle.putString("userId", uid);
                bundle.putString("inType", LIVE_TYPE_TEACHER);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                if (isFinishLast) {
                    finishLast(mContext);
                }
            }
        });
    }
    /**
     * Joins another user's class as student with the given classId and no dialog. It is the final
     * step after getUserLevel, and the direct path for the PC and follow entries.
     */
    public static void toOtherClass(Context mContext, String targetGuildIdT, String channelId, String uid,
                               String classId, boolean isFinishLast, boolean isFinish) {
        cancleLoading();
        LiveEventBusEntity eventBusEntity = new LiveEventBusEntity();
        eventBusEntity.setTag("change");
        EventBus.getDefault().post(eventBusEntity);
        Intent intent = new Intent(mContext, NewLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("guildId", targetGuildIdT);
        bundle.putString("channelId", channelId);
        bundle.putString("userId", uid);
        bundle.putString("inType", LIVE_TYPE_STUDENT);
        bundle.putString("classId", classId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        if (isFinishLast) {
            finishLast(mContext);
        }
    }
    /**
     * Level gate for class channels in the ClickInToLive chain. It asks roleValidation for the
     * user's level in the guild and channel, then either refuses with a notice or calls
     * toOtherClass with sourceId as the classId.
     */
    public static void getUserLevel(Context mContext, String targetGuildIdT, String gotoId, String uid, String sourceId, boolean isFinishLast, boolean isFinish) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).roleValidation(uid, targetGuildIdT, gotoId),
                new Observer<CommonEntity<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Integer> entity) {
                        // Here a null level stops with a "权限验证失败" (permission check failed) toast,
                        // whereas the guild setting branch in checkUserSelf treats a null level as
                        // 0.
                        if (entity != null && entity.getData() != null) {
                            Integer level = entity.getData();
                            // For example, level 9 gets the single-button refusal, while level 11
                            // or level 2 joins the class as student.
                            if (level >= 8 && level != 11) {
                                // The refusal path must dismiss the loading dialog itself, because
                                // no launcher runs.
                                cancleLoading();
                                TipsDialog can_no_inclass_dialog = new TipsDialog(mContext);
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
                                // On this path toOtherClass does the dismissal, as its first step.
                                toOtherClass(mContext, targetGuildIdT, gotoId, uid, sourceId, isFinishLast, isFinish);
                            }
                        } else {
                            cancleLoading();
                            XToastUtil.showToast("权限验证失败");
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
     * Plain channel entry for the ClickInToLive, PC and follow flows. gotoId is stored under
     * "channelId", and an empty value is passed through as is.
     */
    public static void inToChannel(Context mContext, String targetGuildIdT, String gotoId, String uid, boolean isFinishLast, boolean isFinish) {
        cancleLoading();
        LiveEventBusEntity eventBusEntity = new LiveEventBusEntity();
        eventBusEntity.setTag("change");
        EventBus.getDefault().post(eventBusEntity);
        Intent intent = new Intent(mContext, NewLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("guildId", targetGuildIdT);
        bundle.putString("channelId", gotoId);
        bundle.putString("userId", uid);
        bundle.putString("inType", LIVE_TYPE_USER);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        if (isFinishLast) {
            finishLast(mContext);
        }
    }

    //5.校验公会是否有下一级频道
    public static void checkGoHomeOrReception(Context mContext, String targetGuildIdT, String gotoId, String uid, boolean isFinishLast, boolean isFinish) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isReceiveByGuildId(uid, targetGuildIdT),
                new Observer<CommonEntity<CheckSonEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<CheckSonEntity> entity) {
                        if (entity != null) {
                            CheckSonEntity checkSonEntity = entity.getData();
                            if (checkSonEntity != null) {
                                //去下一个频道
                                checkChannelStatus(mContext, targetGuildIdT, checkSonEntity.getId()+"", uid, isFinishLast,isFinish);
                            } else {
                                // A null data object still continues the chain rather than
                                // stopping it.
                                checkChannelStatus(mContext, targetGuildIdT, "", uid, isFinishLast,isFinish);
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

    //6.校验最后一级频道开播状态
    public static void checkChannelStatus(Context mContext, String targetGuildIdT, String gotoId, String uid, boolean isFinishLast, boolean isFinish) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).check(targetGuildIdT, gotoId),
                new Observer<CommonEntity<ChannelORLiveEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<ChannelORLiveEntity> entity) {
                        if (entity != null) {
                            ChannelORLiveEntity channelORLiveBean = entity.getData();
                            if (channelORLiveBean != null) {
                                // The live state is checked before the course flag, so a channel
                                // reported as both live and a course opens as a live room.
                                if (channelORLiveBean.isLive()) {
                                    //进入直播间
                                    inLive(mContext, targetGuildIdT, gotoId, uid, channelORLiveBean.getAnchorId(), isFinishLast, isFinish);
                                } else {
                                    if (channelORLiveBean.getIsCourse()) {
                                        //进入他人课堂模式
                                        getUserLevel(mContext, targetGuildIdT, gotoId, uid, channelORLiveBean.getAttendId(), isFinishLast, isFinish);
                                    } else {
                                        //进入频道模式
                                        inToChannel(mContext, targetGuildIdT, gotoId, uid, isFinishLast, isFinish);
                                    }
                                }
                            } else {
                                // A null data object ends the flow with only a log line after
                                // closing the dialog.
                                cancleLoading();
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


    /**
     * 作用:通过PC端进入当前频道
     */
    public static void inTochanelByPc(Context mContext, String targetGuildIdT, String targetChannelId,String myUserId) {
        LiveManager.getInstance().setIntoWay("1");
        showLoading(mContext);
        // Only "0" is cleared here. An empty string already means no channel and is sent
        // unchanged.
        if(targetChannelId.equals("0")){
            targetChannelId = "";
        }
        String finalTargetChannelId = targetChannelId;
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).check(targetGuildIdT, targetChannelId),
                new Observer<CommonEntity<ChannelORLiveEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<ChannelORLiveEntity> entity) {
                        if (entity != null) {
                            ChannelORLiveEntity channelORLiveBean = entity.getData();
                            if (channelORLiveBean != null) {
                                // Same live-first branching as checkChannelStatus, but every
                                // launcher gets isFinishLast false, so the calling screen stays
                                // open underneath.
                                if (channelORLiveBean.isLive()) {
                                    //进入直播间
                                    inLive(mContext, targetGuildIdT, finalTargetChannelId, myUserId, channelORLiveBean.getAnchorId(), false, false);
                                } else {
                                    // Course channels open directly as student with attendId as
                                    // classId, without the level gate used by checkChannelStatus.
                                    if (channelORLiveBean.getIsCourse()) {
                                        //进入他人课堂模式
                                        toOtherClass(mContext, targetGuildIdT, finalTargetChannelId, myUserId, channelORLiveBean.getAttendId(), false, false);
                                    } else {
                                        //进入频道模式
                                        inToChannel(mContext, targetGuildIdT, finalTargetChannelId, myUserId, false, false);
                                    }
                                }
                            } else {
                                cancleLoading();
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

    /**
     * 作用:通过关注页,进入子频道
     */
    public static void inTochanelByFollow(Context mContext, String targetGuildIdT, String targetChannelId, String myUserId) {
        LiveManager.getInstance().setIntoWay("2");
        showLoading(mContext);
        if(targetChannelId.equals("0")){
            targetChannelId = "";
        }
        String finalTargetChannelId = targetChannelId;
        // The normalised copy is sent, so a "0" channel id is checked as the guild itself.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).check(targetGuildIdT, finalTargetChannelId),
                new Observer<CommonEntity<ChannelORLiveEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<ChannelORLiveEntity> entity) {
                        if (entity != null) {
                            ChannelORLiveEntity channelORLiveBean = entity.getData();
                            if (channelORLiveBean != null) {
                                if (channelORLiveBean.isLive()) {
                                    //进入直播间
                                    inLive(mContext, targetGuildIdT, finalTargetChannelId, myUserId, channelORLiveBean.getAnchorId(), false, false);
                                } else {
                                    // As in the PC entry, a course channel skips the level check
                                    // and opens the student role directly.
                                    if (channelORLiveBean.getIsCourse()) {
                                        //进入他人课堂模式
                                        toOtherClass(mContext, targetGuildIdT, finalTargetChannelId, myUserId, channelORLiveBean.getAttendId(), false, false);
                                    } else {
                                        //进入频道模式
                                        inToChannel(mContext, targetGuildIdT, finalTargetChannelId, myUserId, false, false);
                                    }
                                }
                            } else {
                                cancleLoading();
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



    /**
     * Creates a new loading dialog and shows it. The reference is stored in load_dialog so that
     * the busy guards and cancleLoading can find it.
     */
    public static void showLoading(Context mContext) {
        load_dialog = CustomDialogUtil.showLoadDialog(mContext, "加载中");
        load_dialog.show();
    }

    /**
     * Dismisses the dialog and clears the reference. Clearing it is what lets the next entry pass
     * its busy guard, and it makes later calls in the same flow do nothing.
     */
    public static void cancleLoading() {
        if (load_dialog != null) {
            load_dialog.dismiss();
            load_dialog = null;
        }
    }

    /**
     * mContext must be an Activity, or this cast throws. It is called after startActivity or
     * inside a confirm button, so the current screen closes only once the next one has been
     * requested.
     */
    public static void finishLast(Context mContext) {
        ((Activity) mContext).finish();
    }
}
