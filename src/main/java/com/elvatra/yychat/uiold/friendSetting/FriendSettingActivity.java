/*
 * Shows the profile of the user whose id arrives in the "imid" extra, either a friend or a group
 * member. initView reads the intent extras to decide which rows show. initData asks the presenter
 * for the user's info and for the friend's memo name and grouping. Those answers arrive through
 * getInfo, setMemoNameAndGrouping and setTaemInfo, which fill the labels and fields that onClick
 * later reads. The memo entity gates remark and grouping edits, the block row's label picks block
 * or unblock, and the team label plus data decide whether the certification dialog opens. Actions
 * end in presenter calls, often after a confirmation dialog, or start other activities with this
 * user's id.
 */
package com.elvatra.yychat.uiold.friendSetting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.FindGroupingEntity;
import com.elvatra.yychat.entity.FriendMemoNameAndGroupingEntity;
import com.elvatra.yychat.entity.GuildRegisterEntity;
import com.elvatra.yychat.entity.db.AllUserEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.newFriendGrouping.NewFriendGroupingActivity;
import com.elvatra.yychat.okui.selectiveGrouping.SelectiveGroupingActivity;
import com.elvatra.yychat.uiold.chatRecord.ChatRecordActivity;
import com.elvatra.yychat.utils.TipsDialog;
import com.elvatra.yychat.widget.dialog.ReportDialog;

//---好友--群员  的客户信息页面
public class FriendSettingActivity extends BaseActivity<FriendSettingPresenter> implements View.OnClickListener, FriendSettingView {
    protected ImageView imgHead;
    protected TextView tvName, tvSexAndAge;
    protected TextView tvSex;
    protected TextView tvRz;
    protected TextView tvLocation;
    protected TextView btnRight;
    protected RelativeLayout rlBlack;
    private ImageView img1;
    protected RelativeLayout rlReport;
    protected RelativeLayout rlGoBlack;
    protected TextView tv_goblack;
    protected RelativeLayout rlClear;
    protected RelativeLayout rlDelet;
    /**
     * Read from the "imid" extra in initView and passed to every presenter call and started
     * activity. initView calls equals on it, so the extra has to be present.
     */
    private String friendImId;
    private TextView tvDeletAndAdd;

    private TextView tvNumber;
    private TextView tvAddress, tvBirthday, tvConstellation, tvTeamInfo;
    private TextView tvWeight;
    private TextView tvHeight;
    private TextView tvContent;
    /**
     * Label of the block row. onClick compares its text with "解除拉黑" to choose unblock over block,
     * so its text acts as the block state.
     */
    private TextView tvLahei;
    private LinearLayout lin_1;
    /**
     * Set by setTaemInfo and read by the certification dialog for the team name and number.
     */
    private GuildRegisterEntity data;
    private LinearLayout line_info;
    /**
     * Stays null until the presenter answers; remark and grouping taps return early while it is
     * null.
     */
    private FriendMemoNameAndGroupingEntity mMemoNameAndGrouping;
    private RelativeLayout rlGrouping;
    private RelativeLayout rlRemarks;
    private RelativeLayout rlRecord;


    @Override
    protected int getLayout() {
        return R.layout.fragment_chat_set;
    }

    @Override
    protected FriendSettingPresenter createPresenter() {
        return new FriendSettingPresenter();
    }

