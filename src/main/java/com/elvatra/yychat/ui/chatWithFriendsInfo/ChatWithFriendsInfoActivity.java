/*
 * Shows another user's profile screen: avatar, name, number, address, signature, up to four album
 * thumbnails, and a button that either opens a chat or starts a friend request. The screen may be
 * opened with an IM id, a member id, or both. On each resume it asks the presenter for whichever
 * id is missing, and the presenter's setMemberId and setImId callbacks then start the profile,
 * album and friendship requests that need that id. Results come back through the
 * ChatWithFriendsInfoView methods, which fill the views and record the friendship state and the
 * raw profile map that the click handler reads later.
 */
package com.elvatra.yychat.ui.chatWithFriendsInfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.context.JumpClassContext;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.addFriendInput.AddFriendInputActivity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.ui.chatWithFriendsInfoRemarks.ChatWithFriendsInfoRemarksActivity;
import com.elvatra.yychat.utils.HashMapUtils;
import com.elvatra.yychat.utils.YStringUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.ViewSizeUtils;

import java.util.HashMap;
import java.util.List;

public class ChatWithFriendsInfoActivity extends BaseActivity<ChatWithFriendsInfoPresenter> implements ChatWithFriendsInfoView, View.OnClickListener {

    protected ImageView ivLogo;

    protected TextView tvName;

    protected TextView tvNum;

    protected LinearLayout llSetBz;

    protected View viewLineSetBz;

    protected TextView tvAddress;

    protected TextView tvQianming;

    protected ImageView ivImg1;

    protected ImageView ivImg2;

    protected ImageView ivImg3;

    protected ImageView ivImg4;

    protected LinearLayout llImgs;

    protected LinearLayout llJumpPengyouquan;

    protected Button btSend;

    protected TextView tvPengyou;

    protected ImageView ivRight;

    /**
     * IM-side id of the viewed user, taken from the "imid" extra or filled in later by setImId;
     * the remarks, chat and add-friend actions need it.
     */
    private String imId;

    /**
     * Member id of the viewed user, taken from the "memberId" extra or filled in later by
     * setMemberId; the profile, album and moments requests need it.
     */
    private String memberId;

    /**
     * Latest friendship result; it decides whether the send button opens a chat or the add-friend
     * screen.
     */
    private boolean isFriend;

    /**
     * Raw profile map from the last setUserInfo call, read again when building the chat contact;
     * it stays null until a profile response arrives.
     */
    private HashMap<String, Object> userInfo;

