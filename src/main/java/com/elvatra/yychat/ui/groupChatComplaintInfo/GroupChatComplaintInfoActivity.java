/*
 * Screen where a user writes a complaint about a group and attaches images. The group and cause
 * ids come from the launching intent. The submit button hands them, with the chosen image paths
 * and the text, to the presenter's checkSend. The screen closes itself only when the presenter
 * posts the complaint-finished event over EventBus, which it listens for between onCreate and
 * onDestroy.
 */
package com.elvatra.yychat.ui.groupChatComplaintInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.view.BaseUiEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.renvaren.base.view.SelectImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatComplaintInfoActivity extends BaseActivity<GroupChatComplaintInfoPresenter> implements GroupChatComplaintInfoView, View.OnClickListener {

    protected TextView tvTitle;
    protected BaseUiEditText editMsg;
    protected LinearLayout llMsg;
    protected TextView tvImgNum;
    protected SelectImageView selectImageView;
    protected Button btOk;

    /**
     * Both ids are read from intent extras in initListener and stay null if an extra is missing.
     * They reach the presenter unchanged.
     */
    private String groupId;
    private String causeId;

    @Override
    protected GroupChatComplaintInfoPresenter createPresenter() {
        return new GroupChatComplaintInfoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat_complaint_info;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        editMsg = findViewById(R.id.edit_msg);
        llMsg = findViewById(R.id.ll_msg);
        tvImgNum = findViewById(R.id.tv_img_num);
        selectImageView = findViewById(R.id.selectImageView);
        btOk = findViewById(R.id.bt_ok);
        btOk.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        groupId = getIntent().getStringExtra("groupId");
        causeId = getIntent().getStringExtra("causeId");
        selectImageView.initParams(this, 3, 5);
        selectImageView.setEnableSelectType(1);
        selectImageView.setListener(new SelectImageView.Listener() {
            @Override
            public void callBack(List<String> list) {
                // The label is rebuilt from the list size on each change, so two picked images
                // show "2/3张".
                tvImgNum.setText(list.size() + "/3张");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                // The image paths and text are read at click time, and the presenter does all
                // validation and uploading.
                mPresenter.checkSend(groupId, causeId, selectImageView.getPathList(), editMsg.getText().toString());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps the same instance from being registered twice, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Runs on the main thread, so finish() is called from the UI thread; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity event) {
        switch (event.getType()) {
            // complaint submitted
            case YChatMyEventType.CALL_FINISH_By_Group_Chat_Complaint:
                finish();
                break;
        }
    }
}
