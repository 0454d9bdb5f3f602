/*
 * Screen for publishing a group broadcast, either sent once or repeated for a given duration at a
 * given frequency. The two option rows switch broadcastType and show or hide the duration and
 * frequency inputs. Choosing the repeated option queries the group's broadcasts to decide whether
 * the publish button sends a broadcast or closes the current user's one. Publishing validates
 * input, finishes the screen and posts the request through BaseApi with the user's profile from
 * YChatApp. Closing deletes the broadcast and then runs the query again to refresh the button
 * label. The presenter is empty, so every network call is made here directly.
 */
package com.elvatra.yychat.ui.groupBroadCast;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.GroupBroadcastList;
import com.elvatra.yychat.utils.db.GroupIdUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.UUID;

public class GroupBroadCastActivity extends BaseActivity<GroupBroadCastPresenter> implements GroupBroadCastView {

    private LinearLayout lineImmediate;
    private TextView tvImmediate;
    private ImageView imgImmediate;
    private LinearLayout lineAutomatic;
    private TextView tvAutomatic;
    private ImageView imgAutomatic;
    private LinearLayout lineDuration;
    private EditText editDuration;
    private LinearLayout lineFrequency;
    private EditText editFrequency;
    private EditText edContent;
    private TextView tvPublish;
    //群组id
    private String groupId;
    //广播类型 1=立即广播 2=多场广播
    private int broadcastType = 1;
    //群广播间 最低频率
    private int broadcastInterval;
    private CountDownTimer countDownTimer;


    @Override
    protected int getLayout() {
        return R.layout.activity_group_broadcast;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        lineImmediate = (LinearLayout) findViewById(R.id.line_immediate);
        tvImmediate = (TextView) findViewById(R.id.tv_immediate);
        imgImmediate = (ImageView) findViewById(R.id.img_immediate);
        lineAutomatic = (LinearLayout) findViewById(R.id.line_automatic);
        tvAutomatic = (TextView) findViewById(R.id.tv_automatic);
        imgAutomatic = (ImageView) findViewById(R.id.img_automatic);
        lineDuration = (LinearLayout) findViewById(R.id.line_duration);
        editDuration = (EditText) findViewById(R.id.ed_duration);
        lineFrequency = (LinearLayout) findViewById(R.id.line_frequency);
        editFrequency = (EditText) findViewById(R.id.edit_frequency);
        edContent = (EditText) findViewById(R.id.ed_content);
        tvPublish = (TextView) findViewById(R.id.tv_publish);

        // Both values come from the launching intent; a missing interval defaults to 0, so any
        // frequency of 0 or more passes the minimum check.
        groupId = getIntent().getStringExtra("groupId");
        broadcastInterval = getIntent().getIntExtra("broadcastInterval", 0);


    }

    @Override
    protected void initListener() {
        lineImmediate.setOnClickListener(this);
        lineAutomatic.setOnClickListener(this);
        tvPublish.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Immediate mode highlights its row, hides the duration and frequency inputs and sets type
        // 1; the other branch mirrors this for type 2.
        if (v.getId() == R.id.line_immediate) {
            tvImmediate.setTextColor(Color.parseColor("#0B59FF"));
            imgImmediate.setVisibility(View.VISIBLE);
            tvAutomatic.setTextColor(Color.parseColor("#1D1D1D"));
            imgAutomatic.setVisibility(View.INVISIBLE);
            // Switching back here does not reset the publish label, so a label set to close by an
            // earlier query still routes the next click to deletion.
            lineDuration.setVisibility(View.GONE);
            lineFrequency.setVisibility(View.GONE);
            broadcastType = 1;

        } else if (v.getId() == R.id.line_automatic) {
            tvImmediate.setTextColor(Color.parseColor("#1D1D1D"));
            imgImmediate.setVisibility(View.INVISIBLE);
            tvAutomatic.setTextColor(Color.parseColor("#0B59FF"));
            imgAutomatic.setVisibility(View.VISIBLE);
            lineDuration.setVisibility(View.VISIBLE);
            lineFrequency.setVisibility(View.VISIBLE);
            broadcastType = 2;
            // The server is queried only when the repeated mode is chosen, because that is the
            // only mode in which the label can become the close action.
            getgroupBroadCast();
        } else if (v.getId() == R.id.tv_publish) {
            // The button text itself is the state flag; it must match exactly the string set in
            // getgroupBroadCast.
            if (tvPublish.getText().toString().equals("关闭广播")) {
                deleteUserGroupBroadcast();
            } else {
                String duration = editDuration.getText().toString().trim();
                String frequency = editFrequency.getText().toString().trim();
                String content = edContent.getText().toString().trim();
                // Checks run in order, and only the first failing one shows a toast. For example,
                // with broadcastInterval 30, duration "10" and frequency "20", duration passes and
                // the frequency check reports the 30-second minimum.
                if (!(broadcastType == 1)) {
                    // isInt rejects non-numeric text and values beyond int range, so "3000000000"
                    // is treated like an empty entry.
                    if (duration.length() == 0 || !isInt(duration)) {
                        XToastUtil.showToast("请输入广播时间");
                    } else if (Integer.parseInt(duration) == 0) {
                        XToastUtil.showToast("广播时时长不能等于0");
                    } else if (frequency.length() == 0 || !isInt(frequency)) {
                        XToastUtil.showToast("请输入广播频率");
                    } else if (Integer.parseInt(frequency) < broadcastInterval) {
                        XToastUtil.showToast("频率时间不能低于" + broadcastInterval + "秒");
                    } else if (content.length() == 0) {
                        XToastUtil.showToast("广播内容不能为空");
                    } else {

                        finish();
                        // The fields are read again after validation; anything Integer.parseInt
                        // accepted also parses with Long.parseLong.
                        String duration1 = editDuration.getText().toString().trim();
                        String frequency1 = editFrequency.getText().toString().trim();

                        long durationNum = Long.parseLong(duration1);
                        long frequencyNum = Long.parseLong(frequency1);

                        // A fresh random UUID per publish, passed in the appId position of
                        // publish.
                        String msgid = UUID.randomUUID().toString();

                        // Fixed arguments fill type "1", source "106", tag "15" and color
                        // "#333333". The link is "/m/g/" plus the group id, so group "88" gives
                        // "/m/g/88". Broadcast type 2 carries the duration and frequency as length
                        // and count.
                        publish(content,
                                msgid,
                                false,
                                groupId,
                                YChatApp.getInstance_1().getUser().getHeadImg(),
                                YChatApp.getInstance_1().getUser().getImNumber(),
                                YChatApp.getInstance_1().getUser().getName(),
                                "1",
                                durationNum, "/m/g/" + groupId,
                                YChatApp.getInstance_1().getUser().getYChatImId(), "106",
                                "15", "#333333", 2, frequencyNum);
                    }
                } else {
                    if (content.length() == 0) {
                        XToastUtil.showToast("广播内容不能为空");
                    } else {

                        finish();
                        String msgid = UUID.randomUUID().toString();

                        // Immediate broadcasts send 0 for both length and count, with broadcast
                        // type 1.
                        publish(content,
                                msgid,
                                false,
                                groupId,
                                YChatApp.getInstance_1().getUser().getHeadImg(),
                                YChatApp.getInstance_1().getUser().getImNumber(),
                                YChatApp.getInstance_1().getUser().getName(),
                                "1",
                                0L, "/m/g/" + groupId,
                                YChatApp.getInstance_1().getUser().getYChatImId(), "106",
                                "15", "#333333", 1, 0L);
                    }
                }
            }
        }

    }

