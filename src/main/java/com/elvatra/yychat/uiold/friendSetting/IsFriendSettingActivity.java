/*
 * Settings screen for an existing friend, opened with the target's IM id in the "imid" extra plus
 * groupid, privateChat and type extras. initData asks the presenter to refresh, which calls back
 * getInfo and setTaemInfo to fill the header. Click handlers confirm delete and block and hand
 * them to the presenter, open a report dialog, start a private chat, or remove the user from the
 * group directly. Sending a message waits for getInfo to store the user record, and whether it is
 * allowed depends on the privateChat and type extras.
 */
package com.elvatra.yychat.uiold.friendSetting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.FriendMemoNameAndGroupingEntity;
import com.elvatra.yychat.entity.GuildRegisterEntity;
import com.elvatra.yychat.entity.db.AllUserEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.elvatra.yychat.widget.dialog.ReportDialog;

import io.reactivex.Observer;

public class IsFriendSettingActivity extends BaseActivity<FriendSettingPresenter> implements View.OnClickListener, FriendSettingView {

    protected ImageView imgHead;
    protected TextView tvName;
    protected TextView tvSex, tv_goblack;
    protected TextView tvSexAndAge;
    protected TextView tvLocation;
    protected TextView tvRemove, tvSendMsg;
    protected TextView btnRight;

    protected RelativeLayout rlBlack;
    protected RelativeLayout rlClear;
    protected RelativeLayout rlDelet;
    protected RelativeLayout rlReport;
    protected RelativeLayout rlGoBlack;

