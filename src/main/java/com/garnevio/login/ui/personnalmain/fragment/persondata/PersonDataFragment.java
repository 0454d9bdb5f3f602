/*
 * Shows profile details (name, sex, country, signature) for the logged-in user when its "userId"
 * argument is empty; with a non-empty userId the text views are left unset. initView reads the
 * argument and looks up the views, and initData uses both, so it must run after initView.
 */
package com.garnevio.login.ui.personnalmain.fragment.persondata;

import android.widget.TextView;

import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.login.R;

public class PersonDataFragment extends BaseMvpFragment<PersonDataPresenter> implements PersonDataView {


    String userId;
    TextView person_name_tv;
    TextView person_sex_tv;
    TextView person_address_tv;
    TextView person_sign_tv;

    @Override
    protected PersonDataPresenter buildPresenter() {
        return new PersonDataPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_persondata_layout;
    }

    @Override
    protected void initView() {
        // Arguments must be set before the fragment is shown, as PersonalMainActivity does, using
        // the same "userId" key.
        userId = getArguments().getString("userId");
        person_name_tv = findViewById(R.id.person_name_tv);
        person_sex_tv = findViewById(R.id.person_sex_tv);
        person_address_tv = findViewById(R.id.person_address_tv);
        person_sign_tv = findViewById(R.id.person_sign_tv);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (StrUtils.isEmpty(userId)) {
            person_name_tv.setText(UserInfoManager.getUserInfo().getName());
            // The sex code "1" selects the female label; every other value, including an empty
            // string, shows the male label.
            if (UserInfoManager.getUserInfo().getSex().equals("1")) {
                person_sex_tv.setText("女");
            } else {
                person_sex_tv.setText("男");
            }
            // An empty country, and below it an empty signature, is shown as "-" so the row never
            // appears blank.
            if (StrUtils.isEmpty(UserInfoManager.getUserInfo().getCountry())) {
                person_address_tv.setText("-");
            } else {
                person_address_tv.setText(UserInfoManager.getUserInfo().getCountry());
            }
            if (StrUtils.isEmpty(UserInfoManager.getUserInfo().getAutograph())) {
                person_sign_tv.setText("-");
            } else {
                person_sign_tv.setText(UserInfoManager.getUserInfo().getAutograph());
            }
        }
    }
}
