/*
 * Screen for filing an appeal on a task the current user took part in. The task passed as the
 * "date" extra fills the header fields. Tapping publish requires at least one image, then shows a
 * loading dialog and starts the upload. The upload callbacks switch to the UI thread. On success
 * the remark is checked and the presenter submits the appeal for the current user's entry in the
 * task's person list; on failure a toast asks the user to retry.
 */
package com.garnevio.ui.live.taskAppeal;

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

@YContentView(R.layout.activity_task_report)
public class TaskAppealActivity extends BaseActivity<TaskAppealPresenter> implements TaskAppealView, AddImagesView.OnUploadListener, View.OnClickListener {
    private AddImagesView addImagesView;
    private TextView tvNumber,tvTaskName,tvTaskType,tvTaskTime,tvTaskDesc;
    /**
     * Task being appealed, read from the intent extra "date"; initData dereferences it, so the
     * extra must be present.
     */
    private TaskListEntity mDate;
    private ClearEditText edRemark;
    private TextView tvPublinsh;
    private Dialog dialog;
    /**
     * Result string from the latest successful upload, as passed to onSuccess.
     */
    private String img;
    @Override
    protected TaskAppealPresenter createPresenter() {
        return new TaskAppealPresenter();
    }

    @Override
    protected void initView() {
        addImagesView=findViewById(R.id.addImagesView);
        mDate= (TaskListEntity) getIntent().getSerializableExtra("date");
        tvNumber=findViewById(R.id.tv_number);
        tvTaskName=findViewById(R.id.tv_task_name);
        tvTaskType=findViewById(R.id.tv_task_type);
        tvTaskTime=findViewById(R.id.tv_task_time);
        tvTaskDesc=findViewById(R.id.tv_task_desc);
        edRemark=findViewById(R.id.ed_remark);
        tvPublinsh=findViewById(R.id.tv_publish);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that carry no intent are ignored entirely.
        if (data != null) {

            // image picker request code
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                addImagesView.onActivityResult(requestCode, resultCode, data);
            }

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
    public void onSuccess(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed before the remark is validated. An empty remark
                // therefore leaves the images uploaded but nothing submitted, and tapping publish
                // again uploads them once more.
                dialog.dismiss();
                img=s;
                String remark= edRemark.getText().toString().trim();
                if (remark.isEmpty())
                {
                    XToastUtil.showToast("请输入申诉描述");
                    return;
                }
                // Finds the entry whose singlePersonId equals the logged-in uid and submits with
                // that entry's id. If no entry matches, nothing is sent and no message is shown.
                for (int i=0;i<mDate.getSinglePersonModelList().size();i++)
                {
                    if (mDate.getSinglePersonModelList().get(i).getSinglePersonId().equals(UserInfoUtil.getUserInfo().getUid()))
                    {
                        mPresenter.taskAppeal(2,mDate.getSinglePersonModelList().get(i).getId(),mDate.getUserId(),mDate.getSinglePersonModelList().get(i).getSinglePersonId(),remark,s);

                        break;
                    }
                }

            }
        });


    }

    @Override
    public boolean onError(int i, Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                XToastUtil.showToast("图片上传失败，请重试");
            }
        });
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_publish:
                // Images are required before uploading, while the remark is only checked after the
                // upload succeeds.
                if (addImagesView.getList().size()==0)
                {
                    XToastUtil.showToast("请添加申诉的图片信息");
                    return;
                }
                // Kept in a field so onSuccess and onError can dismiss it.
                dialog= CustomDialogUtil.showLoadDialog(this,"图片上传中");
                dialog.show();
                addImagesView.upload();
                break;

        }
    }

}
