/*
 * Sign-in calendar dialog: setData takes a SignBean, fills six SignStateView cells and a separate
 * seventh-day cell, counts signed days and the current streak, and sets the header text and main
 * button. Clicks are only passed out through SignListener (sign, reissue yesterday, watch video),
 * so the dialog itself makes no request. Callers set flagSign or flagReissue before setData; these
 * choose the header text and whether the seven-day popup opens, and dismissing resets them.
 * Banners come either from a view handed to show(RelativeLayout) or from initAd.
 */
package com.garnevio.dialog.newcircle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.yychat.utils.SpannableStringUtils;
import com.garnevio.MyApp;
import com.garnevio.R;
import com.garnevio.ui.newcircle.main.SignBean;
import com.garnevio.ui.newcircle.main.SignResultBean;
import com.garnevio.utils.AdvertisementUtils;
import com.garnevio.widget.SignStateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SignRecordDialog extends Dialog {
    private ImageView mCancelIv;
    private TextView mFirstGetCoreTv;
    private TextView mSignNumTv;
    private SignStateView mDay1;
    private SignStateView mDay2;
    private SignStateView mDay3;
    private SignStateView mDay4;
    private SignStateView mDay5;
    private SignStateView mDay6;
    private FrameLayout mContainerView;
    private TextView mDayTv;
    private TextView mKfTv;
    private TextView mSignTv;
    private ArrayList<SignStateView> signStateViews = new ArrayList<>();
    /**
     * Default bonus until setData replaces it with the bean's seven-day value.
     */
    private int day7kf = 200;
    private int successiveSignNumber = 0;//连续签到次数
    private int signNumber = 0;//已签到天数
    private boolean flagReissue = false;
    private boolean flagSign = false;
    /**
     * Created at most once per instance and never cleared, so the seven-day popup opens at most
     * once for this dialog.
     */
    NewUserSignSuccessDialog successDialog;
    private final Context context;

    public SignRecordDialog(@NonNull Context context) {
        super(context, R.style.dialogstyle);
        this.context = context;
        // init runs in the constructor so setData can fill views before the dialog is shown.
        init();
    }

    public void init() {
        setContentView(R.layout.dialog_sign_record);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        mCancelIv.setOnClickListener(v -> dismiss());
    }

    private void initView() {
        mCancelIv = (ImageView) findViewById(R.id.cancel_iv);
        mFirstGetCoreTv = (TextView) findViewById(R.id.first_get_core_tv);
        mSignNumTv = (TextView) findViewById(R.id.sign_num_tv);
        mDay1 = (SignStateView) findViewById(R.id.day_1);
        mDay2 = (SignStateView) findViewById(R.id.day_2);
        mDay3 = (SignStateView) findViewById(R.id.day_3);
        mDay4 = (SignStateView) findViewById(R.id.day_4);
        mDay5 = (SignStateView) findViewById(R.id.day_5);
        mDay6 = (SignStateView) findViewById(R.id.day_6);
        mContainerView = (FrameLayout) findViewById(R.id.container_view_day_7);
        mDayTv = (TextView) findViewById(R.id.day_tv_day_7);
        mKfTv = (TextView) findViewById(R.id.kf_tv_day_7);
        mSignTv = (TextView) findViewById(R.id.sign_tv);

        banner_container_baidu = (RelativeLayout) findViewById(R.id.banner_container_baidu);
        banner_container_csj = (FrameLayout) findViewById(R.id.banner_container_csj);
        banner_container_tx = (FrameLayout) findViewById(R.id.banner_container_tx);
        banner_container_bloom = (FrameLayout) findViewById(R.id.banner_container_bloom);

        // setData uses these cells by entry index 0–5 and sends the last entry to the day-7
        // container, so it expects at most seven entries.
        signStateViews.add(mDay1);
        signStateViews.add(mDay2);
        signStateViews.add(mDay3);
        signStateViews.add(mDay4);
        signStateViews.add(mDay5);
        signStateViews.add(mDay6);

        // flagReissue is only cleared when flagSign was set, while flagSign is always cleared. For
        // example, with flagReissue true and flagSign false, flagReissue stays true after dismiss.
        setOnDismissListener(dialog -> {
            if (flagSign) {
                flagReissue = false;
            }
            flagSign = false;
        });

    }

    private RelativeLayout banner_container_baidu;
    private FrameLayout banner_container_csj;
    private FrameLayout banner_container_tx;
    private FrameLayout banner_container_bloom;

    /**
     * A view can have only one parent, so the passed banner is detached first; otherwise addView
     * throws IllegalStateException. With null, the dialog is shown without changing the banner.
     */
    public void show(RelativeLayout relativeLayout) {
        if (relativeLayout != null) {
            if (relativeLayout.getParent() != null) {
                ViewGroup parent = (ViewGroup) relativeLayout.getParent();
                parent.removeView(relativeLayout);
            }
            banner_container_bloom.removeAllViews();
            banner_container_bloom.addView(relativeLayout);
        }
        show();
    }

    @Override
    public void show() {
        super.show();
        // Attributes are applied after super.show(), once the window exists. Removing the decor
        // view's padding lets the window wrap the content exactly.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.WRAP_CONTENT;//宽
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;//高
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attrs);
    }

    /**
     * 广告
     */
    public void initAd() {
        Random random = new Random();
        // 0 loads into the csj container with channel 0; 1 loads into the bloom container, the
        // same one show(RelativeLayout) fills.
        int a = random.nextInt(2);

        if (a == 0) {
            if (banner_container_csj != null) {
                AdvertisementUtils.bannerAd(context, 0, banner_container_csj, "945346425");
            }
        } else if (a == 1) {
            AdvertisementUtils.bannerAd(context, 1, banner_container_bloom, "n1");
        }
    }

    public void setFlagSign(boolean flagSign) {
        this.flagSign = flagSign;
    }

    public void setFlagReissue(boolean flagReissue) {
        this.flagReissue = flagReissue;
    }

    /**
     * Both counters and both today markers are reset on each call, so calling setData again after
     * a sign action recomputes everything from the new bean.
     */
    public synchronized void setData(SignBean signBean) {
        List<SignResultBean> data = signBean.getSignResult();
        day7kf = signBean.getSevenKfraction();
        successiveSignNumber = 0;
        signNumber = 0;
        // isToday1 becomes true when today's entry is reached, before the streak update; isToday2
        // becomes true only after today's cell state is set.
        boolean isToday1 = false;
        boolean isToday2 = false;
        for (int index = 0; index < data.size(); index++) {
            SignResultBean signResultBean = data.get(index);
            if (signResultBean.getIsSign() == 1) {
                signNumber++;
            }
            if (signResultBean.getIsToday() == 1) {
                if (signBean.isNewUser()) {//新用户
                    if (signResultBean.getIsSign() == 1) {
                        mFirstGetCoreTv.setText("首次签到已完成，您已获得" + signResultBean.getSignKfraction() + "K分");
                        mFirstGetCoreTv.setVisibility(View.VISIBLE);
                    } else {
                        mFirstGetCoreTv.setVisibility(View.INVISIBLE);
                    }
                } else {//老用户
                    if (signResultBean.getIsSign() == 1) {
                        mFirstGetCoreTv.setText("今日签到已完成，您已获得" + signResultBean.getSignKfraction() + "K分");
                        mFirstGetCoreTv.setVisibility(View.VISIBLE);
                    } else {
                        mFirstGetCoreTv.setVisibility(View.INVISIBLE);
                    }
                }
                // The reissue message overrides the new-user or returning-user text written just
                // above.
                if (flagReissue) {
                    mFirstGetCoreTv.setText("昨日补签已完成，您已获得" + signResultBean.getSignKfraction() + "K分");
                    mFirstGetCoreTv.setVisibility(View.VISIBLE);
                }
            }
            if (signResultBean.getIsToday() == 1) {
                isToday1 = true;
            }
            // A signed entry extends the streak, and an unsigned entry before today resets it.
            // Unsigned entries from today on keep it. Example [1,0,1,1(today),0,0,0]: 1, 0, 1, 2,
            // then it stays 2, so the streak is 2 and signNumber is 3.
            if (signResultBean.getIsSign() == 1) {
                successiveSignNumber++;
            } else if (!isToday1) {
                successiveSignNumber = 0;
            }
            // The last entry always goes to the day-7 container, labelled as day 7 whatever its
            // position value.
            if (index == data.size() - 1) {//第7天
                mDayTv.setText("第" + 7 + "天");
                mKfTv.setText("+" + signResultBean.getSignKfraction() + "K分");
                if (signResultBean.getIsSign() == 1) {//完成
                    mContainerView.setBackgroundResource(R.drawable.sign_btn_kfend_finish);
                    mDayTv.setTextColor(Color.parseColor("#AAE5C0"));
                    mKfTv.setTextColor(Color.parseColor("#AAE5C0"));
                } else if (signResultBean.getIsAllow() == 1) {//正在进行
                    mContainerView.setBackgroundResource(R.drawable.sign_btn_kfend_current);
                    mDayTv.setTextColor(Color.parseColor("#FFFFFF"));
                    mKfTv.setTextColor(Color.parseColor("#FFFFFF"));
                } else {//后面的
                    mContainerView.setBackgroundResource(R.drawable.sign_btn_kfend_nor);
                    mDayTv.setTextColor(Color.parseColor("#222222"));
                    mKfTv.setTextColor(Color.parseColor("#A9A9A9"));
                }
                // The day-7 cell only triggers doSign, never doReissue.
                if (signResultBean.getIsAllow() == 1) {
                    mContainerView.setOnClickListener(v -> {
                        if (signListener != null) {
                            // signNumber here is the field read at click time, so it holds the
                            // total from the finished loop.
                            signListener.doSign(signResultBean, signNumber);
                        }
                    });
                } else {
                    mContainerView.setOnClickListener(null);
                }
            } else {
                SignStateView signStateView = signStateViews.get(index);
                signStateView.setDay(signResultBean.getSignPosition());
                signStateView.setkf(signResultBean.getSignKfraction());
                if (signResultBean.getIsSign() == 1) {
                    signStateView.setState(2);
                } else {
                    // Later checks override earlier ones: the default is 1, cells before today get
                    // 5, yesterday gets 4 and today gets 3. Today's own cell first gets 5 because
                    // isToday2 is still false, then 3. An unsigned yesterday becomes 4.
                    int state = 1;
                    if (!isToday2) {
                        state = 5;
                    }
                    if (signResultBean.getIsYesterday() == 1) {
                        state = 4;
                    }
                    if (signResultBean.getIsToday() == 1) {
                        state = 3;
                    }
                    signStateView.setState(state);
                }
                // An allowed yesterday cell sends doReissue and an allowed today cell sends
                // doSign; a cell that is not allowed loses its click listener.
                if (signResultBean.getIsAllow() == 1) {
                    if (signResultBean.getIsYesterday() == 1) {
                        signStateView
                                .setOnClickListener(v -> {
                                    if (signListener != null) {
                                        signListener.doReissue(signResultBean, signNumber);
                                    }
                                });
                    }
                    if (signResultBean.getIsToday() == 1) {
                        signStateView
                                .setOnClickListener(v -> {
                                    if (signListener != null) {
                                        signListener.doSign(signResultBean, signNumber);
                                    }
                                });
                    }
                } else {
                    signStateView.setOnClickListener(null);
                }
            }
            if (signResultBean.getIsToday() == 1) {
                isToday2 = true;
            }
            // Only today's entry sets the main button. If it is signed, the button reads as an
            // acknowledgement when the video flag is 1 or all seven days are signed, and otherwise
            // offers more points. If it is unsigned, the button offers to sign now.
            if (signResultBean.getIsToday() == 1) {
                if (signResultBean.getIsSign() == 1) {
                    if (signBean.getSignVideoFlg() == 1) {
                        mSignTv.setText("我知道了");
                    } else {
                        if (signNumber == 7) {
                            mSignTv.setText("我知道了");
                        } else {
                            mSignTv.setText("获得更多K分");
                        }
                    }
                } else {
                    mSignTv.setText("立即签到");
                }
                // The click follows the same branches as the text: dismiss, doWatchVideo or
                // doSign. With no listener set, the button does nothing, including no dismiss.
                mSignTv.setOnClickListener(v -> {
                    if (signListener != null) {
                        if (signResultBean.getIsSign() == 1) {
                            if (signBean.getSignVideoFlg() == 1) {
                                dismiss();
                            } else {
                                if (signNumber == 7) {
                                    dismiss();
                                } else {
                                    signListener.doWatchVideo();
                                }
                            }
                        } else {
                            signListener.doSign(signResultBean, signNumber);
                        }
                    }
                });
            }
        }
        // The streak number is appended in yellow between the two text parts.
        mSignNumTv.setText(SpannableStringUtils.getBuilder("已连续签到", MyApp.getInstance()).append(String.valueOf(successiveSignNumber)).setForegroundColor(Color.parseColor("#FCDC06")).append("天").create());
        // This checks the total signed count, not the streak.
        if (signNumber == 7) {
            mFirstGetCoreTv.setText("恭喜完成7天连续签到，获得" + day7kf + "K分额外奖励");
            mFirstGetCoreTv.setVisibility(View.VISIBLE);
            // The popup needs a flag set by the caller, so only viewing a completed week does not
            // open it. The popup is shown before showSuccessive7Day because its views only exist
            // after onCreate.
            if (flagSign || flagReissue) {
                if (successDialog == null) {
                    successDialog = new NewUserSignSuccessDialog(getContext());
                    successDialog.show();
                    successDialog.showSuccessive7Day(day7kf);
                }
            }
        }
    }

    private SignListener signListener;

    /**
     * Optional; every click path checks for null, so without a listener all sign, reissue and
     * main-button clicks do nothing.
     */
    public void setSignListener(SignListener signListener) {
        this.signListener = signListener;
    }

    public interface SignListener {
        void doSign(SignResultBean signResultBean, int signNumber);

        void doReissue(SignResultBean signResultBean, int signNumber);

        void doWatchVideo();
    }
}