    @Override
    protected void initView() {
        friendImId = getIntent().getStringExtra("imid");

        imgHead = (ImageView) findViewById(R.id.img_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvLahei = (TextView) findViewById(R.id.tv_lahei);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvRz = (TextView) findViewById(R.id.tv_rz);
        lin_1 = (LinearLayout) findViewById(R.id.lin_1);
        line_info = (LinearLayout) findViewById(R.id.line_info);
        tvRz.setOnClickListener(this);
        rlDelet = (RelativeLayout) findViewById(R.id.rl_delet);
        rlDelet.setOnClickListener(this);
        rlBlack = (RelativeLayout) findViewById(R.id.rl_black);
        rlBlack.setOnClickListener(this);
        rlReport = (RelativeLayout) findViewById(R.id.rl_report);
        rlReport.setOnClickListener(this);
        rlRecord = (RelativeLayout) findViewById(R.id.rl_record);
        rlRecord.setOnClickListener(this);
        rlRemarks = (RelativeLayout) findViewById(R.id.rl_remarks);
        rlRemarks.setOnClickListener(this);
        rlGrouping = (RelativeLayout) findViewById(R.id.rl_grouping);
        rlGrouping.setOnClickListener(this);

        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        tvConstellation = (TextView) findViewById(R.id.tv_constellation);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvHeight = (TextView) findViewById(R.id.tv_height);
        tvWeight = (TextView) findViewById(R.id.tv_weight);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTeamInfo = (TextView) findViewById(R.id.tv_team_info);
        img1 = (ImageView) findViewById(R.id.img1);

        tvDeletAndAdd = (TextView) findViewById(R.id.tv_delet_and_add);
        // "isFriend" defaults to true when absent. The delete row shows in both cases; only its
        // label and the visibility of the remark and grouping rows change.
        if (getIntent().getBooleanExtra("isFriend", true)) {
            rlDelet.setVisibility(View.VISIBLE);
            tvDeletAndAdd.setText("删除好友");
            rlRemarks.setVisibility(View.VISIBLE);
            rlGrouping.setVisibility(View.VISIBLE);
        } else {
            rlDelet.setVisibility(View.VISIBLE);
            tvDeletAndAdd.setText("添加好友");
            rlRemarks.setVisibility(View.GONE);
            rlGrouping.setVisibility(View.GONE);
        }

        // A "type" of 1 hides line_1; any other value, including a missing extra (0), shows it.
        if (getIntent().getIntExtra("type",0)==1){
            findViewById(R.id.line_1).setVisibility(View.GONE);
        }else {
            findViewById(R.id.line_1).setVisibility(View.VISIBLE);
        }
        // When the shown user is the logged-in user, line_1 is hidden whatever the "type" extra
        // said, and line_info is shown.
        if (friendImId.equals(YChatApp.getInstance().getUser().getYChatImId())) {
            findViewById(R.id.line_1).setVisibility(View.GONE);
            line_info.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        lin_1.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        //刷新查询用户所有信息
        mPresenter.refresh(friendImId);
        //查询好友备注姓名,状态
        mPresenter.findFriendMemoNameAndGrouping(friendImId);
    }

    @Override
    public void onClick(View v) {
        // Tapping the real-name label does nothing.
        if (v.getId() == R.id.tv_rz) {

        } else if (v.getId() == R.id.rl_delet) {
            // This uses the same default as initView, so the action matches the label. A friend is
            // deleted only after confirming; a non-friend is added at once, with no dialog.
            if (getIntent().getBooleanExtra("isFriend", true)) {
                TipsDialog mTipsDialog = new TipsDialog(mContext);
                mTipsDialog.showListener("提示", "删除好友后将不再接收此人消息,是否删除?", "取消", "删除", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        mTipsDialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        // The dialog is dismissed before the presenter call, the same order used
                        // by every confirm handler in this method.
                        mTipsDialog.dismiss();
                        mPresenter.deletFriend(friendImId);

                    }
                });
            } else {
                mPresenter.addFriend(friendImId);
            }
        } else if (v.getId() == R.id.rl_black) {//拉黑|解黑

            // The choice rests on the label text, not on the memo entity. Until
            // setMemoNameAndGrouping runs, the label keeps its layout text and the block path is
            // taken.
            if (tvLahei.getText().toString().equals("解除拉黑")) {
                TipsDialog mTipsDialog = new TipsDialog(mContext);
                mTipsDialog.showListener("提示", "是否解除拉黑?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        mTipsDialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        mTipsDialog.dismiss();
                        mPresenter.relieve(friendImId);
                    }
                });
            } else {


                TipsDialog mTipsDialog = new TipsDialog(mContext);
                mTipsDialog.showListener("提示", "是否将该好友加入黑名单?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        mTipsDialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        mTipsDialog.dismiss();
                        mPresenter.goblack(friendImId);
                    }
                });
            }
        } else if (v.getId() == R.id.rl_report) {//举报
            ReportDialog mReportDialog = new ReportDialog(this);
            mReportDialog.setpUserId(friendImId);
            mReportDialog.show();

        } else if (v.getId() == R.id.lin_1) {//认证证件

            // This label text is set only by setTaemInfo when the team name is non-null, so data
            // has been set when this branch runs.
            if (tvTeamInfo.getText().toString().equals("频道已认证")) {
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.dialog_is_team, null);
                TextView tvTeamName = (TextView) dialogView.findViewById(R.id.tv_team_name);
                TextView tvTeamId = (TextView) dialogView.findViewById(R.id.tv_team_id);
                TextView tvName = (TextView) dialogView.findViewById(R.id.tv_name);
                tvTeamName.setText(data.getName());
                // Concatenating with "" turns the number into text for setText.
                tvTeamId.setText(data.getNumber() + "");

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                AlertDialog dialog = builder.setView(dialogView).show();
            }

        } else if (v.getId() == R.id.rl_record) {//跳转聊天记录
            Intent intent = new Intent(this, ChatRecordActivity.class);
            // Reuses the "data" extra when the caller sent one; otherwise a bare ContactEntity
            // carrying only the id is built.
            ContactEntity typeData = (ContactEntity) getIntent().getSerializableExtra("data");
            if (typeData == null) {
                typeData = new ContactEntity();
                typeData.setId(friendImId);
            }
            intent.putExtra("data", typeData);
            startActivity(intent);

        } else if (v.getId() == R.id.rl_remarks) {//修改备注姓名
            if (mMemoNameAndGrouping == null) return;
            // A friend whose grouping name is "黑名单" must be unblocked before the remark can
            // change; the grouping branch applies the same rule.
            if (mMemoNameAndGrouping.getGroupingName().equals("黑名单")) {
                XToastUtil.showToast("请将好友先解除拉黑");
                return;
            }
            Intent intent = new Intent(this, NewFriendGroupingActivity.class);
            intent.putExtra("name",mMemoNameAndGrouping.getMemo_name());
            intent.putExtra("id",friendImId);
            // Sends the current memo name, the friend id and a "type" of 3 to the remark editor.
            intent.putExtra("type",3);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_grouping) {//修改分组
            if (mMemoNameAndGrouping == null) return;
            if (mMemoNameAndGrouping.getGroupingName().equals("黑名单")) {
                XToastUtil.showToast("请将好友先解除拉黑");
                return;
            }

            Intent intent = new Intent(this, SelectiveGroupingActivity.class);
            // The current grouping name and id are wrapped as "data" so the picker receives the
            // present grouping, along with "type" 1 and the friend id.
            FindGroupingEntity findGroupingEntity = new FindGroupingEntity();
            findGroupingEntity.setName(mMemoNameAndGrouping.getGroupingName());
            findGroupingEntity.setId(mMemoNameAndGrouping.getGroupingId());
            intent.putExtra("data",findGroupingEntity);
            intent.putExtra("type",1);
            intent.putExtra("friendId",friendImId);
            // Started for a result with request code 100.
            startActivityForResult(intent, 100);
        }

    }

    @Override
    public void setMemoNameAndGrouping(FriendMemoNameAndGroupingEntity entity) {
        this.mMemoNameAndGrouping = entity;
        // Sets the text that onClick's block row reads: the "黑名单" grouping shows the unblock
        // label, any other grouping shows the block label.
        if (mMemoNameAndGrouping.getGroupingName().equals("黑名单")) {
            tvLahei.setText("解除拉黑");
        } else {
            tvLahei.setText("拉黑");
        }

    }

    @Override
    public void getInfo(AllUserEntity mData) {
        // A sex of "0" gets the boy icon; null or any other value, such as "1", falls to the girl
        // icon.
        if (mData.getSex()!=null&&mData.getSex().equals("0")) {
            Drawable drawable = getResources().getDrawable(R.drawable.pd_icon_boy);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSex.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.pd_icon_girl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSex.setCompoundDrawables(drawable, null, null, null);
        }

        // Falls back to the phone number when the name is null or empty.
        if (TextUtils.isEmpty(mData.getName())){
            tvName.setText(mData.getPhone());
        }else {
            tvName.setText(mData.getName());
        }
        // IM numbers shorter than 6 characters get the icon_liang badge at the end: "12345" gets
        // it, "123456" does not. Otherwise the icons are cleared.
        if (mData.getImNumber().length() < 6) {
            Drawable liang = getResources().getDrawable(R.drawable.icon_liang);
            tvNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, liang, null);
        } else {
            tvNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        tvNumber.setText("ID:" + mData.getImNumber());
        tvBirthday.setText(mData.getBirthday());
        tvConstellation.setText(mData.getConstellation());
        tvAddress.setText(mData.getCountry());
        tvHeight.setText(mData.getHeight());
        tvWeight.setText(mData.getWeight());
        tvContent.setText(mData.getAutograph());
        // Only an isRz of 1 shows the verified label; 0 or any other value shows the unverified
        // one.
        if (mData.getIsRz() == 1) {
            tvRz.setText("已实名");

        } else {
            tvRz.setText("未实名");
        }
        X.image().loadCircleImage(this, mData.getImgPath(), imgHead);
    }

    @Override
    public void setTaemInfo(GuildRegisterEntity data) {
        this.data = data;
        // Any non-null name, even an empty one, counts as certified and enables the dialog in
        // onClick.
        if (data.getName() != null) {
            tvTeamInfo.setText("频道已认证");
        } else {
            tvTeamInfo.setText("频道未认证");
        }
    }
}
