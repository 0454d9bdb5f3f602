/*
 * Lets the user create a group chat from a head image, a name and an introduction. Tapping the
 * head image opens an upload dialog, and its album choice launches an image picker. The first
 * picked path goes to the presenter for upload. The presenter reports the stored path back through
 * setImg, which keeps it and shows it. Tapping create checks the image path and the name, then
 * hands everything to the presenter; on Success the contacts' groupings are synced and the page
 * closes.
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
 * 创建群聊页面(小白)
 */

public class CreatGroupWhiteActivity extends BaseActivity<CreatGroupPresenter> implements View.OnClickListener, CreatGroupView {


    protected ImageView imgHead;
    protected ClearEditText edName;
    protected ClearEditText edIntroduce;
    protected TextView tvCreat;
    /**
     * Set only by setImg after the presenter reports an upload; while it is null or empty, the
     * create button stops at a toast.
     */
    private String imgPath;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_creat_group;
    }

    @Override
    protected CreatGroupPresenter createPresenter() {
        return new CreatGroupPresenter();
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
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_head) {
            DialogUtilsOld.upload(this, new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    // Only the album choice is handled; any other operation from the dialog does
                    // nothing here.
                    if (operation == DialogUtilsOld.Operation.ALBUM) {
                        album();
                    }
                }
            }).show();
        } else if (v.getId() == R.id.tv_creat) {
            // The checks run in a fixed order: head image first, then a non-empty name, then the
            // name length.
            if (TextUtils.isEmpty(imgPath)) {
                XToastUtil.showToast("请上传群头像");
                return;
            }
            if (!TextUtils.isEmpty(edName.getText().toString())) {
                // The length is measured on the trimmed text and must lie within 2..30: "  ab "
                // trims to 2 and passes, while "a" or a 31-character name shows the range toast.
                if ((2 <= edName.getText().toString().trim().length() && edName.getText().toString().trim().length() <= 30)) {
                // The fourth argument is always passed as an empty string from this page.
                mPresenter.updateName(imgPath, edName.getText().toString(), edIntroduce.getText().toString(), "");
            }else {
                    XToastUtil.showToast("请输入规定的范围内群名称长度");
                }

        }else {
                XToastUtil.showToast("请输入群名称");
            }
        }
    }

    private void album() {
        X.rx().selectRadio(this, new RxUtils.RxCallbackMultiple() {

            @Override
            public void selectImage(List<String> imagePathList) {
                // Only the first path in the returned list is uploaded.
                mPresenter.upLoad(imagePathList.get(0));
            }
        });
    }


    @Override
    public void Success(String id) {
        // Groupings are synced before the page finishes.
        YChatApp.getInstance().getContacts().syncGrouping();
        mContext.finish();
    }

    @Override
    public void setImg(String imgPath) {
        // The field is assigned before posting, so the runnable reads the new path.
        this.imgPath = imgPath;
        // Image loading touches the view, so it is posted to the UI thread whatever thread setImg
        // is called on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                X.image().loadCircleImage(CreatGroupWhiteActivity.this, CreatGroupWhiteActivity.this.imgPath, imgHead);
            }
        });
    }
}
