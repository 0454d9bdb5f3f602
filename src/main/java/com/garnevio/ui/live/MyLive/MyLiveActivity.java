/*
 * Shows the signed-in user's anchor centre and routes taps from it to certification, channel
 * signing, live records, income and a share command. Every onResume asks MyLivePresenter for fresh
 * data, and the presenter hands the result back through setUser. setUser fills the header, the
 * counters and two status labels, and stores mData and the signing and certification flags that
 * onClick reads. Because the reload happens on each resume, returning from a sub-screen refreshes
 * those flags. The password row calls the server for a command and copies a share message built
 * from it to the clipboard.
 */
package com.garnevio.ui.live.MyLive;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.dialog.commandSucceededDialog;
import com.garnevio.entity.AnchorCentreEntity;
import com.garnevio.ui.live.anchorAuthentication.AnchorAuthenticationActivity;
import com.garnevio.ui.live.channelSigning.ChannelSigningActivity;
import com.garnevio.ui.live.channelSigning.RelieveChannelSigningActivity;
import com.garnevio.ui.live.liveIncome.LiveIncomeActivity;
import com.garnevio.ui.live.liveRecord.LiveRecordActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Layout comes from the YContentView annotation. mData stays null until the first setUser, and the
 * click guards rely on that.
 */
@YContentView(R.layout.activity_my_live)
public class MyLiveActivity extends BaseActivity<MyLivePresenter> implements MyLiveView {
    private TextView tv_name,tv_channel,tv_rz;
    private ImageView img_head;
    private LinearLayout line_follow,line_Fans;
    private TextView tv_follow_number,tv_fans_number;
    private RelativeLayout rl_rz,rl_pd,rl_live,rl_income,rl_psw;
    /**
     * isRz only ever becomes true, and only in setUser when an anchor id is present. isSigning is
     * recomputed from the guild number on every response.
     */
    private boolean isRz = false,isSigning = false;
    private TextView tvIsRz,tvSigning;
    /**
     * The last anchor-centre response, or null before one has arrived. copyPassword reads its
     * anchor id.
     */
    private AnchorCentreEntity mData;

    @Override
    protected MyLivePresenter createPresenter() {
        return new MyLivePresenter();
    }

    @Override
    protected void initView() {
        img_head = (ImageView)findViewById(R.id.img_head);
        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_channel = (TextView)findViewById(R.id.tv_channel);
        tv_rz = (TextView)findViewById(R.id.tv_rz);
        line_follow = (LinearLayout)findViewById(R.id.line_follow);
        tv_follow_number = (TextView)findViewById(R.id.tv_follow_number);
        line_Fans = (LinearLayout)findViewById(R.id.line_Fans);
        tv_fans_number = (TextView)findViewById(R.id.tv_fans_number);
        rl_rz = (RelativeLayout)findViewById(R.id.rl_rz);
        rl_pd = (RelativeLayout)findViewById(R.id.rl_pd);
        rl_live = (RelativeLayout)findViewById(R.id.rl_live);
        rl_income = (RelativeLayout)findViewById(R.id.rl_income);
        tvIsRz = (TextView)findViewById(R.id.tv_isRz);
        tvSigning = (TextView)findViewById(R.id.tv_signing);
        rl_psw = (RelativeLayout)findViewById(R.id.rl_psw);

    }

    @Override
    protected void initListener() {

        // Only these five rows get this activity as their click listener. The follow and fans
        // layouts are bound but get no listener here.
        rl_rz.setOnClickListener(this);
        rl_pd.setOnClickListener(this);
        rl_live.setOnClickListener(this);
        rl_income.setOnClickListener(this);
        rl_psw.setOnClickListener(this);


    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, then the switch handles this screen's rows.
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_rz:
                // Real-name status comes from the cached user info, not from the anchor response.
                // Any value other than 1 shows the real-name dialog and stops here.
                if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                    new GoToRealNameAuthDialog(this).show();
                    return;
                }
                Intent intent = new Intent(MyLiveActivity.this, AnchorAuthenticationActivity.class);
                // Passes the anchor flag, so the certification screen loads the stored record and
                // switches to edit mode when it is true.
                intent.putExtra("isRz", isRz);
                startActivity(intent);
                break;
            case R.id.rl_pd:
                // Signing needs a certified anchor: there must be a response and a non-empty
                // anchor id. Otherwise an error toast asks the user to certify first.
                if (mData == null || TextUtils.isEmpty(mData.getAnchorId())){
                    XToastUtil.showError("请先认证主播");
                    return;
                }
                // A signed user goes to the unsign screen. Anyone else goes to the signing screen.
                if (isSigning){
                    startActivity(new Intent(MyLiveActivity.this, RelieveChannelSigningActivity.class));
                }else {
                    startActivity(new Intent(MyLiveActivity.this, ChannelSigningActivity.class));
                }
                break;
            case R.id.rl_live:
                // Unlike the signing row, records and income return silently when there is no
                // anchor id.
                if (mData == null || TextUtils.isEmpty(mData.getAnchorId())){
                    return;
                }

