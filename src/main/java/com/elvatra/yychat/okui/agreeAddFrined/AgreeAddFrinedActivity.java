/*
 * Screen for accepting a friend request. It reads a NewSysMsgEntity from the "data" extra, shows
 * the requester's nickname and verification remarks, and preselects a default grouping. Cancel
 * closes the screen. Confirm sends an optional memo name and then moves the friend into the chosen
 * grouping through the presenter. The grouping label opens SelectiveGroupingActivity for a result
 * that can replace the selection. The presenter calls isSuccess once the grouping change succeeds,
 * which finishes the screen.
 */
package com.elvatra.yychat.okui.agreeAddFrined;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.FindGroupingEntity;
import com.elvatra.yychat.entity.NewSysMsgEntity;
import com.elvatra.yychat.okui.selectiveGrouping.SelectiveGroupingActivity;

public class AgreeAddFrinedActivity extends BaseActivity<AgreeAddFrinedPresenter> implements AgreeAddFrinedView {

    private static TextView mTv_cancel;
    private static TextView mTv_confirm;
    private static ImageView mImg_head;
    private static TextView mTv_name;
    private static TextView mTv_remarks;
    private static ClearEditText mEd_remarks;
    private static TextView mTv_grouping;
    private NewSysMsgEntity newSysMsgEntity;
    private FindGroupingEntity findGroupingEntity;

    @Override
    protected AgreeAddFrinedPresenter createPresenter() {
        return new AgreeAddFrinedPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agree_add_friend;
    }

    @Override
    protected void initView() {
        mTv_cancel = findViewById(R.id.tv_cancel);
        mTv_confirm = findViewById(R.id.tv_confirm);
        mImg_head = findViewById(R.id.img_head);
        mTv_name = findViewById(R.id.tv_name);
        mTv_remarks = findViewById(R.id.tv_remarks);
        mEd_remarks = findViewById(R.id.ed_remarks);
        mTv_grouping = findViewById(R.id.tv_grouping);


        mTv_cancel.setOnClickListener(this);
        mTv_confirm.setOnClickListener(this);
        mTv_grouping.setOnClickListener(this);

        // The request entity supplies the nickname and remarks shown here and the user id used by
        // both confirm-time requests.
        newSysMsgEntity = (NewSysMsgEntity) getIntent().getSerializableExtra("data");
        mTv_name.setText(newSysMsgEntity.getNickname());
        mTv_remarks.setText("验证信息：" + newSysMsgEntity.getRemarks());


        // Grouping preset to id 5 with the label shown, so confirming without opening the picker
        // still sends a grouping id.
        findGroupingEntity = new FindGroupingEntity();
        findGroupingEntity.setId(5);
        findGroupingEntity.setName("我的好友");
        mTv_grouping.setText(findGroupingEntity.getName());
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_cancel) {
            finish();
        } else if (v.getId() == R.id.tv_confirm) {
            // The label holds the preset name, so it is empty only if a returned grouping has an
            // empty name.
            if (mTv_grouping.getText().toString().length() == 0) {
                XToastUtil.showToast("请选择分组");
                return;
            }

            // The memo update is sent only when the trimmed text is non-empty. It does not wait
            // for the grouping request that follows, so both requests are in flight together.
            if (!TextUtils.isEmpty(mEd_remarks.getText().toString().trim())) {
                //修改好友备注
                mPresenter.updateFriendsMemoName(newSysMsgEntity.getUserId(), mEd_remarks.getText().toString().trim());
            }

            //修改朋友并转移到同组（修改分组）
            mPresenter.selectFriendAndUpdateGroupingId(newSysMsgEntity.getUserId(), findGroupingEntity.getId());
        } else if (v.getId() == R.id.tv_grouping) {
            Intent selectiveGroupingActivity = new Intent(this, SelectiveGroupingActivity.class);
            if (findGroupingEntity != null) {
                selectiveGroupingActivity.putExtra("data", findGroupingEntity);
            }
            // Request code 102 is matched in onActivityResult.
            startActivityForResult(selectiveGroupingActivity, 102);
        }
    }

    @Override
    public void isSuccess() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 for request 102 replaces the grouping. Any other result, such as
        // backing out of the picker, keeps the previous choice.
        if (requestCode == 102 && resultCode == 101) {
            findGroupingEntity = (FindGroupingEntity) data.getSerializableExtra("data");
        }

        // Refreshes the label after every returned result, so it always shows the current
        // findGroupingEntity.
        if (findGroupingEntity != null) {
            mTv_grouping.setText(findGroupingEntity.getName());
        }
    }
}