    /**
     * Record from the last getInfo callback. It is null until the first response arrives, which
     * the send-message click checks.
     */
    AllUserEntity IUserInfo1;
    private TextView tvRz;
    private ImageView img1;
    private TextView tvTeamInfo;
    private LinearLayout lin_1;
    /**
     * Target user's IM id from the "imid" extra; every action on this screen uses it.
     */
    private String id_3;
    /**
     * Group id from the extras; only removeUser uses it.
     */
    private String groupid;
    /**
     * A value of 1 allows private chat whatever type holds; it defaults to 0 when the extra is
     * absent.
     */
    private int privateChat;
    /**
     * Checked only when privateChat is not 1. Values 1 to 3 allow private chat; 0 (the default)
     * and values from 4 up do not.
     */
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.fragment_chat_set_is_friend;
    }

    @Override
    protected FriendSettingPresenter createPresenter() {
        return new FriendSettingPresenter();
    }

    @Override
    protected void initView() {
        groupid = getIntent().getStringExtra("groupid");
        privateChat = getIntent().getIntExtra("privateChat", 0);
        type = getIntent().getIntExtra("type", 0);

        id_3 = getIntent().getStringExtra("imid");

        imgHead = (ImageView) findViewById(R.id.img_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvRz = (TextView) findViewById(R.id.tv_rz);
        tvRz.setOnClickListener(this);

        rlDelet = (RelativeLayout) findViewById(R.id.rl_delet);
        rlDelet.setOnClickListener(this);

        rlBlack = (RelativeLayout) findViewById(R.id.rl_black);
        rlBlack.setOnClickListener(this);

        rlReport = (RelativeLayout) findViewById(R.id.rl_report);
        rlReport.setOnClickListener(this);

        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        tvSendMsg = (TextView) findViewById(R.id.tv_send_msg);
        tvSendMsg.setOnClickListener(this);

        tvRemove = (TextView) findViewById(R.id.tv_remove);
        tvRemove.setOnClickListener(this);

        // The remove button is shown only when the stored "admin" preference is exactly "1".
        if (!X.prefer().getString("admin").equals("1")) {
            tvRemove.setVisibility(View.GONE);
        }

        img1 = (ImageView) findViewById(R.id.img1);
        tvTeamInfo = (TextView) findViewById(R.id.tv_team_info);
        lin_1 = (LinearLayout) findViewById(R.id.lin_1);
    }

    @Override
    protected void initData() {
        mPresenter.refresh(id_3);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

        // This branch is empty, so tapping the verification label has no effect.
        if (v.getId() == R.id.tv_rz) {

        } else if (v.getId() == R.id.rl_delet) {

            // Delete and block both go through a confirmation dialog and act only on SURE.
            DialogUtils.delet_friend(IsFriendSettingActivity.this, new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    if (operation == DialogUtilsOld.Operation.SURE) {
                        mPresenter.deletFriend(id_3);
                    }
                }
            }).show();

        } else if (v.getId() == R.id.rl_black) {

            DialogUtils.go_black(IsFriendSettingActivity.this, "拉黑好友", "确定拉黑好友吗", new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    if (operation == DialogUtilsOld.Operation.SURE) {
                        mPresenter.goblack(id_3);

                    }
                }
            }).show();

        } else if (v.getId() == R.id.rl_report) {

            // Reporting needs no presenter call; the dialog just receives the target id.
            ReportDialog dialog = new ReportDialog(this);
            dialog.setpUserId(id_3);
            dialog.show();

        }
        else if (v.getId() == R.id.tv_send_msg) {

            // Taps are ignored until getInfo has delivered the record, because the chat contact's
            // name and avatar come from it.
            if (IUserInfo1 == null) {
                return;
            }

            if (privateChat == 1) {

                ContactEntity contact = new ContactEntity();
                contact.setId(id_3);
                contact.setName(IUserInfo1.getName());
                contact.setHeadImg(IUserInfo1.getImgPath());

                ChatWithFriendsActivity.startActivity(mContext, contact);

            } else {

                // Example: with privateChat 0, type 2 opens the chat, while type 0 or 4 shows the
                // not-allowed toast.
                if (type < 4 && type != 0) {
                    // 打开私聊
                    ContactEntity contact = new ContactEntity();
                    contact.setId(id_3);
                    contact.setName(IUserInfo1.getName());
                    contact.setHeadImg(IUserInfo1.getImgPath());

                    ChatWithFriendsActivity.startActivity(mContext, contact);

                } else {

                    XToastUtil.showToast("该群当前不允许私信");

                }
            }
        } else if (v.getId() == R.id.tv_remove) {
            removeUser();
        }
    }

    /**
     * Removes the target from groupid through the API directly, without the presenter. Any
     * response reaching onNext shows the success toast, and the screen stays open.
     */
    private void removeUser() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).//
                userRetreatGroup(groupid, id_3), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {


            }

            @Override
            public void onNext(CommonEntity entity) {
                XToastUtil.showToast("移除成功");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getInfo(AllUserEntity entity) {
        // Stored so the send-message click can build the chat contact from it.
        IUserInfo1 = entity;

        // Sex "0" picks one badge; any other value, including null, picks the other.
        if ("0".equals(entity.getSex())) {
            tvSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sex_nan));
        } else {
            tvSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sex_nv));
        }

        // Falls back to the phone number when the name is null or empty.
        if (TextUtils.isEmpty(entity.getName())) {
            tvName.setText(entity.getPhone());
        } else {
            tvName.setText(entity.getName());
        }

        // Only isRz 1 counts as verified; any other value shows the unverified label.
        if (entity.getIsRz() == 1) {
            tvRz.setText("已实名");
        } else {
            tvRz.setText("未实名");
        }

        X.image().loadCircleImage(this, entity.getImgPath(), imgHead);
    }

    @Override
    public void setTaemInfo(GuildRegisterEntity entity) {

        // A non-null guild name counts as registered. Both branches show the same row and icon and
        // differ only in label text and background drawable.
        if (entity.getName() != null) {
            //表示有频道  表示已认证

            tvTeamInfo.setText("频道已认证");
            tvTeamInfo.setVisibility(View.VISIBLE);
            lin_1.setVisibility(View.VISIBLE);
            /*
            设置文字和左图标之间的间距
             */
            tvTeamInfo.setCompoundDrawablePadding(10);

            Glide.with(mContext)
                    .load(R.mipmap.ic_td)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transforms(new CenterCrop()))
                    .into(img1);
            tvTeamInfo.setBackgroundResource(R.drawable.bg_border_fillet_5dp_orange);

        } else {
            tvTeamInfo.setText("频道未认证");

            tvTeamInfo.setVisibility(View.VISIBLE);
            lin_1.setVisibility(View.VISIBLE);
            /*
            设置文字和左图标之间的间距
             */
            tvTeamInfo.setCompoundDrawablePadding(10);

            Glide.with(mContext)
                    .load(R.mipmap.ic_td)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transforms(new CenterCrop()))
                    .into(img1);
            tvTeamInfo.setBackgroundResource(R.drawable.bg_border_fillet_5dp_hui);
        }
    }

    /**
     * No-op: the memo name and grouping result is not displayed on this screen.
     */
    @Override
    public void setMemoNameAndGrouping(FriendMemoNameAndGroupingEntity memoNameAndGroupingEntity) {

    }
}
