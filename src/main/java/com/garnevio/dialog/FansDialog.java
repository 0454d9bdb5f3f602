/*
 * Shows a user card dialog with avatar and name, plus actions to follow, chat privately,
 * blacklist, report, reward and request. Each show() overload calls super.show() first, so
 * onCreate has already run and the views exist before they are filled in. onClick sends each
 * button to its handler and then always dismisses the card. Follow, unfollow and blacklist go
 * through BaseApi with the logged-in user's uid and report the server message in a toast. The
 * context is cast to XBaseActivity for requests and to OnlineNumActivity for private chat, so the
 * dialog is meant to be hosted there.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.im.chat.PrivateChatActivity;
import com.garnevio.ui.live.onlineNum.OnlineNumActivity;
import com.garnevio.ui.my.givereward.GiveReWardActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FansDialog extends Dialog implements View.OnClickListener {


    private TextView btnReport;
    private TextView btnFocus;
    private TextView btnPrivateChat;
    private TextView btnBlock;
    private TextView btn_send;
    private LinearLayout llBottom;
    private ImageView ivHead;
    private TextView tvName;
    /**
     * Filled in by the show overloads. The three-argument show leaves isFollow, imUserId, roomId
     * and anchorId with earlier values, or null if never set.
     */
    private String userId,anchorId, name, headimg,isFollow,imUserId,roomId;
    private final Context mContext;
    private TextView btn_suoyao;
    /**
     * Created in onCreate, so btn_suoyao only works after the card has been shown once.
     */
    SuoYaoDialog giftDialog;
    private ImageView img_suoyao;
    /**
     * "1" shows the send-reward button; any other value hides it.
     */
    String isAuth;

    public FansDialog(@NonNull Context context) {
        super(context);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fans);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(attributes);

        // The decor view holds the inflated layout, so its findViewById finds the same views as
        // the dialog's own.
        initView(getWindow().getDecorView());
        giftDialog=new SuoYaoDialog(mContext);
    }

    private void initView(View rootView) {
        btn_suoyao=findViewById(R.id.btn_suoyao);
        btn_send = rootView.findViewById(R.id.btn_send);
        ivHead = rootView.findViewById(R.id.iv_head);
        tvName = rootView.findViewById(R.id.tv_name);
        llBottom = rootView.findViewById(R.id.ll_bottom);

        btnFocus = rootView.findViewById(R.id.btn_focus);
        btnPrivateChat = rootView.findViewById(R.id.btn_privateChat);
        btnBlock = rootView.findViewById(R.id.btn_block);
        btnReport = rootView.findViewById(R.id.btn_report);

        btnFocus.setOnClickListener(this);
        btnPrivateChat.setOnClickListener(this);
        btnBlock.setOnClickListener(this);
        btnReport.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        btn_suoyao.setOnClickListener(this);
    }

    public void show(String userId, String name, String headimg) {
        // Runs onCreate on the first call, which creates ivHead and tvName before they are used
        // below.
        super.show();
        this.name = name;
        this.userId = userId;
        this.headimg = headimg;

        X.image().loadCircleImage(ivHead, headimg, R.mipmap.default_head);
        tvName.setText(name);


    }


    public void show(View v, String userId, String name, String headimg,String isFollow,String imUserId,String roomId,String anchorId,String isAuth) {
        super.show();
        this.userId = userId;
        this.anchorId=anchorId;
        this.name = name;
        this.isFollow=isFollow;
        this.headimg = headimg;
        this.imUserId=imUserId;
        this.roomId=roomId;
        this.isAuth=isAuth;
        X.image().loadCircleImage(ivHead, headimg, R.mipmap.default_head);
        tvName.setText(name);

        // isFollow and isAuth are compared with equals, so they must be non-null. The label set
        // here is what focus() later reads to decide between follow and unfollow.
        if (isFollow.equals("0")) btnFocus.setText("关注");
        else btnFocus.setText("取消关注");
        if(isAuth.equals("1")) btn_send.setVisibility(View.VISIBLE);
        else btn_send.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send: {
                Intent intent = new Intent(mContext, GiveReWardActivity.class);
                // The reward screen receives the user id under the key "id".
                intent.putExtra("id",userId);
                mContext.startActivity(intent);

            }
            break;
            case R.id.btn_focus: {
                focus();
            }
            break;
            case R.id.btn_suoyao: {
                giftDialog.show(userId);
            }
            break;
            case R.id.btn_privateChat:
                privateChat();

                break;
            case R.id.btn_block:
                block();
                break;
            case R.id.btn_report:
                ReportDialog dialog=new ReportDialog(mContext);
                dialog.setpUserId(userId);
                dialog.show();
                break;

        }
        // Reached after every case, so the card closes even while a follow or blacklist request is
        // still running.
        dismiss();
    }

    private void privateChat() {
        ContactEntity entity=new ContactEntity();
        // The chat contact is keyed by the IM user id, not userId, so the nine-argument show must
        // have supplied it.
        entity.setId(imUserId);
        entity.setName(this.name);
        entity.setHeadImg(headimg);
        PrivateChatActivity.startActivity(mContext,entity);
        // The host activity is finished with no transition animation, so the chat screen replaces
        // it without a visible close.
        OnlineNumActivity activity= (OnlineNumActivity) mContext;
        activity.finish();
        activity.overridePendingTransition(0,0);
    }

    private void block() {
        // Sends the shown user's id and the current uid, and reports only the server's message;
        // nothing on the card changes.
        BaseApi.request((XBaseActivity) mContext, BaseApi.<Api>createApi(Api.class)
                        .userAddToBlacklist(userId, UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity value) {
                        XToastUtil.showToast(value.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void focus() {
        // The button label decides the request: "Follow" sends follow, and any other label sends
        // cancelFollow. Both pass roomId. The label is not updated on success, because the card is
        // dismissed right after the tap.
        if(btnFocus.getText().toString().equals("关注")){
            BaseApi.request((XBaseActivity) mContext, BaseApi.<Api>createApi(Api.class)
                            .follow(userId, UserInfoUtil.getUserInfo().getUid(),roomId),
                    new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity value) {


                            XToastUtil.showToast(value.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {

                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else{
            BaseApi.request((XBaseActivity) mContext, BaseApi.<Api>createApi(Api.class)
                            .cancelFollow(userId, UserInfoUtil.getUserInfo().getUid(),roomId),
                    new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity value) {
                            XToastUtil.showToast(value.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {

                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

}
