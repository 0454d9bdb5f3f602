/*
 * Lets the user edit a friend's remark name, phone, description and one description picture, then
 * save them. initListener reads the "imid" extra and asks the presenter for the current details.
 * Those come back through setInfo, which fills the fields and the img field. Tapping the picture
 * opens the camera/album chooser when img is empty and a full-screen viewer otherwise, while a
 * long press always offers the chooser; chosen images arrive in selectImage. The confirm menu item
 * hands all field values and img to the presenter's checkSave, which uploads the picture and
 * saves.
 */
package com.elvatra.yychat.ui.chatWithFriendsInfoRemarks;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.ui.showImageDetails.ShowImageDetailsActivity;
import com.elvatra.yychat.utils.HashMapUtils;
import com.renvaren.base.popup.select.images.SelectImagesMenuPopup;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.ViewSizeUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 聊天详情备注信息
 */
public class ChatWithFriendsInfoRemarksActivity extends BaseActivity<ChatWithFriendsInfoRemarksPresenter> implements ChatWithFriendsInfoRemarksView, View.OnClickListener, RxUtils.RxCallbackMultiple {

    /**
     * 备注名
     */
    protected ClearEditText editName;
    /**
     * 手机号
     */
    protected ClearEditText editPhone;
    /**
     * 描述
     */
    protected ClearEditText editBeizhu;
    /**
     * 描述图片
     */
    protected ImageView ivImg;
    /**
     * Friend id from the launching intent's "imid" extra; used both to fetch the details and to
     * save them.
     */
    private String imId;
    /**
     * Current picture location: the "picture" value from setInfo or a path chosen in selectImage,
     * whichever came last; it is passed as-is to checkSave.
     */
    private String img;

    @Override
    protected ChatWithFriendsInfoRemarksPresenter createPresenter() {
        return new ChatWithFriendsInfoRemarksPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chat_with_friends_info_remarks;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editName = (ClearEditText) findViewById(R.id.edit_name);
        editPhone = (ClearEditText) findViewById(R.id.edit_phone);
        editBeizhu = (ClearEditText) findViewById(R.id.edit_beizhu);
        ivImg = (ImageView) findViewById(R.id.iv_img);
        ivImg.setOnClickListener(this);
        // A long press always offers to replace the picture, even when one is set, because a
        // normal tap on a set picture only opens the viewer.
        ivImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new SelectImagesMenuPopup(mContext, new SelectImagesMenuPopup.Listener() {
                    @Override
                    public void callBack(int type) {
                        // Type 1 opens the camera and type 2 the album picker; any other value
                        // does nothing. Both report back through selectImage on this activity.
                        switch (type) {
                            case 1: // 拍照
                                X.rx().openCamera(mContext, ChatWithFriendsInfoRemarksActivity.this);
                                break;
                            case 2: // 从相册中选择
                                X.rx().selectRadio(mContext, ChatWithFriendsInfoRemarksActivity.this);
                                break;
                        }
                    }
                }).showSelect(v);
                return true;
            }
        });
        ViewSizeUtils.resetSize(mContext, ivImg, 1, 113, 335, R.dimen.margin_default_10dp);
    }

    @Override
    protected void initListener() {
        imId = getIntent().getStringExtra("imid");
        mPresenter.getInfo(imId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_img) {
            // With no picture yet, a tap behaves like the long press; with one, it opens
            // ShowImageDetailsActivity on a one-element array starting at index 0.
            if (TextUtils.isEmpty(img)) {
                new SelectImagesMenuPopup(mContext, new SelectImagesMenuPopup.Listener() {
                    @Override
                    public void callBack(int type) {
                        switch (type) {
                            case 1: // 拍照
                                X.rx().openCamera(mContext, ChatWithFriendsInfoRemarksActivity.this);
                                break;
                            case 2: // 从相册中选择
                                X.rx().selectRadio(mContext, ChatWithFriendsInfoRemarksActivity.this);
                                break;
                        }
                    }
                }).showSelect(v);
            } else {
                ShowImageDetailsActivity.startActivity(mContext, new String[]{img}, 0);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 2 is the value onOptionsItemSelected matches to trigger the save.
        MenuItem item = menu.add(Menu.NONE, 2, 0, getString(R.string.menu_ok));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 2) {
            // Saving runs only for item 2 with a non-empty title; the remark name check and any
            // upload of img happen in the presenter.
            if (!TextUtils.isEmpty(menuItem.getTitle())) {
                mPresenter.checkSave(editName.getText().toString(), imId, editPhone.getText().toString(), editBeizhu.getText().toString(), img);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void selectImage(List<String> list) {
        // Only the first selected path is used; an empty or null list leaves the current picture
        // and img unchanged.
        if (!EmptyUtils.isEmpty(list)) {
            String imgUrl = list.get(0);
            X.image().loadCenterImage(mContext, imgUrl, ivImg);
            img = imgUrl;
        }
    }

    @Override
    public void setInfo(HashMap<String, Object> info) {
        // A null map leaves the form untouched. img is overwritten with the "picture" value even
        // if the user had chosen a different image before the details arrived.
        if (info != null) {
            String remarks = HashMapUtils.getString(info, "memoName");
            String tel = HashMapUtils.getString(info, "mobile");
            String content = HashMapUtils.getString(info, "remark");
            String faceLabelUrl = HashMapUtils.getString(info, "picture");

            editName.setText(remarks);
            editPhone.setText(tel);
            editBeizhu.setText(content);
            img = faceLabelUrl;
            X.image().loadCenterImage(mContext, img, ivImg);
        }
    }

    @Override
    protected void initData() {

    }
}
