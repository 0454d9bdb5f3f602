/*
 * Screen for creating a guild. It first asks the presenter how many more guilds may be created,
 * and only a count that is neither empty nor "0" leads on to loading the type list, which in turn
 * loads a guild ID. The user then types a name, picks a type from a popup whose rows report back
 * through EventBus, and uploads a cover image. The four values are kept in String fields, and
 * checkIsCanCommit re-evaluates the create button after each change. A confirmed create sends the
 * values to the presenter, and the reply opens a success dialog.
 */
package com.garnevio.ui.channel.createguild;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.elvatra.yychat.utils.TipsDialog;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.channel.createguild.data.GuildTypeBean;
import com.garnevio.utils.InToLiveUtils;
import com.garnevio.widget.CheckChannelRecycler;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_createguild_layout)
public class CreateGuildActivity extends BaseActivity<CreateGuildPresenter> implements CreateGuildView {

    //剩余可创建的频道数量
    TextView surplus_num_tv;

    /**
     * Remaining-count text from the server. checkIsCanCommit treats null, empty or "0" as no quota
     * left.
     */
    private String surplus_num;

    EditText name_ed;

    RelativeLayout parent_channeltype_rl;

    TextView parent_channeltype_name_tv;

    //频道ID刷新模块
    TextView refresh_id_tv;

    //频道ID刷新模块
    RelativeLayout refresh_id_rl;

    ImageView check_guild_cover_img;

    Button do_create_btn;


    //父频道弹窗
    PopupWindow check_pop;


    //图片上传对话框
    Dialog dialog;


    /**
     * Stays null until loadGuildTypeSuccess runs, and the type row refuses to open the popup while
     * it is null.
     */
    List<GuildTypeBean> type_list;

    /**
     * 频道名称
     */
    private String guild_name;

    /**
     * 频道ID
     */
    private String guild_id;

    /**
     * 频道封面
     */
    private String guild_cover;

    /**
     * 频道类型
     */
    private String guild_type;



    /**
     * Kept so that a second tap on create while the confirmation is open does not stack another
     * dialog.
     */
    TipsDialog tipsDialog;

    @Override
    protected CreateGuildPresenter createPresenter() {
        return new CreateGuildPresenter();
    }

    @Override
    protected void initView() {

        surplus_num_tv = findViewById(R.id.surplus_num_tv);

        name_ed = findViewById(R.id.create_name_ed);

        parent_channeltype_rl = findViewById(R.id.parent_channeltype_rl);

        parent_channeltype_name_tv = findViewById(R.id.parent_channeltype_name_tv);

        refresh_id_tv = findViewById(R.id.refresh_id_tv);

        refresh_id_rl = findViewById(R.id.refresh_id_rl);

        check_guild_cover_img = findViewById(R.id.check_guild_cover_img);

        do_create_btn = findViewById(R.id.do_create_btn);


    }

