/*
 * Screen for asking to join a group. It reads the group's name, id and avatar from intent extras
 * and shows the name and avatar. When send is tapped, the typed text and group id go to the shared
 * presenter's addGroup, which also finishes the screen once the join succeeds. It implements the
 * same view interface as the friend screen because it reuses that presenter.
 */
package com.elvatra.yychat.okui.addfriendset;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.AddSetEntity;
import com.elvatra.yychat.entity.SearchFriendEntity;

public class AddGroupSetActivity extends BaseActivity<AddFriendSetPresenter> implements View.OnClickListener, AddFriendsSetView  {


    @Override
    protected AddFriendSetPresenter createPresenter() {
        return new AddFriendSetPresenter();
    }


    private String type;
    private String name;
    private String groupId;
    private String img;

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        groupId = getIntent().getStringExtra("id");
        img = getIntent().getStringExtra("img");


        btnRight = findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        imgHead = findViewById(R.id.img_head);
        tvName = findViewById(R.id.tv_name);
        tbAnswer = findViewById(R.id.tb_answer);
        edQestion = findViewById(R.id.ed_qestion);

        btnRight.setText("发送");
        btnRight.setTextColor(Color.parseColor("#0B59FF"));
        btnRight.setVisibility(View.VISIBLE);
        X.image().loadCircleImage(this, img, imgHead);
        tvName.setText(name);

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ok_addgroup_set;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {

    }

    protected TextView tvName;
    protected TextView tbAnswer;
    AddSetEntity addSetEntity;
    protected EditText edQestion;
    SearchFriendEntity searchFriendEntity;
    protected TextView btnRight;
    protected ImageView imgHead;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            // The text is sent as typed, with no trimming and no empty check, so an empty message
            // still produces a request.
            mPresenter.addGroup(edQestion.getText().toString(), groupId);
        }
    }

    /**
     * Left empty because this screen only calls addGroup and never starts the authentication check
     * that triggers this callback.
     */
    @Override
    public void addFriend() {

    }

}
