/*
 * Bottom sheet with four watch-time reward slots for a live room. setData supplies the watch start
 * time, the seconds already watched and a claimed-state code. show() then lights each slot whose
 * 15, 25, 40 or 60 minute threshold has passed and marks claimed slots. Tapping a slot sends a
 * watchSign request with the slot number, the room's anchor id and the user level, then toasts the
 * result. setData must run before show, and the context must be an XBaseActivity.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.R;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.WatchSignEntity;
import com.garnevio.live.LiveRoomManage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SignDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    private ImageView mBtnClose;
    private ImageView mIvIcon1;
    private TextView mTvTime1;
    private ImageView mIvIcon2;
    private TextView mTvTime2;
    private ImageView mIvIcon3;
    private TextView mTvTime3;
    private ImageView mIvIcon4;
    private TextView mTvTime4;

    private FrameLayout mFl1;
    private FrameLayout mFl2;
    private FrameLayout mFl3;
    private FrameLayout mFl4;

    /**
     * Read by the fall-through switch in show(): 4 marks all four slots claimed, 3 marks slots 2
     * to 4, 2 marks slots 3 and 4, and 1 marks only slot 4. Any other value, including the default
     * 0, marks none.
     */
    private int type;//1:4 2:3 3:2 4:1  已经领取和没领取 对应关系
    /**
     * Epoch milliseconds, because isLight subtracts it from System.currentTimeMillis().
     */
    private long startTime;
    /**
     * Seconds, because isLight adds it to the elapsed seconds.
     */
    private int watchTime;//看播时间

    /**
     * The layout and listeners are set up here rather than in onCreate, so every view exists
     * before the first show().
     */
    public SignDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_sign);
        mBtnClose = (ImageView) findViewById(R.id.btn_close);
        mIvIcon1 = (ImageView) findViewById(R.id.iv_icon1);
        mTvTime1 = (TextView) findViewById(R.id.tv_time1);
        mIvIcon2 = (ImageView) findViewById(R.id.iv_icon2);
        mTvTime2 = (TextView) findViewById(R.id.tv_time2);
        mIvIcon3 = (ImageView) findViewById(R.id.iv_icon3);
        mTvTime3 = (TextView) findViewById(R.id.time3);
        mIvIcon4 = (ImageView) findViewById(R.id.iv_icon4);
        mTvTime4 = (TextView) findViewById(R.id.tv_time4);

        mFl1 = (FrameLayout) findViewById(R.id.fl_1);
        mFl2 = (FrameLayout) findViewById(R.id.fl_2);
        mFl3 = (FrameLayout) findViewById(R.id.fl_3);
        mFl4 = (FrameLayout) findViewById(R.id.fl_4);

        mBtnClose.setOnClickListener(this);
        mFl1.setOnClickListener(this);
        mFl2.setOnClickListener(this);
        mFl3.setOnClickListener(this);
        mFl4.setOnClickListener(this);
    }

    /**
     * Only the window layout is set here. It runs on the first show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        //设置窗口高度为包裹内容
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口宽度为充满全屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗口
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.fl_1:
                watchSign(1);
                break;
            case R.id.fl_2:
                watchSign(2);
                break;
            case R.id.fl_3:
                watchSign(3);
                break;
            case R.id.fl_4:
                watchSign(4);
                break;
        }
    }

    /**
     * The slot states are computed once per show() call and do not update while the dialog stays
     * open. Claimed marking runs after lighting, so it turns off the light of any claimed slot
     * even if its time has passed.
     */
    @Override
    public void show() {
        super.show();
        //设置点亮灯
        mIvIcon1.setSelected(isLight(15 * 60));
        mTvTime1.setSelected(isLight(15 * 60));

        mIvIcon2.setSelected(isLight(25 * 60));
        mTvTime2.setSelected(isLight(25 * 60));

        mIvIcon3.setSelected(isLight(40 * 60));
        mTvTime3.setSelected(isLight(40 * 60));

        mIvIcon4.setSelected(isLight(60 * 60));
        mTvTime4.setSelected(isLight(60 * 60));


        switch (type){
            case 4:
                mIvIcon1.setSelected(false);
                mTvTime1.setSelected(false);
                mTvTime1.setEnabled(false);
                mTvTime1.setText("已领取");
            case 3:
                mIvIcon2.setSelected(false);
                mTvTime2.setSelected(false);
                mTvTime2.setEnabled(false);
                mTvTime2.setText("已领取");
            case 2:
                mIvIcon3.setSelected(false);
                mTvTime3.setSelected(false);
                mTvTime3.setEnabled(false);
                mTvTime3.setText("已领取");
            case 1:
                mIvIcon4.setSelected(false);
                mTvTime4.setSelected(false);
                mTvTime4.setEnabled(false);
                mTvTime4.setText("已领取");
                break;
        }


    }

    /**
     * Total seconds are watchTime plus the whole seconds since startTime, and the comparison is
     * strict. Example: watchTime 600 with 300 seconds elapsed gives 900, which does not light the
     * 900 threshold; at 301 seconds it lights. If setData was never called, startTime is 0, the
     * elapsed term is the whole epoch time, and every slot lights.
     */
    private boolean isLight(int time) {
        long currentTime = System.currentTimeMillis();
        long time1 = currentTime - startTime;
        return watchTime + (time1 / 1000) > time;
    }

    /**
     * Must be called before show() so that isLight and the claimed switch read the intended
     * values.
     */
    public void setData(long startTime, int type, int watchTime) {
        this.startTime = startTime;
        this.type = type;
        this.watchTime = watchTime;
    }


    /**
     * 签到
     *
     * @param type 1.15分钟  2:25分钟 3:40分钟 4:60分钟
     */
    private void watchSign(int type) {
        // Casts mContext to XBaseActivity, so any other context throws a ClassCastException. The
        // slot number and the user level are sent as strings. The parameter shadows the type
        // field, so the claimed state is unchanged. A success neither dismisses the dialog nor
        // refreshes the slots.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(ApiChannel.class).watchSign(
                        LiveRoomManage.getInstance().getLiveInfo().getAnchorId(),
                        XAppUtil.getDeviceID(mContext),
                        type + "",
                        UserInfoUtil.getUserInfo().getUid(),
                        LiveRoomManage.getInstance().getLiveInfo().getUserLevel() + ""
                )
                , new Observer<CommonEntity<WatchSignEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<WatchSignEntity> entity) {
                        XToastUtil.showToast("签到成功");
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
