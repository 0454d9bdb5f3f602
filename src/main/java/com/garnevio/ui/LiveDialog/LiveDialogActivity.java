/*
 * Shows a live-broadcast notice as a window pinned to the bottom 60% of the screen. initView
 * decodes the message from the data extra and keeps it in liveMessageEntity1. The cancel button
 * posts a LiveDyFinishBean with the message's guild and channel ids over EventBus and finishes,
 * while the watch button hands those ids to InToLiveUtils. isLive and checkIsLive form a chain:
 * the account status check calls the room check only for status 0, and the room check either opens
 * LiveActivity as a guest or reports a closed room.
 */
package com.garnevio.ui.LiveDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.elvatra.yychat.service.LiveMessageEntity;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.garnevio.R;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.ChannelORLiveEntity;
import com.garnevio.entity.MyORLiveEntity;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.channel.live.LiveActivity;
import com.garnevio.ui.newlive.data.LiveDyFinishBean;
import com.garnevio.utils.InToLiveUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveDialogActivity extends BaseActivity<LiveDialogPresenter>implements LiveDialogView {


    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvAgree;
    /**
     * Decoded message set in initView. Both click handlers and both server checks read its guildId
     * and channelId, so it must be set before any of them runs.
     */
    private LiveMessageEntity liveMessageEntity1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        Window window = this.getWindow();
        // Zeroing the decor padding keeps the layout from being inset inside the window, so the
        // full-width setting below spans the display.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
        // The height is 60% of the display height, truncated to an int: a 2000 px tall display
        // gives a 1200 px window.
        lp.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6

        lp.gravity = Gravity.BOTTOM;// 可以根据需要改变显示的位置
        getWindow().setDimAmount(0.3F);//0~1 对话框以外的全黑 1到0 逐渐透明至完全。
        // Changes to lp take effect only when they are written back here, after every field has
        // been set.
        window.setAttributes(lp);

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_live_notice;
    }

    @Override
    protected LiveDialogPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvCancel = findViewById(R.id.tvCancel);
        tvAgree = findViewById(R.id.tvSure);

        // The extra is a JSON object whose content field holds a second JSON string, so decoding
        // takes two passes: org.json reads the wrapper and Jackson reads the LiveMessageEntity.
        String data = getIntent().getStringExtra("data");

        try {
            JSONObject jsonObject = new JSONObject(data);
            String content = jsonObject.getString("content");
            liveMessageEntity1 = XJsonUtils.getObjectMapper().readValue(content, LiveMessageEntity.class);
            // The texts are replaced only when both parse steps succeed. On any parse error the
            // layout's own texts stay and liveMessageEntity1 remains unset.
            tvTitle.setText("提示");
            tvAgree.setText("去观看");
            tvContent.setText(liveMessageEntity1.content);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells subscribers which guild and channel notice was dismissed, then closes the
                // dialog.
                EventBus.getDefault().post(new LiveDyFinishBean(liveMessageEntity1.guildId, liveMessageEntity1.channelId));

                finish();
            }
        });


        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entry is attempted only when a channel id is present and differs from the guild
                // id. Otherwise the tap does nothing and the dialog stays open.
                if (!TextUtils.isEmpty(liveMessageEntity1.channelId)
                        && !liveMessageEntity1.guildId.equals(liveMessageEntity1.channelId)) {

                    // The string and boolean arguments are passed to InToLiveUtils as they stand,
                    // and the dialog is not finished here.
                    InToLiveUtils.V1IntoLive(mContext, liveMessageEntity1.guildId, liveMessageEntity1.channelId, "1", "0", "", false, false, false);

                }
            }
        });
    }

    /**
     * 判断当前登录账号是否直播
     */
    public void isLive() {
        // mContext must be an XBaseActivity for this request helper. Status 0 continues to the
        // room check, 1 (broadcasting) and 2 (in class) only show a toast, and any other value
        // does nothing.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).isLive(), new Observer<CommonEntity<MyORLiveEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<MyORLiveEntity> myORLiveEntity) {
                if (myORLiveEntity.getData().isLive() == 0) {
                    checkIsLive();
                } else if (myORLiveEntity.getData().isLive() == 1) {
                    XToastUtil.showError("当前账号正在直播,无法进入其他直播间");
                } else if (myORLiveEntity.getData().isLive() == 2) {
                    XToastUtil.showError("当前账号正在上课,无法进入其他直播间");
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
     * 进入直播间前判断直播间状态
     */
    public void checkIsLive() {
        // Asks the server whether the notice's room is still live, using the same guild and
        // channel ids as the buttons.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(ApiChannel.class).check(liveMessageEntity1.guildId, liveMessageEntity1.channelId), new Observer<CommonEntity<ChannelORLiveEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<ChannelORLiveEntity> liveEntityCommonEntity) {
                        if (liveEntityCommonEntity.getData().isLive()) {
                            // Any room held by LiveRoomManage is closed before the guest
                            // LiveActivity starts.
                            LiveRoomManage.getInstance().close();
                            Intent i = new Intent(mContext, LiveActivity.class);
                            i.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.LIVE_GUEST);
                            // Channel and guild ids come from the notice, and room and anchor ids
                            // come from the server check. Each is turned into a string by
                            // appending an empty string, so a null value becomes the text null.
                            i.putExtra("INTENT_KEY_ID", liveMessageEntity1.channelId + "");
                            i.putExtra("LIVE_ROOM_ID", liveEntityCommonEntity.getData().getRoomId() + ""); //直播间ID
                            i.putExtra("INTENT_KEY_ANCHOR_ID", liveEntityCommonEntity.getData().getAnchorId() + "");//主播ID
                            i.putExtra("INTENT_KEY_CHANNEL_ID", liveMessageEntity1.channelId + "");//频道ID
                            i.putExtra("GUILD_ID", liveMessageEntity1.guildId + "");//公会ID
                            i.putExtra("isSon", liveMessageEntity1.channelId + "");//是否子频道
                            mContext.startActivity(i);
                        } else {
                            // A closed room shows a toast and also broadcasts the plain string
                            // event live_stop_error to any subscriber.
                            XToastUtil.showError("对不起，该直播间已经关闭");
                            EventBus.getDefault().post("live_stop_error");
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
