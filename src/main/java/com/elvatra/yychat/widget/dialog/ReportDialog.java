/*
 * A report form pinned to the bottom of the screen. The user picks a reason from a radio group and
 * types a description. commit sends both to the report API along with pUserId and the logged-in
 * user's uid, then shows the server message and closes when the request succeeds. The label text
 * of the chosen reason is sent, not its view id. The id setters also record a numeric type, but
 * the request built in commit passes the literal "2" as its type argument.
 */
package com.elvatra.yychat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ReportDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Must be an XBaseActivity when commit runs, because it is cast to one for the request.
     */
    Context mContext;
    private TextView tvTitle;
    private ImageView btnClose;
    private RadioGroup radioGroup;
    private RadioButton rbPoliticallySensitive;
    private TextView rbDescribe;
    private RadioButton rbPornographicVulgarity;
    private RadioButton rbAds;
    private RadioButton rbOther;
    private EditText etContent;
    private TextView btnCancel;
    private TextView btnCommit;
    private String anchorId;
    private String pUserId;
    private String guildId;
    /**
     * Label text of the checked reason button; stays null until a reason is picked.
     */
    private String content;
    /**
     * 1 for guild, 2 for anchor, 3 for user; whichever setter ran last decides the value.
     */
    private int type;

    public ReportDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        mContext = context;
        // Views are bound here in the constructor, so they exist before show() and before
        // onCreate.
        init();

    }
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        type=2;
    }

    public void setpUserId(String pUserId) {
        this.pUserId = pUserId;
        type=3;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
        type=1;
    }

    private void init() {
        setContentView(R.layout.dialog_report);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnClose = (ImageView) findViewById(R.id.btn_close);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        rbPoliticallySensitive = (RadioButton) findViewById(R.id.rb_politicallySensitive);
        rbPornographicVulgarity = (RadioButton) findViewById(R.id.rb_pornographicVulgarity);
        rbAds = (RadioButton) findViewById(R.id.rb_Ads);
        rbOther = (RadioButton) findViewById(R.id.rb_other);
        rbDescribe = (TextView) findViewById(R.id.rb_describe);
        etContent = (EditText) findViewById(R.id.et_content);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnCommit = (TextView) findViewById(R.id.btn_commit);

        btnClose.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(this);
        rbDescribe.setClickable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen width with wrapped height, pinned to the bottom edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit) {
            commit();
        }else if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }else if (v.getId() == R.id.btn_close) {
            dismiss();
        }
    }

    private void commit() {
        // The text is sent exactly as typed.
        String trim = etContent.getText().toString();
        if (TextUtils.isEmpty(trim)) {
            XToastUtil.showToast("请填写完整信息");
            return;
        }
        // A reason must be chosen as well; both checks show the same prompt.
        if (TextUtils.isEmpty(content)) {
            XToastUtil.showToast("请填写完整信息");
            return;
        }

        // Results are reported through toasts; on error the dialog stays open.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).createReport(trim, pUserId, "2", content, YChatApp.getInstance_1().getUser().getUid()),
                new Observer<CommonEntity<String>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommonEntity entity) {
                        XToastUtil.showSuccess(entity.getMessage());
                        dismiss();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        rbDescribe.setClickable(false);
        // Looks up the checked button in this dialog and keeps its visible text as the reason.
        RadioButton radioButton = findViewById(checkedId);
        content = radioButton.getText().toString();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        rbDescribe.setClickable(false);
        // Clears every check in the group and re-checks only this button, so a single reason stays
        // selected.
        if (isChecked) {
            radioGroup.clearCheck();
            buttonView.setChecked(isChecked);
        }

    }
}
