/*
 * Shows the user's circle friend summary: the friend count, the total, direct and spread scores,
 * and an invitation row with an avatar and a count. initListener wires the clicks and asks
 * CircleFriendPresenter for the data, which comes back through loadInfoSuccess. Clicks close the
 * screen, open the invite record list, or show a share dialog built from the current user's circle
 * id and name.
 */
package com.garnevio.ui.circle.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.CircleShareDialog;
import com.garnevio.ui.circle.friend.inviterecord.InviteRecordActivity;
import com.garnevio.utils.AndroidWorkaround;

import org.apache.commons.lang3.StringUtils;

/**
 * The layout comes from the YContentView annotation rather than from a method override.
 */
@YContentView(R.layout.activity_circlefriend_layout)
public class CircleFriendActivity extends BaseActivity<CircleFriendPresenter> implements CircleFriendView{
    RelativeLayout friend_num_click;
    TextView friend_num_tv,all_score_tv,all_direct_tv,all_spread_tv,myinvite_man_msg,invite_tv;
    ImageView myinvite_img,back_img;
    LinearLayout today_myinvite_ll;
    /**
     * Kept so a repeat tap on invite_tv can see that the dialog is still showing and do nothing.
     */
    CircleShareDialog shareDialog;
    @Override
    protected CircleFriendPresenter createPresenter() {
        return new CircleFriendPresenter();
    }

    @Override
    protected void initView() {
        friend_num_click = findViewById(R.id.friend_num_click);
        friend_num_tv = findViewById(R.id.friend_num_tv);
        all_score_tv = findViewById(R.id.all_score_tv);
        all_direct_tv = findViewById(R.id.all_direct_tv);
        all_spread_tv = findViewById(R.id.all_spread_tv);
        myinvite_img = findViewById(R.id.myinvite_img);
        myinvite_man_msg = findViewById(R.id.myinvite_man_msg);
        today_myinvite_ll = findViewById(R.id.today_myinvite_ll);
        invite_tv = findViewById(R.id.invite_tv);
        back_img = findViewById(R.id.back_img);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        friend_num_click.setOnClickListener(this);
        invite_tv.setOnClickListener(this);
        // The load starts as soon as the listeners are wired, because initData is empty.
        mPresenter.getFriendMsg();
        back_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.back_img :
                finish();
                break;
            case R.id.friend_num_click :
                startActivity(new Intent(this, InviteRecordActivity.class));
                break;
            case R.id.invite_tv :
                // Returning while a dialog is showing keeps dialogs from stacking. Otherwise each
                // tap builds a new dialog and replaces the old reference.
                if(shareDialog != null && shareDialog.isShowing()){
                    return;
                }
                shareDialog = new CircleShareDialog(this);
                shareDialog.showKCircleShare(UserInfoUtil.getUserInfo().getKcircleUserId(),UserInfoUtil.getUserInfo().getName());
                break;

        }
    }

    @Override
    public void loadInfoSuccess(CircleFriendBean infoBean) {
        // A null payload shows a toast, and the views keep their layout defaults.
        if(infoBean != null){
            friend_num_tv.setText("好友人数:"+infoBean.getFriendsNum());
            // Scores get a 分 suffix: totalKfraction "120" shows "120分".
            all_score_tv.setText(infoBean.getTotalKfraction()+"分");
            all_direct_tv.setText(infoBean.getDirectKfraction()+"分");
            all_spread_tv.setText(infoBean.getSpreadKfraction()+"分");
            // The invitation row is filled only when invitationNum is non-empty. A null or empty
            // value hides the whole row, and the avatar is not loaded.
            if(!StringUtils.isEmpty(infoBean.getInvitationNum())){
                X.image().loadCircleImage(myinvite_img,infoBean.getInvitationHead());
                myinvite_man_msg.setText("他邀请了"+infoBean.getInvitationNum()+"人");
            }else {
                today_myinvite_ll.setVisibility(View.GONE);
            }
        }else {
            XToastUtil.showToast("好友信息加载失败");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content root is passed to the workaround helper only on devices with a navigation
        // bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            //获取View
            View v = findViewById(android.R.id.content);
            //调用该抽离出来的类
            AndroidWorkaround.assistActivity(v);
        }
    }
}
