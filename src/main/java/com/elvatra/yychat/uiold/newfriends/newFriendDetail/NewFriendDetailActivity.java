/*
 * Shows one incoming friend request and lets the user accept or refuse it. initView reads the
 * "id", "data", "remarks" and "status" strings from the launching intent and parses "data" as JSON
 * into a ChatUserInfoEntity. initData then fills the views from that entity. A tap on agree or
 * refuse passes the friend id, a state code and the entity's name to
 * NewFriendDetailPresenter.refresh. initData and onClick both rely on initView having set
 * IUserInfo and the views.
 */
package com.elvatra.yychat.uiold.newfriends.newFriendDetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.ChatUserInfoEntity;

import java.io.IOException;

/*
 * 新朋友
 */
public class NewFriendDetailActivity extends BaseActivity<NewFriendDetailPresenter> implements View.OnClickListener {

    protected TextView btnRight;
    protected TextView tvSexAndAge;
    protected TextView tv_location;
    protected RelativeLayout rlAllow;
    protected RelativeLayout rlNoAllow;
    protected TextView tvStatus;
    protected TextView fjxx;
    protected TextView tvName;
    protected TextView tvContent;
    protected ImageView imgHead;
    protected TextView tvAgree;
    protected TextView tvRefuse;
    private String friendId;

    private String status;

    private String data;

    private String remarks;

    /**
     * Set from the "data" extra in initView. It stays null if parsing throws an IOException, and
     * then initData fills nothing and onClick ignores every tap.
     */
    ChatUserInfoEntity IUserInfo;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_friend_detail;
    }

    @Override
    protected NewFriendDetailPresenter createPresenter() {
        return new NewFriendDetailPresenter();
    }

    @Override
    protected void initView() {
        friendId = getIntent().getStringExtra("id");
        data = getIntent().getStringExtra("data");
        remarks = getIntent().getStringExtra("remarks");
        status = getIntent().getStringExtra("status");
        try {
            // An IOException here is caught without further handling, so the screen opens with its
            // layout's default contents.
            IUserInfo = XJsonUtils.getObjectMapper().readValue(data, ChatUserInfoEntity.class);
        } catch (IOException e) {
        }

        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        imgHead = (ImageView) findViewById(R.id.img_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvSexAndAge = (TextView) findViewById(R.id.tv_sexAndAge);
        fjxx = (TextView) findViewById(R.id.fjxx);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvRefuse = (TextView) findViewById(R.id.tv_refuse);
        tvRefuse.setOnClickListener(this);
        tvAgree = (TextView) findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(this);
        rlNoAllow = (RelativeLayout) findViewById(R.id.rl_no_allow);
        rlNoAllow.setOnClickListener(this);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        rlAllow = (RelativeLayout) findViewById(R.id.rl_allow);
        rlAllow.setOnClickListener(this);
        tv_location = (TextView) findViewById(R.id.tv_location);
    }

    @Override
    protected void initData() {
        if (IUserInfo != null) {
            if (!TextUtils.isEmpty(IUserInfo.logo)) {
                X.image().loadCircleImage(this, IUserInfo.logo, imgHead);
            }
            tvName.setText(IUserInfo.nickname);
            // Concatenating with an empty string hands setText a string whatever type the age
            // field has.
            tvSexAndAge.setText(IUserInfo.age + "");
            tv_location.setText(IUserInfo.locationAddress);
            tvContent.setText(remarks);
            // The view is selected only when sex is 0; the layout's resources decide how each
            // state is drawn.
            if (IUserInfo.sex == 0) {
                tvSexAndAge.setSelected(true);
            } else {
                tvSexAndAge.setSelected(false);
            }

            // A status of "0" shows rlNoAllow and hides rlAllow, and any other status does the
            // reverse, so exactly one panel is visible.
            if (status.equals("0")) {
                rlNoAllow.setVisibility(View.VISIBLE);
                rlAllow.setVisibility(View.GONE);
            } else {
                rlNoAllow.setVisibility(View.GONE);
                rlAllow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The request needs IUserInfo.name, so nothing is sent when no user was parsed.
        if (IUserInfo == null) return;
        if (v.getId() == R.id.tv_refuse) {
            mPresenter.refresh(friendId, "2", IUserInfo.name);//2拒绝
        } else if (v.getId() == R.id.tv_agree) {
            mPresenter.refresh(friendId, "1", IUserInfo.name);//1同意
        } else if (v.getId() == R.id.rl_no_allow) {

        } else if (v.getId() == R.id.rl_allow) {

        }

    }

    @Override
    protected void initListener() {
    }

}
