/*
 * Screen for reporting a task. It shows the task passed in the "date" extra and collects images
 * through AddImagesView plus a text description. Tapping publish requires at least one image,
 * shows a loading dialog and starts the upload. The view's success or error callback is switched
 * to the UI thread and dismisses the dialog. On success the uploaded image URLs and the trimmed
 * description go to the presenter, which sends the report. Image-picker results reach
 * AddImagesView only through onActivityResult.
 */
package com.garnevio.ui.live.taskReport;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.TaskListEntity;
import com.garnevio.widget.AddImagesView;
import com.luck.picture.lib.config.PictureConfig;

/**
 * 任务举报
 */
@YContentView(R.layout.activity_task_report)
public class TaskReportActivity extends BaseActivity<TaskReportPresenter> implements TaskReportView, AddImagesView.OnUploadListener, View.OnClickListener {

    private AddImagesView addImagesView;
    /**
     * Loading dialog; null until the first publish tap, which is why onError checks it.
     */
    private Dialog dialog;
    /**
     * Task being reported, read from the "date" extra in initView; initData needs it non-null to
     * fill the labels.
     */
    private TaskListEntity mDate;
    private TextView tvNumber; //任务编号
    private TextView tvTaskName; //任务名称
    private TextView tvTaskType; //任务类型
    private TextView tvTaskTime; //任务时间
    private TextView tvTaskDesc;  //任务描述
    private ClearEditText edRemark; //举报描述
    private TextView tvPublinsh;
    /**
     * Image URLs from the last successful upload.
     */
    private String img;

    @Override
    protected TaskReportPresenter createPresenter() {
        return new TaskReportPresenter();
    }

    @Override
    protected void initView() {
        addImagesView = findViewById(R.id.addImagesView);
        mDate = (TaskListEntity) getIntent().getSerializableExtra("date");
        tvNumber = findViewById(R.id.tv_number);
        tvTaskName = findViewById(R.id.tv_task_name);
        tvTaskType = findViewById(R.id.tv_task_type);
        tvTaskTime = findViewById(R.id.tv_task_time);
        tvTaskDesc = findViewById(R.id.tv_task_desc);
        edRemark = findViewById(R.id.ed_remark);
        tvPublinsh = findViewById(R.id.tv_publish);
    }

    /**
     * 图片选择回调处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an intent are dropped, so addImagesView never receives null data.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Only request code CHOOSE_REQUEST is forwarded to addImagesView. Results with other
            // codes are ignored.
            case PictureConfig.CHOOSE_REQUEST:
                addImagesView.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void initListener() {
        addImagesView.setOnUploadListener(this);
        tvPublinsh.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        tvNumber.setText(mDate.getNumber());
        tvTaskName.setText(mDate.getName());
        tvTaskType.setText(mDate.getTaskName());
        tvTaskTime.setText(mDate.getStartTime());
        tvTaskDesc.setText(mDate.getContent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish:
                // Images are required before anything is sent; the description is checked only
                // after the upload succeeds.
                if (addImagesView.getList().size() == 0) {
                    XToastUtil.showToast("请添加举报的图片信息");
                    return;
                }
                // The loading dialog stays up until onSuccess or onError dismisses it.
                dialog = CustomDialogUtil.showLoadDialog(this, "图片上传中");
                dialog.show();
                addImagesView.upload();
                break;
        }
    }

    @Override
    public void onSuccess(final String imgUrls) {
        // The upload callbacks touch views, so their work is posted with runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                img = imgUrls;
                String remark = edRemark.getText().toString().trim();
                // An empty trimmed description stops here after the images were already uploaded;
                // tapping publish again repeats the whole upload.
                if (remark.isEmpty()) {
                    XToastUtil.showToast("请输入举报描述");
                    return;
                }
                // The task id is sent as a decimal string with the logged-in user's uid and the
                // comma-joined URLs as returned by the upload.
                mPresenter.taskReport(mDate.getId() + "", UserInfoUtil.getUserInfo().getUid(), imgUrls, remark);
            }
        });
    }

    @Override
    public boolean onError(int type, Exception error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The dialog is dismissed before the toast, so the user can tap publish again.
                XToastUtil.showToast("图片上传失败，请重试");
            }
        });
        return false;
    }


}
