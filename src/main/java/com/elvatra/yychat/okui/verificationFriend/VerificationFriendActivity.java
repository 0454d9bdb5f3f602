/*
 * Shows one friend request, taken from the serialized "data" extra, with the avatar from "img",
 * and lets the user refuse or accept it. Both buttons go to the presenter with a different
 * decision code. On acceptance the presenter calls agreeToAdd, which opens AgreeAddFrinedActivity
 * with the same entity under request code 103, and this screen closes once that returns. A refusal
 * calls isSuccess, which closes the screen at once.
 */
package com.elvatra.yychat.okui.verificationFriend;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.NewSysMsgEntity;
import com.elvatra.yychat.okui.agreeAddFrined.AgreeAddFrinedActivity;

public class VerificationFriendActivity extends BaseActivity<VerificationFriendPresenter> implements VerificationFriendView {

    private ImageView mImgHead;
    private TextView mTvName;
    private TextView mTvProblem;
    private TextView mTvAnswer;
    private TextView mTvRefuse;
    private TextView mTvAgree;

    private NewSysMsgEntity newSysMsgEntity;

    @Override
    protected VerificationFriendPresenter createPresenter() {
        return new VerificationFriendPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_verification_friend;
    }

    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.img_head);
        mTvName = findViewById(R.id.tv_name);
        mTvProblem = findViewById(R.id.tv_problem);
        mTvAnswer = findViewById(R.id.tv_answer);
        mTvRefuse = findViewById(R.id.tv_refuse);
        mTvAgree = findViewById(R.id.tv_agree);
        // May be null when the extra is missing; the check below handles that before any field of
        // the entity is read.
        newSysMsgEntity = (NewSysMsgEntity) getIntent().getSerializableExtra("data");
        String img = getIntent().getStringExtra("img");
        // The avatar loads only when an entity was passed. default_head is used as the
        // placeholder. Without one there is no request to show or answer, so the screen closes.
        if (newSysMsgEntity != null) {
            X.image().loadCircleImage(mContext, img, mImgHead, R.mipmap.default_head);
        } else {
            finish();
            return;
        }
        mTvRefuse.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        // Shows the requester's nickname and, in the answer field, the entity's remarks; the
        // problem field keeps its layout value.
        mTvName.setText(newSysMsgEntity.getNickname());
        mTvAnswer.setText(newSysMsgEntity.getRemarks());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_refuse) {
            // Decision code 2 refuses and 1 accepts; no message is sent with either.
            mPresenter.agree(newSysMsgEntity.getUserId(), 2, null);
        } else if (v.getId() == R.id.tv_agree) {
            mPresenter.agree(newSysMsgEntity.getUserId(), 1, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 matches the request code used in agreeToAdd, so any return from that screen closes
        // this one, whatever its result code.
        if (requestCode==103){
            finish();
        }
    }

    @Override
    public void agreeToAdd() {
        Intent intent = new Intent(VerificationFriendActivity.this, AgreeAddFrinedActivity.class);
        intent.putExtra("data", newSysMsgEntity);
        startActivityForResult(intent,103);
    }

    @Override
    public void isSuccess() {
        finish();
    }

}
