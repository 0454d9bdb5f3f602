/*
 * Screen for sending a friend request. It reads two JSON extras into the target's profile and
 * search result, fills the header, and uses the "type" extra to decide which verification inputs
 * appear. The send button first passes the target's login account to the presenter's
 * authentication check. The presenter calls back addFriend(), which sends the request with the
 * grouping picked through SelectiveGroupingActivity (request code 100, accepted result code 101).
 * Activity and presenter therefore depend on each other: the activity starts the check, and the
 * presenter decides whether the request goes out.
 */
package com.elvatra.yychat.okui.addfriendset;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.AddSetEntity;
import com.elvatra.yychat.entity.FindGroupingEntity;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.okui.selectiveGrouping.SelectiveGroupingActivity;

import java.io.IOException;

public class AddFriendSetActivity extends BaseActivity<AddFriendSetPresenter> implements View.OnClickListener, AddFriendsSetView {


    @Override
    protected AddFriendSetPresenter createPresenter() {
        return new AddFriendSetPresenter();
    }

    private TextView tvNews;
    private LinearLayout lineVerifucation;
    private TextView tvGrouping;

    private String type;
    private EditText edRemarks;
    private FindGroupingEntity findGroupingEntity;

    @Override
    protected void initView() {
        // The code below recognises "1" and "2" for type, and any other value takes the default
        // branch. Type must not be null, because equals is called on it directly.
        type = getIntent().getStringExtra("type");
        String s = getIntent().getStringExtra("data");
        String s1 = getIntent().getStringExtra("info");

        // A parse failure is only printed, so the rest of initView runs with whatever the two
        // entity fields hold.
        try {
            addSetEntity = XJsonUtils.getObjectMapper().readValue(s, AddSetEntity.class);
            searchFriendEntity = XJsonUtils.getObjectMapper().readValue(s1, SearchFriendEntity.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        btnRight = findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        imgHead = findViewById(R.id.img_head);
        tvName = findViewById(R.id.tv_name);
        tvNews = findViewById(R.id.tv_news);
        lineVerifucation = findViewById(R.id.line_verification);
        tbAnswer = findViewById(R.id.tb_answer);
        tvGrouping = findViewById(R.id.tv_grouping);
        edQestion = findViewById(R.id.ed_qestion);
        edRemarks = findViewById(R.id.ed_remarks);


        btnRight.setText("发送");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setTextColor(Color.parseColor("#0B59FF"));
        X.image().loadCircleImage(this, addSetEntity.getLogoPath(), imgHead);

        // Numbers shorter than six characters get an icon after the name. For example, "12345"
        // (five characters) shows the icon and "123456" does not.
        if (searchFriendEntity.getImNumber().length() < 6) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.icon_liang), null);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // For example, nickname "Amy" and number "12345" display as "Amy(12345)".
        tvName.setText(addSetEntity.getNickName() + "(" + searchFriendEntity.getImNumber() + ")");


        // The remark field defaults to the nickname, so an untouched field sends the nickname as
        // the remark.
        edRemarks.setText(addSetEntity.getNickName());

        String s2 = "";
        // Any value other than WOMAN, including null, shows the male label.
        if (searchFriendEntity.getSex() == SexEnum.WOMAN) {
            s2 = "女";
        } else {
            s2 = "男";
        }

        tvNews.setText(s2 + " " + searchFriendEntity.getAge() + "岁");
        tbAnswer.setText("问题:" + addSetEntity.getProblemName());


        // With type "1" the whole verification block is hidden, so onClick skips the empty-message
        // check. With "2" the block shows but the question label is hidden and the input asks for
        // a verification message. Any other type shows both the question and the input.
        if (type.equals("1")) {
            lineVerifucation.setVisibility(View.GONE);
        } else {
            lineVerifucation.setVisibility(View.VISIBLE);
            if (type.equals("2")) {
                tbAnswer.setVisibility(View.GONE);
                edQestion.setHint("请输入验证消息");
            }
        }

        tvGrouping.setOnClickListener(this);
    }

    /**
     * Runs only after the presenter's authentication check allows it. The grouping id is null when
     * no grouping was picked. The message text is sent untrimmed, while the remark is trimmed.
     */
    public void addFriend() {
        String groupingid;
        if (findGroupingEntity == null) {
            groupingid = null;
        } else {
            // Concatenating with "" turns the id into a String, as the presenter's signature
            // requires.
            groupingid = "" + findGroupingEntity.getId();
        }
        mPresenter.addFriend(groupingid, "" + addSetEntity.getUserId(), edQestion.getText().toString(), type, edRemarks.getText().toString().trim());
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_ok_addfriends_set;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {

    }

    /**
     * addSetEntity and searchFriendEntity are filled from the intent in initView and read again in
     * addFriend and onClick.
     */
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
            // The blank check applies only while the verification block is visible, which means
            // any type other than "1".
            if (lineVerifucation.getVisibility() == View.VISIBLE && (edQestion.getText().toString().trim().equals("") || edQestion.getText().toString().trim().equals(null))) {
                XToastUtil.showToast("请输入验证消息");
                return;
            }
            // Sending does not happen here. The presenter checks the account first and then calls
            // addFriend().
            mPresenter.isRz(addSetEntity.getLoginAccount());
        } else if (v.getId() == R.id.tv_grouping) {
            Intent intent = new Intent(this, SelectiveGroupingActivity.class);
            // The current selection is passed along so the picker can open with it.
            if (findGroupingEntity != null) {
                intent.putExtra("data", findGroupingEntity);
            }
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 101 for request 100 replaces the selection. In every other case the previous
        // selection stays, and the label is refreshed from it if one exists.
        if (requestCode == 100 && resultCode == 101) {
            findGroupingEntity = (FindGroupingEntity) data.getSerializableExtra("data");
        }
        if (findGroupingEntity != null) {
            tvGrouping.setText(findGroupingEntity.getName());
        }
    }
}
