/*
 * Collects a feedback text and at least one picture, uploads the pictures through AddImagesView,
 * then sends the text and the returned path through FeedbackPresenter. A tap on submit checks the
 * input, shows a loading dialog and starts the upload. The upload's onSuccess or onError closes
 * that dialog, and onSuccess hands the path to the presenter, whose reply calls success to close
 * the screen. Picker results reach AddImagesView through onActivityResult.
 */
package com.garnevio.ui.other.feedback;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.widget.AddImagesView;
import com.luck.picture.lib.config.PictureConfig;

@YContentView(R.layout.activity_feed_back)
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView, View.OnClickListener, AddImagesView.OnUploadListener {
    protected TextView btnRight;
    private TextView tvSubmisson;
    protected EditText edContent;
    protected AddImagesView addImagesView;
    /**
     * Path returned by the last successful upload; it is set just before it is sent with the
     * feedback text.
     */
    private String path;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);

        edContent = findViewById(R.id.ed_content);
        addImagesView = findViewById(R.id.addImagesView);
        tvSubmisson = findViewById(R.id.tv_submission);
        tvSubmisson.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        addImagesView.setOnUploadListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only the picture picker's request is forwarded, so AddImagesView can add the chosen
            // images to its list.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                addImagesView.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onClick(View v) {
            if (v.getId() == R.id.tv_submission) {
                // A dialog that is still showing means an upload is under way, so repeated taps
                // don't start a second one.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }

                if (StringUtils.isEmpty(edContent.getText().toString())) {
                    XToastUtil.showToast("请输入您的宝贵意见");
                    return;
                }

                // Submission is blocked when the image list exists but is empty; a null list
                // passes this check.
                if (addImagesView!=null&&addImagesView.getList()!=null&&addImagesView.getList().size()==0) {
                    XToastUtil.showToast("请至少选择一张图片");
                    return;
                }

                dialog = CustomDialogUtil.showLoadDialog(this, "上传中");
                dialog.show();

                addImagesView.upload();
        }
    }

    /**
     * Loading dialog shared by onClick, onError and onSuccess; whether it is showing is what
     * blocks a second submit.
     */
    Dialog dialog;

    @Override
    public boolean onError(int code, Exception e) {
        // Dismissing the dialog lets the user tap submit again after a failed upload.
        if (dialog != null) {
            dialog.dismiss();
        }
        return false;
    }

    @Override
    public void onSuccess(String path) {

        dialog.dismiss();
        this.path = path;

        mPresenter.feedback(edContent.getText().toString(),this.path);

    }

    @Override
    public void success() {
        finish();
    }
}
