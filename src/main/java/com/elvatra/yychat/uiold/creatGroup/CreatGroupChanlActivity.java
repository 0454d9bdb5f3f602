/*
 * Turns an existing channel into a group: it uses the same layout and avatar flow as
 * CreatGroupActivity, but it drives CreatGroupChanlPresenter and keeps the channel id from the
 * "chanl" intent extra. The avatar goes through the upload dialog and then the picker, and the
 * returned server path is stored by setImg. Create then calls updateName. When the group exists,
 * Success refreshes the group list and asks the presenter to import the channel into the new
 * group.
 */
package com.elvatra.yychat.uiold.creatGroup;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.utils.DialogUtilsOld;

import java.util.List;

/**
 * 用于   频道转为  群组
 */
public class CreatGroupChanlActivity extends BaseActivity<CreatGroupChanlPresenter> implements View.OnClickListener, CreatGroupView {

    protected ImageView imgHead;
    protected ClearEditText edName;
    protected ClearEditText edIntroduce;

    /**
     * Channel id from the intent, or null if the extra is missing; it is only used after group
     * creation succeeds.
     */
    private String chanl;
    protected TextView tvCreat;


    /**
     * Server path of the uploaded avatar; null until the presenter's upload succeeds, which blocks
     * creation.
     */
    private String imgPath;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_creat_group;
    }

    @Override
    protected CreatGroupChanlPresenter createPresenter() {
        return new CreatGroupChanlPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgHead = (ImageView) findViewById(R.id.img_head);
        imgHead.setOnClickListener(this);
        edName = (ClearEditText) findViewById(R.id.ed_name);
        edIntroduce = (ClearEditText) findViewById(R.id.ed_introduce);
        tvCreat = (TextView) findViewById(R.id.tv_creat);
        tvCreat.setOnClickListener(this);
        chanl = getIntent().getStringExtra("chanl");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Only the ALBUM choice starts the picker; other dialog operations are ignored.
        if (v.getId() == R.id.img_head) {
            DialogUtilsOld.upload(this, new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    if (operation == DialogUtilsOld.Operation.ALBUM) {
                        album();
                    }
                }
            }).show();
        } else if (v.getId() == R.id.tv_creat) {
            if (TextUtils.isEmpty(imgPath)) {
                XToastUtil.showToast("请上传群头像");
                return;
            }
            // Here only emptiness is checked, with no 2–30 length limit, and the friend id
            // argument is an empty string.
            if (!TextUtils.isEmpty(edName.getText().toString())) {
                mPresenter.updateName(imgPath, edName.getText().toString(), edIntroduce.getText().toString(), "");
            } else {
                XToastUtil.showToast("请输入群名称");
            }
        }
    }

    private void album() {
        // The first picked path is uploaded, so at least one path is expected from the picker.
        X.rx().selectRadio(this, new RxUtils.RxCallbackMultiple() {
            @Override
            public void selectImage(List<String> imagePaths) {
                mPresenter.upLoad(imagePaths.get(0));
            }
        });
    }

    @Override
    public void Success(String s) {
        // This runs after the presenter has stored the new group id, which chanl() then sends
        // together with the channel id; the presenter finishes the screen when that import
        // returns.
        YChatApp.getInstance().getContacts().syncGrouping();
        mPresenter.chanl(chanl);
    }

    @Override
    public void setImg(final String s) {
        imgPath = s;
        // Posting to the UI thread allows setImg to be called from the upload callback's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                X.image().loadCircleImage(CreatGroupChanlActivity.this, imgPath, imgHead);
            }
        });
    }
}
