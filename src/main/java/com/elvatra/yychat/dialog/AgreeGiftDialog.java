/*
 * Centered dialog for accepting or refusing a gift tied to a system message. show() records the
 * message and the gift id, then fills the nickname and ID fields from the message. A button click
 * sends status 2 (commit) or 3 (cancel) to isAgreeGift. Any reply then triggers
 * updateSysMessageStatus, which maps that status to 1 or 2, updates the system message, posts the
 * message on EventBus, shows the reply in a toast and dismisses the dialog.
 */
package com.elvatra.yychat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.NewSysMsgEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class AgreeGiftDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    TextView mTvId;
    TextView mTvNikename;
    TextView mBtnCancel;
    TextView mBtnCommit;
    OnAgree onAgree;
    /**
     * Set by show(); both requests read it, so show must come before any click.
     */
    private NewSysMsgEntity itemData;
    private String giftId;

    public AgreeGiftDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_agree_gift);
        mTvId = findViewById(R.id.tv_id);
        mTvNikename = findViewById(R.id.tv_nikename);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        // 设置Window出现的位置
        getWindow().setGravity(Gravity.CENTER);

        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            agreeZl("3");
        } else if (id == R.id.btn_commit) {
            agreeZl("2");
        }
    }

    /**
     * Must be used instead of the no-argument show(), which would leave itemData and giftId unset.
     */
    public void show(NewSysMsgEntity itemData, String giftId) {
        this.itemData = itemData;
        this.giftId = giftId;
        // The message content is shown as the nickname.
        mTvNikename.setText("昵称：" + itemData.getContent());
        mTvId.setText("ID：" + itemData.getImNumber());
        this.show();
    }


    public void setOnAgree(OnAgree onAgree) {
        this.onAgree = onAgree;
    }

    public interface OnAgree {
        void onAgree();
    }

    private void agreeZl(String status) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).isAgreeGift(giftId, YChatApp.getInstance().getUser().getUid(), status), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> o) {
                // Any reply, even an unsuccessful one, moves on to the status update; only a
                // transport error stops here, with a toast.
                updateSysMessageStatus(status);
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
     * Maps the gift status to a message status: "2" (accept) gives "1" and "3" (refuse) gives "2";
     * any other input sends an empty status.
     */
    private void updateSysMessageStatus(String msgStatus) {
        String status = "";
        if (msgStatus.equals("2")) {
            status = "1";
        } else if (msgStatus.equals("3")) {
            status = "2";
        }
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateSysMessageStatus("" + itemData.getId(), status), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> o) {
                // Posts the same entity object that was passed to show(), unchanged, as the event.
                EventBus.getDefault().post(itemData);
                XToastUtil.showToast(o.getMessage());
                AgreeGiftDialog.this.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog stays open.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
