/*
 * Lets the user write a text post with optional images and publish it through
 * PublishActivityPresenter. Pressing publish takes one of two paths. With images picked,
 * AddImagesView uploads them and onSuccess publishes the text together with the returned URLs.
 * With no images, the text is published at once with an empty image string. A counter beside the
 * input shows the current length out of 200 after every edit, and a successful publish closes the
 * screen from the presenter.
 */
package com.garnevio.ui.publish.publishActivity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.CheckDyStatus;
import com.garnevio.entity.WhiteStateEntity;
import com.garnevio.widget.AddImagesView;

import com.luck.picture.lib.config.PictureConfig;
import java.util.List;

/**
 * Publish screen: it reads the text field, asks AddImagesView to upload picked images, and hands
 * the final text and image URLs to the presenter.
 */
@YContentView(R.layout.activity_publish_activity)
public class PublishActivityActivity extends BaseActivity<PublishActivityPresenter> implements PublishActivityView, TextWatcher, AddImagesView.OnUploadListener {

    protected Button btnPublish;

    protected AddImagesView addImagesView ;
    private TextView mEtContent;
    private TextView mTvInputLen;
    /**
     * Holds the image URL string from the last successful upload; it is set in onSuccess before
     * the text check, so it keeps that value even when publishing is refused.
     */
    private String img;

    @Override
    protected PublishActivityPresenter createPresenter() {
        return new PublishActivityPresenter();
    }

    @Override
    protected void initView() {
        mTvInputLen = findViewById(R.id.tv_input_len);
        mEtContent = findViewById(R.id.et_content);
        // The activity is its own TextWatcher so that afterTextChanged can refresh the length
        // counter.
        mEtContent.addTextChangedListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        addImagesView = (AddImagesView) findViewById(R.id.addImagesView);
        btnPublish = (Button) findViewById(R.id.btn_publish);
    }

    @Override
    protected void initListener() {
        // Registers this activity for upload results, so onSuccess and onError are called after
        // addImagesView.upload().
        addImagesView.setOnUploadListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The image path checks that the text is not empty in onSuccess, but the no-image path
        // sends whatever the field holds, including an empty string.
        if (view.getId() == R.id.btn_publish) {
            if (addImagesView.getList().size() > 0) {
                addImagesView.upload();
            } else {
                mPresenter.publishContent(mEtContent.getText().toString(), "");
            }
        }
    }

    @Override
    public boolean onError(int errorCode, Exception e) {
        // Reports the failure and returns false; nothing is published and the picked images stay
        // in the view, so pressing publish again retries the upload.
        XToastUtil.showToast("图片上传失败");
        return false;
    }

    @Override
    public void loadSendStatusSuccess(CheckDyStatus checkDyStatus) {

    }

    /**
     * 上传视频
     * @param videoPaths
     */
    @Override
    public void pulishVideo(List<String> videoPaths, List<String> coverPaths) {

    }

    /**
     * 上传图片
     * @param paths
     */
    @Override
    public void upImage(List<String> paths) {

    }

    @Override
    public void showKfProgress(WhiteStateEntity smr) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the picture selector are forwarded, so AddImagesView can add the
        // chosen files to its list.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            addImagesView.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onSuccess(String imgUrls) {

        // Posted to the UI thread because this result may arrive on another thread, and the text
        // field is read here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                img = imgUrls;
                if (mEtContent.getText().toString().length() > 0) {

                    mPresenter.publishContent(mEtContent.getText().toString(), img);

                } else {
                    XToastUtil.showToast("请输入内容");
                }

            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the length after each edit, for example "37/200" for 37 characters.
        mTvInputLen.setText(s.length() + "/200");
    }
}