                startActivity(new Intent(MyLiveActivity.this, LiveRecordActivity.class));
                break;
            case R.id.rl_income:
                if (mData == null || TextUtils.isEmpty(mData.getAnchorId())){
                    return;
                }

                startActivity(new Intent(MyLiveActivity.this, LiveIncomeActivity.class));
                break;
            case R.id.rl_psw:
                // isSigning becomes true only inside setUser, after mData is assigned, so mData is
                // non-null whenever copyPassword runs from here.
                if (isSigning){
                    copyPassword();

                }else {
                    XToastUtil.showToast("请先签约频道");
                }
                break;
        }
    }

    //复制密码
    private void copyPassword() {

        // Requests a command for the current user with type 1 and the anchor id, leaving the other
        // optional arguments null. Nothing is done in onSubscribe, onError or onComplete, so a
        // failed request gives no feedback.
        BaseApi.request(BaseApi.createApi(Api.class).generatorCommand(UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getHeadImg(), UserInfoUtil.getUserInfo().getName(), 1, null, null, null, null, mData.getAnchorId(), null, null, null, null), new Observer<CommonEntity<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // An empty command skips both the clipboard write and the dialog. A non-empty one
                // is placed between two marker characters inside a share text that includes the
                // user's name.
                if (!TextUtils.isEmpty(entity.getData())){
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", "#在ok语音，体验精彩生活#" + UserInfoUtil.getUserInfo().getName() + "正在直播，来和我一起支持TA吧！复制本条信息，打开【OK语音】直接观看直播！€" + entity.getData() + "€\n还没安装OK语音？点此下载安装，http://www.app.example"));
                    new commandSucceededDialog(mContext,"直播间").show();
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
    protected void onResume() {
        // Reloads on every resume, not just once in initData, so status changes made on the
        // sub-screens show up when the user comes back.
        super.onResume();
        //认证信息
        mPresenter.anchorCentre();
    }

    @Override
    public void setUser(AnchorCentreEntity data) {
        // Stored before the views are updated, so the click guards see the new data as soon as any
        // label changes.
        mData = data;
        X.image().loadCircleImage(mContext, data.getImgPath(), img_head, R.mipmap.default_head);
        tv_name.setText(data.getName());
        tv_follow_number.setText(data.getAttentionNum() + "");
        tv_fans_number.setText(data.getFansNum() + "");
        // An empty guild number means unsigned: the channel line is hidden and the password row
        // will refuse.
        if (TextUtils.isEmpty(data.getGuildNumber())){
            tv_channel.setVisibility(View.GONE);
            isSigning = false;
            tvSigning.setText("未签约");

        }else {
            isSigning = true;
            tv_channel.setVisibility(View.VISIBLE);
            tv_channel.setText("签约自: " + data.getGuildNumber());
            tvSigning.setText("已签约");
        }
        // An empty anchor id means not certified. Otherwise the id is also cached as the user's
        // live ID, which the certification screen uses to load and submit the record.
        if (TextUtils.isEmpty(data.getAnchorId())){
            tv_rz.setVisibility(View.GONE);
            tvIsRz.setText("未认证");
        }else {
            isRz= true;
            UserInfoUtil.getUserInfo().setLiveID(data.getAnchorId());
            tv_rz.setVisibility(View.VISIBLE);
            tvIsRz.setText("已认证");
        }

    }
}
