/*
 * Lets the user pick a group avatar, name and introduction, then create a group through
 * CreatGroupPresenter, optionally with the friend passed in the launching intent. A tap on the
 * avatar opens an upload dialog and then an image picker. The presenter uploads the chosen file
 * and hands the server's path back through setImg, which stores it in imgPath. The create button
 * only calls updateName once imgPath is set and the trimmed name is 2 to 30 characters long.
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

public class CreatGroupActivity extends BaseActivity<CreatGroupPresenter> implements View.OnClickListener, CreatGroupView {

    protected ImageView imgHead;
    protected ClearEditText edName;
    protected ClearEditText edIntroduce;
    protected TextView tvCreat;

    /**
     * Read from the "friend_id" intent extra and null when the extra is absent;
     * CreatGroupPresenter only sends an invitation when this is non-empty.
     */
    private String friend_id;

    /**
     * Server path returned by the upload, not the local file path; it stays null until an upload
     * succeeds, and until then the create button only shows a toast.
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
        friend_id = getIntent().getStringExtra("friend_id");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Of the dialog's operations only ALBUM is handled; any other choice does nothing.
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
            // Emptiness is checked on the raw text, so a name of only spaces passes here but fails
            // the trimmed length check below.
            if (!TextUtils.isEmpty(edName.getText().toString())) {
                // The range applies to the trimmed name, e.g. " ab " trims to 2 characters and
                // passes while "a" fails, but the untrimmed text is what gets sent.
                if (2 <= edName.getText().toString().trim().length() && edName.getText().toString().trim().length() <= 30) {
                    mPresenter.updateName(imgPath, edName.getText().toString(), edIntroduce.getText().toString(), friend_id);
                } else {
                    XToastUtil.showToast("请输入规定的范围内群名称长度");
                }
            } else {
                XToastUtil.showToast("请输入群名称");
            }
        }
    }

    private void album() {
        // Only the first selected path is uploaded, so the callback relies on the picker returning
        // at least one path.
        X.rx().selectRadio(this, new RxUtils.RxCallbackMultiple() {
            @Override
            public void selectImage(List<String> imagePaths) {
                mPresenter.upLoad(imagePaths.get(0));
            }
        });
    }

    @Override
    public void setImg(final String s) {
        imgPath = s;
        // runOnUiThread lets the presenter's network callback call setImg from any thread while
        // the image view is still touched only on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                X.image().loadCircleImage(CreatGroupActivity.this, imgPath, imgHead);
            }
        });
    }

    @Override
    public void Success(String s) {
        // CreatGroupPresenter calls this only when a friend was given; it refreshes the group
        // list, and the presenter finishes the screen.
        YChatApp.getInstance().getContacts().syncGrouping();
    }
}
