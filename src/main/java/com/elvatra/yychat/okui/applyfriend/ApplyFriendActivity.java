/*
 * Shows one incoming friend request and lets the current user accept or decline it. initView reads
 * the requester's image, name, id, question and answer from the launching Intent, initData puts
 * them on screen, and initListener wires the two buttons to agree. agree sends a
 * friendsConfirmation request through BaseApi with the current user's uid, and only a successful
 * result shows a toast and closes the screen.
 */
package com.elvatra.yychat.okui.applyfriend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ApplyFriendActivity extends BaseActivity {

    protected ImageView imgHead;
    protected TextView tvName;
    protected TextView fjxx;
    protected TextView tvQuestion;
    protected TextView tvAnswer;
    protected TextView tvRefuse;
    protected TextView tvAgree;
    protected RelativeLayout rlNoAllow;
    protected TextView tvStatus;
    protected RelativeLayout rlAllow;
    /**
     * Request details copied from the Intent extras in initView; an extra the caller did not
     * supply stays null.
     */
    private String img;
    private String name;
    private String fid;
    private String problem;
    private String answer;
    protected TextView btnRight;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_apply_friend;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgHead = (ImageView) findViewById(R.id.img_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        fjxx = (TextView) findViewById(R.id.fjxx);
        tvQuestion = (TextView) findViewById(R.id.tv_question);
        tvAnswer = (TextView) findViewById(R.id.tv_answer);
        tvRefuse = (TextView) findViewById(R.id.tv_refuse);
        tvAgree = (TextView) findViewById(R.id.tv_agree);
        rlNoAllow = (RelativeLayout) findViewById(R.id.rl_no_allow);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        rlAllow = (RelativeLayout) findViewById(R.id.rl_allow);
        // Storing the extras in fields lets initData render them and lets agree send fid and name
        // without reading the Intent again.
        img = getIntent().getStringExtra("img");
        name = getIntent().getStringExtra("name");
        fid = getIntent().getStringExtra("fid");
        problem = getIntent().getStringExtra("problem");
        answer = getIntent().getStringExtra("answer");
    }

    @Override
    protected void initListener() {
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agree button passes type "1" and the refuse button passes type "2"; both go
                // through the same request path, which forwards the value unchanged.
                agree("1");
            }
        });
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agree("2");
            }
        });
    }

    private void agree(String type) {
        // Arguments are the requester id (fid + "" yields the text "null" when the extra was
        // missing), the current user's uid, the type, the requester's name and an empty string.
        // The cast requires mContext to be an XBaseActivity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).friendsConfirmation(fid + "",
                YChatApp.getInstance().getUser().getUid(), type, name, ""),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        // Only a success flag shows the toast and closes the screen; a failed
                        // result or an error leaves the screen open with nothing shown.
                        if (entity.isSuccess()) {
                            XToastUtil.showToast("操作成功");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void initData() {
        // Draws the requester's image as a round avatar into imgHead.
        X.image().loadCircleImage(this, img, imgHead);
        tvName.setText(name);
        // The question and answer get fixed label prefixes; a missing extra is shown as the text
        // "null" after the label.
        tvQuestion.setText("问题：" + problem);
        tvAnswer.setText("答案："+answer);
    }

    @Override
    protected XBasePresenter createPresenter() {
        // No presenter is created; agree calls the API directly.
        return null;
    }
}
