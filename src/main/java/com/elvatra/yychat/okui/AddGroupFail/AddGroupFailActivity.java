/*
 * Shows a group's details read from an Intent. initData passes the "id" extra to the presenter,
 * which loads the group and calls back setData. setData fills the logo, name, group number,
 * online-to-total member count, remarks and add time, plus the "content" extra as free text. The
 * OK button just finishes the activity.
 */
package com.elvatra.yychat.okui.AddGroupFail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.GroupInfoEntity;

public class AddGroupFailActivity extends BaseActivity<AddGroupFailPresenter> implements AddGroupFailView {
    private ImageView ivLogo;
    private TextView tvNunber;
    private TextView tvName;
    private TextView tvInfo;
    private TextView tvContent;
    private TextView tvTime;
    /**
     * tvNunber, bound to tv_num, shows the group number, while tvNumber, bound to tv_number, shows
     * the member counts.
     */
    private TextView tvNumber;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_group_fail;
    }

    @Override
    protected AddGroupFailPresenter createPresenter() {
        return new AddGroupFailPresenter();
    }

    @Override
    protected void initView() {
        ivLogo = findViewById(R.id.iv_logo);
        tvName = findViewById(R.id.tv_name);
        tvNunber = findViewById(R.id.tv_num);
        tvInfo = findViewById(R.id.tv_info);
        tvContent = findViewById(R.id.tv_content);
        tvTime = findViewById(R.id.tv_time);
        tvNumber = findViewById(R.id.tv_number);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.bt_Ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String id = getIntent().getStringExtra("id");
        // The result arrives asynchronously through setData; nothing on screen is filled until
        // then.
        mPresenter.getGroupInfo(id);
    }

    @Override
    public void setData(GroupInfoEntity infoEntity) {
        String content = getIntent().getStringExtra("content");
        X.image().loadCircleImage(ivLogo, infoEntity.getGroupLogo(), R.mipmap.default_head);
        tvName.setText("" + infoEntity.getGroupName());
        tvNunber.setText(infoEntity.getGroupNumber());
        // Joins online and total members with a slash, so 12 online of 50 gives "12/50".
        tvNumber.setText(infoEntity.getUserOnLineStateNum() + "/" + infoEntity.getGroupUserNum());
        // Missing remarks are shown as empty text.
        if (infoEntity.getGroupRemarks() == null) {
            tvInfo.setText("");
        } else {
            tvInfo.setText(infoEntity.getGroupRemarks());
        }
        tvTime.setText(infoEntity.getAddTime());
        // The content extra is read from the Intent at display time rather than in initData.
        tvContent.setText(content);
    }
}
