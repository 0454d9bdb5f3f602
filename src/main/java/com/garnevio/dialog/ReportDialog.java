/*
 * A bottom-sheet dialog for reporting a channel, a user or a post. The caller picks the target
 * with one setter, which stores the id and sets type to 1, 2 or 3. Picking a radio button stores
 * its text as the reason in content, and the edit box holds the description. commit() needs both
 * to be non-empty, then sends the report through BaseApi with the current user's uid. On success
 * it shows the server message and closes; on failure it shows the error and stays open.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.R;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 举报
 */
public class ReportDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * commit() casts this to XBaseActivity for BaseApi.request, so the dialog must be created from
     * such an activity.
     */
    Context mContext;
    private TextView tvTitle;
    private ImageView btnClose;
    private RadioGroup radioGroup;
    private RadioButton rbPoliticallySensitive;
    private RadioButton rbPornographicVulgarity;
    private RadioButton rbAds;
    private RadioButton rbOther;
    private TextView rbDescribe;
    private EditText etContent;
    private TextView btnCancel;
    private TextView btnCommit;
    /**
     * Text of the checked radio button, set in onCheckedChanged; null until the user picks one,
     * which makes commit() refuse.
     */
    private String content;

    private int type;   // 类型 ( 1 频道 、 2 用户 、 3 动态


    private String guildId;     //频道号
    private String anchorId;   // 用户uid
    private String pUserId;    // 动态id


    public ReportDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        mContext = context;
        init();
    }

    /**
     * 举报用户
     *
     * @param anchorId
     */
    public void setAnchorId(String anchorId) {
        // Each setter keeps the ids stored by earlier calls, but type follows the last call; e.g.
        // setGuildId then setAnchorId sends both ids with type 2.
        this.anchorId = anchorId;
        type = 2;
    }

    /**
     * 举报动态
     *
     * @param pUserId
     */
    public void setpUserId(String pUserId) {
        this.pUserId = pUserId;
        type = 3;
    }

    /**
     * 举报频道
     * @param guildId
     */
    public void setGuildId(String guildId) {
        this.guildId = guildId;
        type = 1;
    }

    /**
     * Views are looked up and listeners registered in the constructor, so the setters and commit()
     * can run before show().
     */
    private void init() {
        setContentView(R.layout.dialog_report);
        tvTitle = findViewById(R.id.tv_title);
        btnClose = findViewById(R.id.btn_close);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        rbPoliticallySensitive = findViewById(R.id.rb_politicallySensitive);
        rbPornographicVulgarity = findViewById(R.id.rb_pornographicVulgarity);
        rbAds = findViewById(R.id.rb_Ads);
        rbOther = findViewById(R.id.rb_other);
        rbDescribe = findViewById(R.id.rb_describe);
        etContent = findViewById(R.id.et_content);
        btnCancel = findViewById(R.id.btn_cancel);
        btnCommit = findViewById(R.id.btn_commit);

        btnClose.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);

        // rbDescribe is made non-clickable here and again in both check listeners.
        rbDescribe.setClickable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Bottom gravity plus MATCH_PARENT width makes the dialog a full-width sheet sized to its
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.btn_close:
            // Close and cancel share the same action and do not clear any state held by the
            // dialog.
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 提交
     */
    private void commit() {
        String input = etContent.getText().toString();
        // Both checks show the same toast, so the user is not told which of the reason or the
        // description is missing.
        if(TextUtils.isEmpty(input)){
            XToastUtil.showToast("请填写完整信息");
            return; }
        if(TextUtils.isEmpty(content)){
            XToastUtil.showToast("请填写完整信息");
            return; }
        // All three ids are sent on every request; any id whose setter was never called goes as
        // null.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                        .report(content, guildId,input,type, UserInfoUtil.getUserInfo().getUid(),anchorId, pUserId),
                new Observer<CommonEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(CommonEntity model) {
                    XToastUtil.showSuccess(model.getMessage());
                        // Dismissed only on success; onError leaves the dialog open with its input
                        // intact, so the user can submit again.
                        dismiss();
                    }
                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        rbDescribe.setClickable(false);
        // checkedId is the id of the newly checked button inside this dialog's layout, and its
        // label becomes the reason text sent to the server.
        RadioButton play_die_width = findViewById(checkedId);
        content = play_die_width.getText().toString();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        rbDescribe.setClickable(false);
        // Clearing the group and then checking buttonView again leaves only this button selected.
        if (isChecked){
            radioGroup.clearCheck();
            buttonView.setChecked(isChecked);
        }


    }
}
