/*
 * Shows the signed-in user's stored profile for editing and saves changes through the presenter.
 * Avatar, sex and region are picked in dialogs and held in fields; the nickname comes back from
 * UpdateNameActivity through onActivityResult; the signature is typed directly with a live length
 * counter. On submit, updateUserInfo reads the visible values, uploads a newly chosen avatar first
 * if there is one, then calls EditPersonalDataPresenter.upDataUser. The presenter calls back
 * setIsLoading and updateSuccess, which posts RefreshMineFragmentEvent and closes the screen. The
 * isLoading flag blocks repeat submits until one of these paths clears it.
 */
package com.pelretix.editPersonalData;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.data.UpLoadListener;
import com.garnevio.baselibrary.dialog.SelectImgDialog;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.RxUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.utils.UpLoadUtils;
import com.pelretix.R;
import com.pelretix.editPersonalData.dialog.SelectSexDialog;
import com.pelretix.editPersonalData.event.RefreshMineFragmentEvent;
import com.pelretix.editPersonalData.updatename.UpdateNameActivity;
import com.garnevio.widget.AddressPickTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ Description:  个⼈资料
 */
public class EditPersonalDataActivity extends BaseMvpActivity<EditPersonalDataPresenter> implements EditPersonalDataView, View.OnClickListener {

    private RelativeLayout back_rl;
    private TextView finish_tv;
    private RelativeLayout head_rl;
    private ImageView head_img;
    private RelativeLayout name_rl;
    private TextView name_tv;
    private TextView oknumber_tv;
    private RelativeLayout sex_rl;
    private TextView sex_tv;
    private RelativeLayout address_rl;
    private TextView address_tv;
    private EditText sign_ed;
    private TextView num_tv;

    /**
     * Busy flag for submit. It is set at the start of updateUserInfo and cleared on an empty
     * nickname, a failed avatar upload or the presenter's setIsLoading(false); while it is true,
     * further submits return at once.
     */
    public boolean isLoading = false; // 确认按钮的加载状态
    /**
     * Path of a newly picked avatar. It stays empty unless a camera or album pick succeeds, and
     * empty means keep the current avatar, so no upload happens.
     */
    private String localPath = "";  //本地头像路径
    /**
     * Seeded from the stored profile in initData and changed only by the sex dialog.
     */
    private String sex = "0";  // 0 男  1 女
    /**
     * Filled from name_tv on submit and from the nickname screen's result.
     */
    private String name = "";  // 昵称
    private String autograph = ""; // 签名
    private String country = "";  // 国家
    /**
     * Last picked province and city, set only by the picker callback; while either is empty the
     * picker opens at a fixed default pair instead.
     */
    private String now_province = "";  //  选择地址的省
    private String now_city = "";  //  选择地址的市


    @Override
    protected EditPersonalDataPresenter buildPresenter() {
        return new EditPersonalDataPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_personal_data_layout;
    }

    @Override
    protected void initView() {
        back_rl = findViewById(R.id.back_rl);
        finish_tv = findViewById(R.id.finish_tv);
        head_rl = findViewById(R.id.head_rl);
        head_img = findViewById(R.id.head_img);
        name_rl = findViewById(R.id.name_rl);
        name_tv = findViewById(R.id.name_tv);
        oknumber_tv = findViewById(R.id.oknumber_tv);
        sex_rl = findViewById(R.id.sex_rl);
        sex_tv = findViewById(R.id.sex_tv);
        address_rl = findViewById(R.id.address_rl);
        address_tv = findViewById(R.id.address_tv);
        sign_ed = findViewById(R.id.sign_ed);
        num_tv = findViewById(R.id.num_tv);
    }


