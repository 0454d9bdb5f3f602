/*
 * Detail screen for a single request, built entirely from intent extras: the request id, the
 * applicant's profile as JSON, the remarks and the status. It shows the applicant's avatar, name,
 * age, location and remarks. The status picks which of two action panels is shown. Tapping refuse
 * or agree sends the decision through the presenter, and the presenter closes the screen when the
 * call succeeds.
 */
package com.elvatra.yychat.uiold.newGroup.newGroupDetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.IYChatUserInfo;

import java.io.IOException;

public class NewGroupDetailActivity extends BaseActivity<NewGroupDetailPresenter> implements View.OnClickListener{
    protected TextView btnRight;
    protected ImageView imgHead;
    protected TextView tvName;
    protected TextView tvSexAndAge;
    protected TextView fjxx;
    protected TextView tvContent;
    protected TextView tvRefuse;
    protected TextView tvAgree;
    protected RelativeLayout rlNoAllow;
    protected TextView tvStatus;
    protected RelativeLayout rlAllow;
    protected TextView tv_location;
    /**
     * Request id, sent back unchanged with the decision.
     */
    private String id;
    /**
     * Applicant profile as a JSON string, read from the "data" extra.
     */
    private String data;
    /**
     * Stays null when the JSON cannot be parsed, and then initData leaves every field empty.
     */
    IYChatUserInfo IUserInfo;
    private String remarks;
    /**
     * The string "0" selects the rlNoAllow panel; any other value selects rlAllow.
     */
    private String status;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_friend_detail;
    }

    @Override
    protected NewGroupDetailPresenter createPresenter() {
        return new NewGroupDetailPresenter();
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        data = getIntent().getStringExtra("data");
        remarks = getIntent().getStringExtra("remarks");
        status = getIntent().getStringExtra("status");
        try {
            // The JSON is read into the runtime class of the current user's info object, so both
            // must share the same concrete type.
            IUserInfo = (IYChatUserInfo) XJsonUtils.getObjectMapper().readValue(data, X.user().getUserInfo().getClass());
        } catch (IOException e) {
        }
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgHead = (ImageView)findViewById(R.id.img_head);
        tvName = (TextView)findViewById(R.id.tv_name);
        tvSexAndAge = (TextView)findViewById(R.id.tv_sexAndAge);
        fjxx = (TextView)findViewById(R.id.fjxx);
        tvContent = (TextView)findViewById(R.id.tv_content);
        tvRefuse = (TextView)findViewById(R.id.tv_refuse);
        tvRefuse.setOnClickListener(this);
        tvAgree = (TextView)findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(this);
        rlNoAllow = (RelativeLayout)findViewById(R.id.rl_no_allow);
        rlNoAllow.setOnClickListener(this);
        tvStatus = (TextView)findViewById(R.id.tv_status);
        rlAllow = (RelativeLayout)findViewById(R.id.rl_allow);
        rlAllow.setOnClickListener(this);
        tv_location = (TextView)findViewById(R.id.tv_location);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        if(IUserInfo!=null){
            if (!TextUtils.isEmpty(IUserInfo.getHeadImg())) {
                X.image().loadCircleImage(this, IUserInfo.getHeadImg(), imgHead);
            }
            tvName.setText(IUserInfo.getNickName());
            // The age is turned into text by concatenation, because setText with a bare int would
            // be taken as a resource id.
            tvSexAndAge.setText(IUserInfo.getAge()+"");
            tv_location.setText(IUserInfo.getLocationAddress());
            tvContent.setText(remarks);
            // The selected state is true only for SexEnum.MAN and false for every other value.
            if (IUserInfo.getSex() == SexEnum.MAN) {
                tvSexAndAge.setSelected(true);
            } else {
                tvSexAndAge.setSelected(false);
            }
            // The status extra must be present whenever the profile parsed, because equals is
            // called on it directly.
            if(status.equals("0")){
                rlNoAllow.setVisibility(View.VISIBLE);
                rlAllow.setVisibility(View.GONE);
            }else{
                rlNoAllow.setVisibility(View.GONE);
                rlAllow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_refuse) {
            // Refuse sends status "2" and agree sends "1" for the same request id.
            mPresenter.refresh(id,"2");
        }
        else if (view.getId() == R.id.tv_agree) {
            mPresenter.refresh(id,"1");

        } else if (view.getId() == R.id.rl_no_allow) {
        } else if (view.getId() == R.id.rl_allow) {
        }
    }

}