    @Override
    protected ChatWithFriendsInfoPresenter createPresenter() {
        return new ChatWithFriendsInfoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chat_with_friends_info;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNum = (TextView) findViewById(R.id.tv_num);

        llSetBz = (LinearLayout) findViewById(R.id.ll_set_bz);
        llSetBz.setOnClickListener(this);

        viewLineSetBz = findViewById(R.id.view_line_set_bz);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvQianming = (TextView) findViewById(R.id.tv_qianming);
        ivImg1 = (ImageView) findViewById(R.id.iv_img_1);
        ivImg2 = (ImageView) findViewById(R.id.iv_img_2);
        ivImg3 = (ImageView) findViewById(R.id.iv_img_3);
        ivImg4 = (ImageView) findViewById(R.id.iv_img_4);

        llJumpPengyouquan = (LinearLayout) findViewById(R.id.ll_jump_pengyouquan);
        llJumpPengyouquan.setOnClickListener(this);

        btSend = (Button) findViewById(R.id.bt_send);
        btSend.setOnClickListener(this);

        llImgs = (LinearLayout) findViewById(R.id.ll_imgs);

        tvPengyou = (TextView) findViewById(R.id.tv_pengyou);
        ivRight = (ImageView) findViewById(R.id.iv_right);

        ViewSizeUtils.fixedSize(tvPengyou, 0);
        ViewSizeUtils.fixedSize(ivRight, 0);

        // The four thumbnails share the screen width left after the label, the arrow and 50dp plus
        // 40dp of margins, split evenly. For example, a 1080px screen at density 3 with a 200px
        // label and a 30px arrow gives px100 = 200 + 30 + 150 = 380, spaceWidth = 1080 - 380 - 120
        // = 580 and size = 145px. The measured widths are read right after the fixedSize calls, so
        // the result depends on those calls having given both views a measured size.
        int px100 = tvPengyou.getMeasuredWidth() + ivRight.getMeasuredWidth() + XScreenUtils.dip2px(mContext, 50.0F);
        int spaceWidth = XScreenUtils.getScreenWidth(mContext) - px100 - XScreenUtils.dip2px(mContext, 40.0F);
        int size = spaceWidth / 4;

        ViewSizeUtils.setSize(ivImg1, 0, size, size);
        ViewSizeUtils.setSize(ivImg2, 0, size, size);
        ViewSizeUtils.setSize(ivImg3, 0, size, size);
        ViewSizeUtils.setSize(ivImg4, 0, size, size);

        // All four slots start INVISIBLE rather than GONE, so they keep their space; setAlbumList
        // reveals only as many slots as there are album entries.
        ivImg1.setVisibility(View.INVISIBLE);
        ivImg2.setVisibility(View.INVISIBLE);
        ivImg3.setVisibility(View.INVISIBLE);
        ivImg4.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        // Both ids are optional, but at least one must be present; with neither, the screen closes
        // because no lookup could find the user.
        imId = getIntent().getStringExtra("imid");
        memberId = getIntent().getStringExtra("memberId");

        // Starts in the non-friend state until isFriend answers; setFriend changes views bound in
        // initView, so it relies on initView having run first.
        setFriend(false);
        if (TextUtils.isEmpty(imId) && TextUtils.isEmpty(memberId)) {
            XToastUtil.showToast("用户不存在");
            finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the profile, the remark-based name, the album and the
        // friendship status are fetched again after returning from the remarks or add-friend
        // screens. A missing id is resolved first, and the dependent requests are chained from
        // setMemberId or setImId. For example, with only imId set, getMemberId leads to refresh
        // and queryAlbumList, while isFriend runs at once.
        super.onResume();
        if (TextUtils.isEmpty(memberId)) {
            mPresenter.getMemberId(imId);
        } else {
            mPresenter.refresh(memberId);
            mPresenter.queryAlbumList(memberId);
        }
        if (TextUtils.isEmpty(imId)) {
            mPresenter.getImID(memberId);
        } else {
            mPresenter.isFriend(imId);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_set_bz) {
            // The remarks screen is opened with the IM id, so the row does nothing until imId is
            // known.
            if(!TextUtils.isEmpty(imId)) {
                mContext.startActivity(new Intent(mContext, ChatWithFriendsInfoRemarksActivity.class).putExtra("imid", imId));
            }
        } else if (view.getId() == R.id.ll_jump_pengyouquan) {
            // The moments screen class comes from JumpClassContext and may be unset; both it and
            // memberId must be present.
            if (!TextUtils.isEmpty(memberId) && JumpClassContext.getFriendRangeOneActivity() != null) {
                mContext.startActivity(new Intent(mContext, JumpClassContext.getFriendRangeOneActivity()).putExtra("memberId", memberId));
            }
        } else if (view.getId() == R.id.bt_send) {
            // Without an IM id, neither a chat nor a friend request can be addressed, so the tap
            // is ignored.
            if (TextUtils.isEmpty(imId)) {
                return;
            }
            if (isFriend) {
                // The chat contact is built from the profile map that refresh fetched, and it uses
                // the IM id, not the member id, as the contact id.
                ContactEntity entity = new ContactEntity();
                entity.setId(imId);
                entity.setName(HashMapUtils.getString(userInfo, "nickname"));
                entity.setHeadImg(HashMapUtils.getString(userInfo, "logo"));
                entity.setRemarks(HashMapUtils.getString(userInfo, "remarks"));
                entity.setAreaName(HashMapUtils.getString(userInfo, "locationAddress"));
                ChatWithFriendsActivity.startActivity(mContext, entity);
            } else {
                mContext.startActivity(new Intent(mContext, AddFriendInputActivity.class).putExtra("imid", imId));
            }
        }
    }

    @Override
    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
        if (isFriend) {
            llSetBz.setVisibility(View.VISIBLE);
            viewLineSetBz.setVisibility(View.VISIBLE);
            btSend.setText("发送消息");
        } else {
            llSetBz.setVisibility(View.GONE);
            viewLineSetBz.setVisibility(View.GONE);
            btSend.setText("添加好友");
        }
        // Runs after the friend branch, so it overrides it: when the viewed user is the logged-in
        // user, matched by either IM id or member id, the remarks row and the send button are
        // hidden whatever isFriend is.
        if (TextUtils.equals(imId, YChatApp.getInstance_1().getUser().getYChatImId()) ||
                TextUtils.equals(memberId, YChatApp.getInstance_1().getUser().getUid())) {
            llSetBz.setVisibility(View.GONE);
            viewLineSetBz.setVisibility(View.GONE);

            btSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAlbumList(List<HashMap<String, Object>> list) {
        // Only indexes 0 to 3 fill a slot. For example, six entries show the first four and skip
        // the rest, while two entries leave slots three and four invisible. Each thumbnail loads
        // YStringUtils.getFirstImg of the entry's dynamicPicture value, with default_head as the
        // placeholder.
        if (!EmptyUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                HashMap<String, Object> map = list.get(i);
                String img = HashMapUtils.getString(map, "dynamicPicture");
                String imgUr = YStringUtils.getFirstImg(img);
                switch (i) {
                    case 0:
                        ivImg1.setVisibility(View.VISIBLE);
                        X.image().loadFitImage(mContext, imgUr, ivImg1, R.mipmap.default_head);
                        break;
                    case 1:
                        ivImg2.setVisibility(View.VISIBLE);
                        X.image().loadFitImage(mContext, imgUr, ivImg2, R.mipmap.default_head);
                        break;
                    case 2:
                        ivImg3.setVisibility(View.VISIBLE);
                        X.image().loadFitImage(mContext, imgUr, ivImg3, R.mipmap.default_head);
                        break;
                    case 3:
                        ivImg4.setVisibility(View.VISIBLE);
                        X.image().loadFitImage(mContext, imgUr, ivImg4, R.mipmap.default_head);
                        break;
                }
            }
        }
    }

    @Override
    public void setUserInfo(HashMap<String, Object> userInfo) {
        // Stored before the null check, so a null map clears the data the send button reads later
        // but leaves the shown views unchanged.
        this.userInfo = userInfo;
        if (userInfo != null) {
            String id = HashMapUtils.getString(this.userInfo, "id");

            String remarks = null;
            // A local contact remark, looked up by the map's "id" value, takes priority over the
            // server nickname; with no saved remark, the nickname is used.
            if (!TextUtils.isEmpty(id)) {
                ContactEntity contact = YChatApp.getInstance_1().getContacts().getContact(id);
                if (contact != null) {
                    remarks = contact.getRemarks();
                }
            }
            String name = TextUtils.isEmpty(remarks) ? HashMapUtils.getString(this.userInfo, "nickname") : remarks;

            X.image().loadCircleImage(mContext, HashMapUtils.getString(this.userInfo, "logo"), ivLogo,
                    R.mipmap.default_head);
            tvName.setText(YStringUtils.getReplaceNullStr(name, HashMapUtils.getString(this.userInfo, "memberId")));
            tvNum.setText(HashMapUtils.getString(this.userInfo, "memberId"));
            tvAddress.setText(HashMapUtils.getString(this.userInfo, "locationAddress"));
            tvQianming.setText(HashMapUtils.getString(this.userInfo, "content"));
        }
    }

    @Override
    public void setMemberId(String memberId) {
        // Callback from the presenter's member-id lookup. Storing the id lets later resumes skip
        // the lookup, and the two requests that need it are then sent.
        this.memberId = memberId;
        mPresenter.refresh(memberId);
        mPresenter.queryAlbumList(memberId);
    }

    @Override
    public void setImId(String imId) {
        // Callback from the IM-id lookup. Storing the id lets later resumes call isFriend directly
        // and enables the remarks and send actions.
        this.imId = imId;
        mPresenter.isFriend(imId);
    }

}