    /*
    获得输入字数刷新显示。
     */
    public void updateNum(int num) {
        // Builds the counter under the signature as the count in dark gray followed by "/20" in
        // light gray, e.g. 7 becomes "7/20"; the 20 is fixed text.
        SpannableStringBuilder builder = new SpannableStringBuilder();//创建对象
        SpannableString str1 = new SpannableString(num + "");
        str1.setSpan(//设置字符颜色
                new ForegroundColorSpan(Color.parseColor("#555555")), 0, str1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(str1);

        SpannableString str2 = new SpannableString("/20");
        str2.setSpan(//设置字符颜色
                new ForegroundColorSpan(Color.parseColor("#A9A9A9")), 0, str2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(str2);
        num_tv.setText(builder);
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        finish_tv.setOnClickListener(this);
        head_rl.setOnClickListener(this);
        sex_rl.setOnClickListener(this);
        name_rl.setOnClickListener(this);
        address_rl.setOnClickListener(this);
        sign_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the EditText's whole current text rather than using the callback
                // arguments, and does not trim it, so "hi " shows 3/20 even though the saved
                // signature is trimmed to "hi".
                String content = sign_ed.getText().toString();
                if (!StrUtils.isEmpty(content)) {
                    updateNum(content.length());
                } else {
                    updateNum(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // Fills every view from the cached user info, so these values are what a submit sends when
        // the user changes nothing.
        GarneVioManager.image().loadCircleImage(head_img, UserInfoManager.getUserInfo().getImgPath());
        name_tv.setText(UserInfoManager.getUserInfo().getName());
        oknumber_tv.setText(UserInfoManager.getUserInfo().getImNumber());
        address_tv.setText(UserInfoManager.getUserInfo().getCountry());
        sign_ed.setText(UserInfoManager.getUserInfo().getAutograph());
        sex = UserInfoManager.getUserInfo().getSex();
        // Only "1" shows female and any other value shows male; the stored sex is dereferenced
        // here, so a null value would throw.
        if (sex.equals("1")) {
            sex_tv.setText("女");
        } else {
            sex_tv.setText("男");
        }
    }


    @Override
    public void updateSuccess() {
        EventBus.getDefault().post(new RefreshMineFragmentEvent());
        finish();
    }

    @Override
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public void onClick(View v) {
        // A tap goes on only when ClickFastUtils.isFastClick() returns true; otherwise it is
        // dropped before any branch runs.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.back_rl) { //返回按钮
            finish();
        } else if (v.getId() == R.id.finish_tv) { //完成点击事件
            updateUserInfo();
        } else if (v.getId() == R.id.head_rl) { //修改头像
            updateHeadImg();
        } else if (v.getId() == R.id.sex_rl) {
            updateSex();
        } else if (v.getId() == R.id.address_rl) { //  地址选择按钮
            updateAddress();
        } else if (v.getId() == R.id.name_rl) { // 昵称修改
            Bundle bundle = new Bundle();
            // Passes the currently shown nickname, trimmed, under the key "name" and opens the
            // editor with request code 443; the reply arrives in onActivityResult.
            bundle.putString("name", name_tv.getText().toString().trim());
            Intent intent = new Intent(this, UpdateNameActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 443);
        }
    }

    /*
    修改个人资料信息
     */
    public void updateUserInfo() {
        // Refuses a second submit while one is in flight.
        if (isLoading) {
            return;
        }
        // The flag is raised before validation, so every early return below must lower it again,
        // as the empty-nickname branch does.
        isLoading = true;
        name = name_tv.getText().toString().trim();
        if (StrUtils.isEmpty(name)) {
            isLoading = false;
            ToastUtils.show("昵称不能为空");
            return;
        }
        // Signature and region are optional; empty input is sent as an empty string.
        autograph = sign_ed.getText().toString().trim();
        if (StrUtils.isEmpty(autograph)) {
            autograph = "";
        }
        // The region is read back from the label, which the picker sets as province and city
        // joined by a space.
        country = address_tv.getText().toString();
        if (StrUtils.isEmpty(country)) {
            country = "";
        }

        // A newly picked avatar is uploaded first as a one-item LocalMedia list, and only the
        // upload's success callback starts the profile save.
        if (!StrUtils.isEmpty(localPath)) {
            List<LocalMedia> list = new ArrayList<>();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(localPath);
            list.add(localMedia);
            UpLoadUtils.UpLoadImge(getContext(), list, new UpLoadListener() {
                @Override
                public void upLoadSuccess(List<String> urlList) {
                    ToastUtils.show("上传成功");
                    // One file was sent, so the first returned URL is taken as the new avatar
                    // address.
                    String imageUrl = urlList.get(0);
                    getPresenter().upDataUser(imageUrl, name, sex, autograph, country);
                }

                @Override
                public void upLoadError() {
                    // On upload failure only the busy flag is cleared; no save is sent and no
                    // message is shown here.
                    isLoading = false;
                }
            });
        } else {
            // Here localPath is empty, so the presenter's success handler leaves the stored avatar
            // untouched.
            getPresenter().upDataUser(localPath, name, sex, autograph, country);
        }
    }


    /**
     * Lets the user take or choose a photo cropped to a circle and previews it; the file is only
     * stored in localPath, and uploading waits until the next submit.
     */
    public void updateHeadImg() {
        SelectImgDialog selectImgDialog = new SelectImgDialog();
        selectImgDialog.selectImgDialog(getContext(), new SelectImgDialog.DialogInitListener() {
            @Override
            public void camera() {
                //打开相机
                GarneVioManager.rx().openCameraCropCircular(EditPersonalDataActivity.this, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> selectImg) {
                        // An empty result leaves any earlier pick in place.
                        if (selectImg.size() != 0) {
                            localPath = selectImg.get(0);
                            GarneVioManager.image().loadCircleImage(head_img, localPath);
                        }

                    }
                });
            }

            @Override
            public void album() {
                //相册
                GarneVioManager.rx().selectRadioCropCircular(EditPersonalDataActivity.this, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> selectImg) {
                        if (selectImg.size() != 0) {
                            localPath = selectImg.get(0);
                            GarneVioManager.image().loadCircleImage(head_img, localPath);
                            // Logs the chosen file's size in bytes, on the album path only.
                            File lo = new File(localPath);
                            Log.i("文件大小:", lo.length() + "");
                        }
                    }
                });
            }

            @Override
            public void close() {

            }
        });
    }


    /**
     * Opens the sex dialog; each choice stores "0" or "1" to match initData's mapping, updates the
     * label and closes the dialog.
     */
    public void updateSex() {
        SelectSexDialog selectSexDialog = new SelectSexDialog(getContext());
        selectSexDialog.setClickListener(new SelectSexDialog.SelectSexOnClickListener() {
            @Override
            public void maleOnClick() {
                sex = "0";
                sex_tv.setText("男");
                selectSexDialog.dismiss();
            }

            @Override
            public void femaleOnClick() {
                sex = "1";
                sex_tv.setText("女");
                selectSexDialog.dismiss();
            }
        });
        selectSexDialog.show();
    }


    //  国家地址
    public void updateAddress() {
        // Opens a province-and-city picker with the county column hidden.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.show("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Remembers the pick so the next opening starts there, and shows it as "province
                // city", the text updateUserInfo sends as the region.
                now_province = province.getAreaName();
                now_city = city.getAreaName();
                address_tv.setText(province.getAreaName() + " " + city.getAreaName());
            }
        });
        // Starts at a fixed default pair until a pick has been made on this screen; the stored
        // region shown by initData is not parsed.
        if (StrUtils.isEmpty(now_province) || StrUtils.isEmpty(now_city)) {
            task.execute("四川", "成都");
        } else {
            task.execute(now_province, now_city);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code 444 is checked, not the request code 443. The returned "name" extra
        // replaces both the field and the label, and data is read without a null check.
        if (resultCode == 444) {
            name = data.getStringExtra("name");
            name_tv.setText(name);
        }
    }


}
