/*
 * Dialog for unlocking the rest of an album by sending a gift. show(alb_id, type_id) shows the
 * dialog and fetches the album's gift details to fill the image, count, price and text. The
 * confirm button then sends the unlock request with the album id and the count from that response.
 * On success it posts a new GiftEntity on the default EventBus so subscribers can react.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.holder.GiftHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class UnlockDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    BPageController bPageController;
    private ImageView btnClose;
    private XRecyclerView xRecyclerView;
    private TextView btnTopUp;
    private XRecyclerViewAdapter mAdaptr;
    private TextView mTvKb;
    private Float money;
    /**
     * Stored by show and read by the unlock request.
     */
    private String alb_id;
    /**
     * Set only by the details response. Until that arrives it keeps its previous value, which is
     * null on first use, and that value is what the unlock request sends.
     */
    private  String type_num;
    private String type_id;
    private GiftHolder giftHolder;
    protected View rootView;
    protected TextView tvtitle;
    protected TextView tvContent;
    protected TextView tvPrice;
    protected TextView tv_typeNum;
    protected TextView tvSure;
    protected ImageView imgLogo;

    public UnlockDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        this.mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_gift_unlock);
        tvtitle= findViewById(R.id.tvtitle);
        tv_typeNum=findViewById(R.id.tv_typeNum);
        imgLogo=  findViewById(R.id.img_logo);
        tvPrice=  findViewById(R.id.tv_price);
        tvContent=  findViewById(R.id.tv_content);
        tvSure=  findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full width, wrapped height, centred.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // A confirm tap starts the unlock request and then dismisses the dialog without waiting.
        // The response toast and event are still delivered later.
        switch (view.getId()) {
            case R.id.tv_sure:
                getalbum();
            default:
                break;
        }
        dismiss();
    }


    /**
     * alb_id is turned into a string by concatenation, so a null id is sent as the text "null".
     * type_id is not used by this request.
     */
    public  void  getalbum(String  alb_id ,String  type_id){
        Observable<CommonEntity<GiftEntity>> observable = BaseApi.createApi(ApiChannel.class).albumGiftDetails(""+alb_id ,"9");
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<GiftEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(CommonEntity<GiftEntity> commonEntity) {
                // Shows the count as "X<n>份", the price per share as "<money>币/份" and a line
                // saying to send the named gift to unlock the remaining photos.
                X.image().loadCenterImage( mContext,  commonEntity.getData().getImg(),imgLogo);
                tv_typeNum.setText("X"+commonEntity.getData().getTypeNum()+"份");
                tvPrice.setText(commonEntity.getData().getMoney()+"币/份");
                tvContent.setText("送"+commonEntity.getData().getName()+"解锁剩余照片");
                // The count is kept so the unlock request can send it back.
                type_num=commonEntity.getData().getTypeNum();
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

    public  void  getalbum(){
        // Sends the album id, the same fixed second argument as the details call, the current user
        // id and the stored count.
        Observable<CommonEntity<String>> observable = BaseApi.createApi(ApiChannel.class).unlockAlbum(alb_id,"9", UserInfoUtil.getUserInfo().getUid(),type_num);
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                XToastUtil.showToast(commonEntity.getMsg());
                // Subscribers receive an empty GiftEntity, so they can only react to its type, not
                // its content.
                EventBus.getDefault().post( new GiftEntity());
                UnlockDialog.this.dismiss();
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

    /**
     * The details request uses the parameters directly, so it does not depend on the fields being
     * stored first.
     */
    public void show(String  alb_id ,String  type_id) {
        super.show();
        getalbum(alb_id,type_id);
        this.alb_id=alb_id;
        this.type_id=type_id;
    }


}
