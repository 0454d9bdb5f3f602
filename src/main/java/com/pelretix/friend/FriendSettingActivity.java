/*
 * Screen for choosing whether others may add the user as a friend. initData asks the presenter for
 * the stored setting; getConfigSuccess checks the matching radio button, which fires the
 * checked-change listener that sets allowFriend and moves the check icon. Commit sends allowFriend
 * through the presenter, which closes the screen on success. allowFriend is the one value shared
 * by the listener, the server callback and the commit button.
 */
package com.pelretix.friend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.pelretix.R;
import com.pelretix.friend.data.FriendSettingShowBean;

public class FriendSettingActivity extends BaseMvpActivity<FriendSettingPresenter> implements FriendSettingView {
    private FrameLayout back_fl;
    private TextView commit_tv;
    private RadioGroup radio_group;

    //1：允许加好友,0：不允许加好友
    private int allowFriend;

    @Override
    protected FriendSettingPresenter buildPresenter() {
        return new FriendSettingPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_setting_layout;
    }

    @Override
    protected void initView() {
        back_fl = findViewById(R.id.back_fl);
        commit_tv = findViewById(R.id.commit_tv);
        radio_group = findViewById(R.id.radio_group);
    }

    @Override
    protected void initListener() {
        back_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A commit is sent only when ClickFastUtils.isFastClick() returns true.
                if (!ClickFastUtils.isFastClick()) return;
                getPresenter().setConfig(allowFriend);
            }
        });
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The newly checked button gets the check icon on its right and the other button's
                // drawables are cleared, so only one icon shows. Example: checking not_allow_rb
                // sets allowFriend to 0 and removes need_message_rb's icon. An id matching neither
                // button leaves allowFriend unchanged.
                RadioButton viewById = group.findViewById(checkedId);
                viewById.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.list_icon_check, 0);
                if (checkedId == R.id.need_message_rb) {
                    allowFriend = 1;
                    RadioButton not_allow_rb = group.findViewById(R.id.not_allow_rb);
                    not_allow_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else if (checkedId == R.id.not_allow_rb) {
                    allowFriend = 0;
                    RadioButton need_message_rb = group.findViewById(R.id.need_message_rb);
                    need_message_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        getPresenter().getConfig();
    }


    @Override
    public void getConfigSuccess(FriendSettingShowBean friendSettingShowBean) {
        allowFriend = friendSettingShowBean.getAllowFriend();
        // Any value other than 1 selects not_allow_rb. check() fires the listener when the checked
        // button changes, which reassigns allowFriend and redraws the icons.
        if (allowFriend == 1) {
            radio_group.check(R.id.need_message_rb);
        } else {
            radio_group.check(R.id.not_allow_rb);
        }
    }
}