    @Override
    protected void initListener() {

        parent_channeltype_rl.setOnClickListener(this);

        refresh_id_rl.setOnClickListener(this);

        check_guild_cover_img.setOnClickListener(this);

        // Starts the load chain of remaining count, then type list, then guild ID, with each step
        // requested from the previous step's callback.
        mPresenter.getSplushNum();

        name_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, updates guild_name so that the empty
                // check in checkIsCanCommit sees the current text.
                guild_name = s.toString();
                checkIsCanCommit();
            }
        });
    }

    @Override
    protected void initData() {
        // All four create inputs start empty, and checkIsCanCommit keeps the button disabled until
        // each one is filled.
        guild_name = "";
        guild_id = "";
        guild_type = "";
        guild_cover = "";
    }

    Dialog finish_dilaog;

    /**
     * Enables or disables every input from the server's remaining count. For "3", the label shows
     * 3 and the type list is requested. For "0", the label shows 0 and all inputs are disabled.
     * For null or empty, the inputs are disabled, the label is left as it was, and surplus_num is
     * forced to "0" so checkIsCanCommit also stays closed.
     */
    @Override
    public void loadSurplusNum(String num) {

        surplus_num = num;

        if (!StringUtils.isEmpty(num)) {

            if (num.equals("0")) {
                surplus_num = "0";
                surplus_num_tv.setText("您还可以创建0个频道");
                name_ed.setEnabled(false);
                refresh_id_rl.setEnabled(false);
                parent_channeltype_rl.setEnabled(false);
                check_guild_cover_img.setEnabled(false);
                do_create_btn.setEnabled(false);
            } else {
                surplus_num_tv.setText("您还可以创建" + surplus_num + "个频道");
                // Only a non-zero count fetches types, so with no quota left the type list and the
                // guild ID are never loaded.
                mPresenter.getTypeList();
                name_ed.setEnabled(true);
                refresh_id_rl.setEnabled(true);
                parent_channeltype_rl.setEnabled(true);
                check_guild_cover_img.setEnabled(true);
                do_create_btn.setEnabled(true);
            }

        } else {
            surplus_num = "0";
            name_ed.setEnabled(false);
            refresh_id_rl.setEnabled(false);
            parent_channeltype_rl.setEnabled(false);
            check_guild_cover_img.setEnabled(false);
            do_create_btn.setEnabled(false);
        }
    }

    @Override
    public void loadGuildIdSuccess(String id) {

        // The ID is stored even when empty but shown only when non-empty, so an empty reply keeps
        // the old label while still blocking the create button.
        guild_id = id;

        if (!StringUtils.isEmpty(id)) {
            refresh_id_tv.setText(id);
        }

        checkIsCanCommit();
    }

    @Override
    public void loadGuildTypeSuccess(List<GuildTypeBean> list) {
        type_list = list;
        // Receiving the types triggers the first guild ID request; the refresh row triggers later
        // ones.
        mPresenter.getGuildNumber();
    }

    @Override
    public void getImgPath(String url) {

        // Called with the uploaded cover's URL. It stores the URL, shows the image center-cropped
        // with 2-pixel rounded corners over a loading placeholder, closes the dialog opened by
        // upLoad and rechecks the button.
        guild_cover = url;

        Glide.with(this).load(guild_cover)
                .apply(new RequestOptions().placeholder(R.mipmap.picture_icon_load).diskCacheStrategy(DiskCacheStrategy.ALL).
                        transforms(new CenterCrop(), new RoundedCorners(2)))
                .into(check_guild_cover_img);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        checkIsCanCommit();
    }

    @Override
    public void createSuccess(final String guildId) {

        // Returns early if the success dialog is already showing, so a repeated reply does not
        // stack another one.
        if (finish_dilaog != null && finish_dilaog.isShowing()) {
            return;
        }

        // Success dialog that an outside tap cannot dismiss. One button opens the new guild
        // through InToLiveUtils with guildId and finishes; the other only finishes.
        finish_dilaog = new Dialog(this, R.style.DialogThemeNoTitle);

        finish_dilaog.setCanceledOnTouchOutside(false);

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_createguildsuccess_layout, null);

        RelativeLayout to_channel_rl=inflate.findViewById(R.id.to_channel_rl);

        RelativeLayout ok_rl=inflate.findViewById(R.id.ok_rl);

        to_channel_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish_dilaog.dismiss();

                InToLiveUtils.V1IntoLive(CreateGuildActivity.this,guildId,"","0","0","",false,false,false);

                finish();
            }
        });

        ok_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish_dilaog.dismiss();
                finish();
            }
        });




        // The inflated view goes onto the dialog's window, which is then sized to wrap its content
        // and centered.
        Window window = finish_dilaog.getWindow();
        window.setContentView(inflate);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);

        window.setAttributes(params);

        finish_dilaog.show();

    }



    /**
     * 检测是否满足创建条件
     */
    public void checkIsCanCommit() {

        // With quota left, checks type, name, ID and cover in that order and stops at the first
        // empty one, dimming the button to 0.3 alpha and disabling it. For example, with name, ID
        // and cover set but no type picked, the button stays dim. A null, empty or "0" quota dims
        // it as well.
        if (!StringUtils.isEmpty(surplus_num) && !surplus_num.equals("0")) {
            if (StringUtils.isEmpty(guild_type)) {
                do_create_btn.setAlpha(0.3f);
                do_create_btn.setEnabled(false);
                return;
            }
            if (StringUtils.isEmpty(guild_name)) {
                do_create_btn.setAlpha(0.3f);
                do_create_btn.setEnabled(false);
                return;
            }
            if (StringUtils.isEmpty(guild_id)) {
                do_create_btn.setAlpha(0.3f);
                do_create_btn.setEnabled(false);
                return;
            }
            if (StringUtils.isEmpty(guild_cover)) {
                do_create_btn.setAlpha(0.3f);
                do_create_btn.setEnabled(false);
                return;
            }
            do_create_btn.setAlpha(1f);
            do_create_btn.setEnabled(true);

            // The create button's click listener is attached only here, once all four values are
            // present.
            do_create_btn.setOnClickListener(this);
        } else {
            do_create_btn.setAlpha(0.3f);
            do_create_btn.setEnabled(false);
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.parent_channeltype_rl:
                // type_list is null when the type request failed or was never made, and in that
                // case a toast is shown instead of the popup.
                if (type_list != null) {
                    showPop();
                } else {
                    XToastUtil.showToast("频道类型获取失败,请重新进入");
                }
                break;
            case R.id.refresh_id_rl:
                // Requests a fresh guild ID, which loadGuildIdSuccess then stores in place of the
                // old one.
                mPresenter.getGuildNumber();
                break;
            case R.id.check_guild_cover_img:
                // Lets the user pick camera or album. In either case only the first returned path
                // is uploaded.
                DialogUtilsOld.upload(this, new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        if (operation == DialogUtilsOld.Operation.CAMERA) {
                            X.rx().openCamera(CreateGuildActivity.this, new RxUtils.RxCallbackMultiple() {
                                @Override
                                public void selectImage(List<String> resultList) {
                                    Log.e("---->>", resultList.toString());
                                    upLoad(resultList.get(0));
                                }
                            });
                        } else if (operation == DialogUtilsOld.Operation.ALBUM) {
                            X.rx().selectRadio(CreateGuildActivity.this, new RxUtils.RxCallbackMultiple() {
                                @Override
                                public void selectImage(List<String> resultList) {
                                    upLoad(resultList.get(0));
                                }
                            });
                        }
                    }
                }).show();
                break;
            case R.id.do_create_btn:

                // Ignores repeat taps while the confirmation dialog is open.
                if (tipsDialog != null && tipsDialog.isShowing()) {
                    return;
                }

                tipsDialog=new TipsDialog(this);

                tipsDialog.showListener("提示", "频道创建成功后将不能修改频道类型,是否创建？", "取消", "创建", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        tipsDialog.dismiss();
                        // The four collected values are sent only after the user confirms in the
                        // dialog.
                        mPresenter.createGuild(guild_name,guild_cover,guild_id,guild_type);
                    }
                });

                break;
        }
    }


    /**
     * Shows a loading dialog, kept in the dialog field for getImgPath or uploadError to close,
     * then uploads the file with type 0.
     */
    private void upLoad(String path) {
        dialog = CustomDialogUtil.showLoadDialog(this, "上传中");
        dialog.show();
        mPresenter.UpLoad(path, 0);
    }

    @Override
    public void uploadError() {
        // Closes the upload dialog after a failed upload reply; the cover and the button state
        // stay as they were.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Builds a new popup on every call, fills it from type_list with GuildTypeCheckHolder rows and
     * drops it below the type row. It is focusable, has a transparent background and has outside
     * touch on, so a tap elsewhere closes it. A row tap reaches onCheck through EventBus.
     */
    public void showPop() {

        View popview = LayoutInflater.from(this).inflate(R.layout.pop_check_parent_channel_layout, null);

        check_pop = new PopupWindow(popview, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);

        check_pop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        CheckChannelRecycler check_parent_recycler = popview.findViewById(R.id.check_parent_recycler);
        check_parent_recycler.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        check_parent_recycler.getAdapter().bindHolder(new GuildTypeCheckHolder());
        check_parent_recycler.getAdapter().setData(0, type_list);


        check_pop.setContentView(popview);

        check_pop.setOutsideTouchable(true);

        check_pop.showAsDropDown(parent_channeltype_rl, 0, 0, Gravity.BOTTOM);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here and unregistering in onDestroy bound the time in which onCheck receives
        // GuildTypeBean events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for any posted GuildTypeBean. It stores the ID as guild_type, shows
     * the name, closes the popup and rechecks the button. check_pop must already exist, which
     * holds when the event comes from a popup row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheck(GuildTypeBean typeBean) {
        guild_type = typeBean.getId();
        parent_channeltype_name_tv.setText(typeBean.getName());
        check_pop.dismiss();
        checkIsCanCommit();
    }

}