    @Override
    protected GroupBroadCastPresenter createPresenter() {
        return new GroupBroadCastPresenter();
    }

    /**
     * True when the whole string parses as a Java int, including a leading minus sign; an empty
     * string or an out-of-range value returns false.
     */
    private static boolean isInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Parameters are forwarded to Api.groupBroadcast in the same order, except that source is
     * passed before publisher.
     */
    private void publish(String msg, String appId, boolean isUpMedia, String groupId, String avatar,
                         String no, String nickname, String type, long length, String link, String publisher,
                         String source, String tag, String color, int broadcastType, long broadcastAcount) {

        BaseApi.request(
                BaseApi.createApi(Api.class).groupBroadcast(msg, appId, isUpMedia, groupId, avatar, no,
                        nickname, type, length, link, source, publisher, tag, color, broadcastType, broadcastAcount),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> integerCommonEntity) {


                    }

                    @Override
                    public void onError(Throwable e) {

                        // Failures show the exception message, and the timer is cancelled only if
                        // one was set.
                        XToastUtil.showToast(e.getMessage());
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }


    private void getgroupBroadCast() {
        // The group id is converted through GroupIdUtils for this query, while deletion passes the
        // raw id.
        BaseApi.request(BaseApi.createApi(Api.class).getGroupBroadcast(GroupIdUtils.getApiGroupId(groupId)),
                new Observer<CommonEntity<List<GroupBroadcastList>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<GroupBroadcastList>> listCommonEntity) {


                        // Each entry overwrites the label until the current user's entry is found,
                        // which then decides what the button shows.
                        if (listCommonEntity.getData().size() > 0) {
                            List<GroupBroadcastList> data = listCommonEntity.getData();
                            for (int i = 0; i < data.size(); i++) {
                                GroupBroadcastList broadcastList = data.get(i);

                                // imUserId is concatenated with "" to compare it as a string
                                // against the current user's YChatImId.
                                if (TextUtils.equals(broadcastList.getImUserId() + "", YChatApp.getInstance_1().getUser().getYChatImId())) {
                                    // The label becomes the close action only if repeated mode is
                                    // still selected when the response arrives; otherwise even the
                                    // user's own entry yields the send label.
                                    if (broadcastType == 2) {
                                        tvPublish.setText("关闭广播");
                                    } else {
                                        tvPublish.setText("发送广播");
                                    }
                                    break;

                                } else {
                                    tvPublish.setText("发送广播");
                                }


                            }

                        } else {
                            // An empty list means the group has no broadcasts, so the button
                            // always offers to send.
                            tvPublish.setText("发送广播");
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    private void deleteUserGroupBroadcast() {
        BaseApi.request(BaseApi.createApi(Api.class).deleteUserGroupBroadcast(groupId),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> integerCommonEntity) {
                        // On success, the list is queried again, which sets the label back to send
                        // once the user's entry is gone.
                        getgroupBroadCast();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }


}
