/*
 * Shows the signed-in user's profile summary and links to related screens. initView looks up the
 * views and initListener makes the activity the click handler for five rows, so initListener
 * depends on initView having run first. onClick opens a different screen for each row. On every
 * resume the presenter fetches fresh data and calls back setUserInfo, which fills the follow and
 * fan counts, the balance and the status icon from the response, and the name and avatar from the
 * locally stored user.
 */
package com.garnevio.ui.live.lieveSetting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.PayFriendInfoEntity;
import com.garnevio.ui.live.KBAdministration.KBAdministrationActivity;
import com.garnevio.ui.live.rewardlist.RewardListActivity;
import com.garnevio.ui.my.focusfans.FoucsFansActivity;
import com.garnevio.ui.my.myInfo.MyInfoActivity;

/**
 * The layout is bound through this annotation, so every id looked up in initView has to exist in
 * activity_live_friends_setting.
 */
@YContentView(R.layout.activity_live_friends_setting)
public class LiveFriendsSettingActivity extends BaseActivity<LiveFriendsSettingPresenter> implements LiveFriendsSettingView{

    private ImageView head_img;
    private TextView name_tv;
    private TextView follow_num;
    private TextView fans_num;
    private LinearLayout follow_ll;
    private LinearLayout fans_ll;
    private LinearLayout liveKB;
    private LinearLayout info_ll;
    private LinearLayout reward_ll;
    private TextView money_num;
    private TextView tv_top_right;
    private ImageView rz_img;

    @Override
    protected LiveFriendsSettingPresenter createPresenter() {
        return new LiveFriendsSettingPresenter();
    }

    @Override
    protected void initData() {

    }

    /**
     * initListener calls setOnClickListener on fields assigned here, so it throws
     * NullPointerException if this has not run first.
     */
    @Override
    protected void initView() {

        liveKB = findViewById(R.id.line_KB);
        head_img = findViewById(R.id.img_head);
        name_tv = findViewById(R.id.name_tv);
        follow_num = findViewById(R.id.follow_num_tv);
        fans_num = findViewById(R.id.fans_num_tv);
        follow_ll = findViewById(R.id.ll_follow);
        fans_ll = findViewById(R.id.ll_fans);
        info_ll = findViewById(R.id.line_info);
        money_num = findViewById(R.id.money_num);
        reward_ll = findViewById(R.id.line_reward);
        rz_img = findViewById(R.id.img_rz);
    }

    @Override
    protected void initListener() {
        // The activity handles these clicks itself; only these five rows reach the switch in
        // onClick.
        liveKB.setOnClickListener(this);
        follow_ll.setOnClickListener(this);
        fans_ll.setOnClickListener(this);
        info_ll.setOnClickListener(this);
        reward_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, and then the view id picks the target screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.line_KB:
                startActivity(new Intent(this,KBAdministrationActivity.class));
                break;
            case R.id.ll_follow:
                // The follow and fans rows open the same screen and differ only in the "type"
                // extra, "1" here and "2" for fans, which is put as a String.
                Intent userSetInfo = new Intent(this, FoucsFansActivity.class);
                userSetInfo.putExtra("type","1");
                startActivity(userSetInfo);
                break;
            case R.id.ll_fans:
                Intent userFansInfo = new Intent(this, FoucsFansActivity.class);
                userFansInfo.putExtra("type","2");
                startActivity(userFansInfo);
                break;
            case R.id.line_info:
                Intent myInfoActivity  = new Intent(this, MyInfoActivity.class);
                // The profile screen is given the stored user's IM id, not an id from the fetched
                // data.
                myInfoActivity.putExtra("imUserId", UserInfoUtil.getUserInfo().getImUserId());
                startActivity(myInfoActivity);
                break;
            case R.id.line_reward:
                startActivity(new Intent(this,RewardListActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on each resume, so counts and balance refresh after returning from the
        // follow, fans or reward screens.
        mPresenter.getInfo();
    }

    @Override
    public void setUserInfo(PayFriendInfoEntity data) {
        // The name is read from the locally stored user rather than from the response.
        name_tv.setText(UserInfoUtil.getUserInfo().getName());
        // Appending "" turns the value into text, so setText takes the CharSequence overload
        // instead of the one that reads an int as a resource id.
        fans_num.setText(data.getFansNum()+"");
        follow_num.setText(data.getConcernNum()+"");
        // The balance is shown with the "k豆" suffix appended.
        money_num.setText(data.getKdMoney()+"k豆");
        X.image().loadCircleImage(LiveFriendsSettingActivity.this, UserInfoUtil.getUserInfo().getHeadImg(), head_img, R.mipmap.default_head);
        // Statuses 1 and 2 share the selected icon and 3 gets the normal one; any other value
        // leaves the icon as the layout set it.
        switch (data.getAuthenStatus()) {
            case 1:
            case 2:
                rz_img.setImageResource(R.drawable.set_icon_attest_sel);
                break;
            case 3:
                rz_img.setImageResource(R.drawable.set_icon_attest_nor);
                break;
        }
    }
}
