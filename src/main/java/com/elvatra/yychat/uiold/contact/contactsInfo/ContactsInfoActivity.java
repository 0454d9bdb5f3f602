/*
 * Shows a user's profile for the id given in the "id" extra and offers an add-friend button.
 * initData starts two presenter requests: one fetches the profile, which arrives in setUserData,
 * and one checks friendship, which arrives in setFriend. The presenter reads the target id back
 * through getuserId. onResume asks the presenter to fetch the profile again. Tapping the add
 * button passes the id and the display name captured from the profile to AddFriendsApplyActivity.
 */
package com.elvatra.yychat.uiold.contact.contactsInfo;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.SearchTypeEnum;
import com.elvatra.yychat.entity.IYChatUserInfo;
import com.elvatra.yychat.uiold.contact.addFriendsApply.AddFriendsApplyActivity;

public class ContactsInfoActivity extends BaseActivity<ContactsInfoPresenter> implements ContactsInfoView, View.OnClickListener {
    protected ImageView ivHead;
    protected TextView tvNikename, tvSexAndAge, tvId, tvGroupNikeName, tvAddress, tvSign;
    protected RelativeLayout rlinfo;
    /**
     * Set only in setUserData, so a tap on the add button before the profile loads sends a null
     * name.
     */
    private String name;
    protected Button btnAdd;

    private String userId;
    /**
     * Read from the "type" extra; if that extra is absent this stays null and the group nickname
     * line is never filled.
     */
    SearchTypeEnum searchTypeEnum;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_contacts_info;
    }

    @Override
    protected ContactsInfoPresenter createPresenter() {
        return new ContactsInfoPresenter();
    }

    @Override
    protected void initView() {
        searchTypeEnum = (SearchTypeEnum) getIntent().getSerializableExtra("type");
        userId = getIntent().getStringExtra("id");
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvNikename = (TextView) findViewById(R.id.tv_nikename);
        tvSexAndAge = (TextView) findViewById(R.id.tv_sexAndAge);
        tvId = (TextView) findViewById(R.id.tv_id);
        tvGroupNikeName = (TextView) findViewById(R.id.tv_group_nikeName);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        rlinfo = (RelativeLayout) findViewById(R.id.rlinfo);
        btnAdd = (Button) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // init calls refresh, and onResume calls refresh too, so the profile can be requested more
        // than once when the screen opens.
        mPresenter.init();
        mPresenter.isFriend(userId);
    }

    @Override
    public String getuserId() {
        return userId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded because onResume may run when no presenter exists yet.
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    public void setUserData(IYChatUserInfo iyChatUserInfo) {
        // A null profile leaves every field at its layout default.
        if (iyChatUserInfo != null) {
            name = iyChatUserInfo.getName();
            X.image().loadCircleImage(this, iyChatUserInfo.getHeadImg(), ivHead);
            tvNikename.setText(iyChatUserInfo.getNickName());
            // Age is turned into text by concatenation, e.g. 25 becomes "25"; the sex is shown
            // only through the selected state below.
            tvSexAndAge.setText(iyChatUserInfo.getAge() + "");
            tvId.setText("id:" + iyChatUserInfo.getUid());
            tvSign.setText(iyChatUserInfo.getRemarks());
            tvAddress.setText(iyChatUserInfo.getLocationAddress());

            // Selected is true only for MAN; any other value, including null, clears it.
            if (iyChatUserInfo.getSex() == SexEnum.MAN) {
                tvSexAndAge.setSelected(true);
            } else {
                tvSexAndAge.setSelected(false);
            }

            // The group nickname line is filled only when the screen was opened from a group
            // search.
            if (searchTypeEnum == SearchTypeEnum.SEARCH_GROUP) {
                tvGroupNikeName.setText("昵称：" + iyChatUserInfo.getName());
            }


        }
    }

    @Override
    public void setFriend(boolean isFriend) {
        // Hides the add button for existing friends and shows it otherwise.
        if (isFriend) {
            btnAdd.setVisibility(View.GONE);
        } else {
            btnAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            // The id and name are sent under the "id" and "name" keys that AddFriendsApplyActivity
            // reads.
            Intent intent = new Intent(this, AddFriendsApplyActivity.class);
            intent.putExtra("id",userId);
            intent.putExtra("name", name);
            startActivity(intent);
        }
    }
}
