/*
 * Collects the details of a new group chat: an avatar, a name, an introduction and an optional
 * fee. The chosen photo comes back through selectImage, is uploaded, and its first returned URL is
 * kept in logo. On confirm, the fields are checked in order and posted on EventBus as
 * CALL_Input_Create_Group_Chat, and then the screen closes. The presenter does nothing, so no
 * network call starts here.
 */
package com.elvatra.yychat.ui.groupChatPersonListAddInput;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.utils.DialogUtils;
import com.renvaren.base.popup.select.images.SelectImagesMenuPopup;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener and also receives camera or gallery results through
 * RxUtils.RxCallbackMultiple.
 */
public class GroupChatPersonListAddInputActivity extends BaseActivity<GroupChatPersonListAddInputPresenter> implements GroupChatPersonListAddInputView, View.OnClickListener, RxUtils.RxCallbackMultiple {

    protected ImageView imgHead;
    protected ClearEditText edName;
    protected ClearEditText edIntroduce;
    protected ClearEditText edMoney;
    protected Button btOk;

    /**
     * The uploaded avatar URL. It stays null until an upload returns at least one URL, and confirm
     * refuses to continue while it is empty.
     */
    private String logo;
    @Override
    protected GroupChatPersonListAddInputPresenter createPresenter() {
        return new GroupChatPersonListAddInputPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat_person_list_add_input;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgHead = (ImageView) findViewById(R.id.img_head);
        imgHead.setOnClickListener(this);
        edName = (ClearEditText) findViewById(R.id.ed_name);
        edIntroduce = (ClearEditText) findViewById(R.id.ed_introduce);
        edMoney = (ClearEditText) findViewById(R.id.ed_money);
        btOk = (Button) findViewById(R.id.bt_Ok);
        btOk.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // The fee field is set up as a decimal number field, with 2 passed to the helper.
        edMoney.setInputTypeNumberDecimal(2);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void selectImage(List<String> images) {
        // An empty pick does nothing, and any earlier logo is kept.
        if (!EmptyUtils.isEmpty(images)) {
            FileUploadUtils.upLoadImgList(mContext, DialogUtils.getUpload(mContext), images, new FileUploadCallBack() {
                @Override
                public void callBack(List<String> arrayData) {
                    // Only the first uploaded URL is used, so if several images arrive, only the
                    // first becomes the group avatar.
                    if (!EmptyUtils.isEmpty(arrayData)) {
                        logo = arrayData.get(0);
                        X.image().loadCenterImage(mContext, logo, imgHead, R.mipmap.ic_tjtx);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_head) {
            SelectImagesMenuPopup selectImagesMenuPopup = new SelectImagesMenuPopup(mContext, new SelectImagesMenuPopup.Listener() {
                @Override
                public void callBack(int action) {
                    // Action 1 opens the camera and action 2 opens single-image selection. Any
                    // other value is ignored. Both routes call back into selectImage.
                    switch (action) {
                        case 1:
                            X.rx().openCamera(mContext, GroupChatPersonListAddInputActivity.this);
                            break;
                        case 2:
                            X.rx().selectRadio(mContext, GroupChatPersonListAddInputActivity.this);
                            break;
                    }
                }
            });
            selectImagesMenuPopup.showSelect(v);
        }else if(v.getId() == R.id.bt_Ok){
            String name = edName.getText().toString();
            String introduce = edIntroduce.getText().toString();
            String money = edMoney.getText().toString();
            // Checks run in the order avatar, name, introduction, and the first one that fails
            // shows its own toast and stops. The fee is never checked and can be posted as an
            // empty string.
            if(TextUtils.isEmpty(logo)){ //群头像
                XToastUtil.showToast("请上传群头像");
                return;
            }
            if(TextUtils.isEmpty(name)){
                XToastUtil.showToast("请输入群名称");
                return;
            }
            if(TextUtils.isEmpty(introduce)){
                XToastUtil.showToast("请输入群介绍");
                return;
            }
            // param0: 群头像  param1: 群名称  param2:群介绍  param3: 群费用
            MyEventEntity entity = new MyEventEntity(YChatMyEventType.CALL_Input_Create_Group_Chat);
            // Values are added to the list in the order the receiver reads them by index.
            entity.setDataList(logo,name,introduce,money);
            EventBus.getDefault().post(entity);
            // The screen closes right after posting, so whoever creates the group must already be
            // registered on EventBus.
            finish();
        }
    }
}
