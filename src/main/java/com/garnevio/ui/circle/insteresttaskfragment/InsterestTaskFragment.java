/*
 * Shows the daily sign-in panel: a horizontal strip of per-day sign-in cells, a consecutive-days
 * count, a sign button, and an invite-reward label with a share action. initView finds the views,
 * sets up the strip with SignHolder and builds the reward text. initListener asks the presenter
 * for sign-in info, and loadSignInfoSuccess fills everything from the result. Signing in is not
 * done here: the button posts a CircleMainWantToSignEvent on the default EventBus for a subscriber
 * elsewhere to handle.
 */
package com.garnevio.ui.circle.insteresttaskfragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.CircleShareDialog;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.circle.CircleMainSignBean;
import com.garnevio.ui.circle.CircleMainWantToSignEvent;

import org.greenrobot.eventbus.EventBus;

public class InsterestTaskFragment extends BaseFragment<InsterestTaskPresenter> implements InsterestTaskView {
    XRecyclerView show_sign_recycler;
    TextView sign_status_tv, sign_daynumber_tv, invite_score_tv;
    TextView invite_status_tv;

    /**
     * Kept across clicks, so a second tap while the dialog is still showing does not open another
     * one.
     */
    CircleShareDialog shareDialog;

    public InsterestTaskFragment() { }

    /**
     * 创建Presenter
     *
     * @return
     */
    @Override
    protected InsterestTaskPresenter createPresenter() {
        return new InsterestTaskPresenter();
    }

    /**
     * 初始化View
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        show_sign_recycler = findViewById(R.id.show_sign_recycler);
        sign_status_tv = findViewById(R.id.sign_status_tv);
        sign_daynumber_tv = findViewById(R.id.sign_daynumber_tv);
        invite_score_tv = findViewById(R.id.invite_score_tv);
        invite_status_tv = findViewById(R.id.invite_status_tv);

        show_sign_recycler.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        show_sign_recycler.getAdapter().bindHolder(new SignHolder());
        // The empty-state row has a blank message.
        show_sign_recycler.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.drawable.bg_white, ""));

        // Builds "+1000K分/次", with the "+1000" part drawn at 1.5 times the text size and the unit
        // suffix at normal size.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString("+1000");
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(new SpannableString("K分/次"));
        invite_score_tv.setText(spannableStringBuilder);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListener() {
        mPresenter.getSignInfo();

    }


    /**
     * 获取布局文件ID
     *
     * @return
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_interesttask_layout;
    }

    @Override
    public void loadSignInfoSuccess(CircleMainSignBean circleMainSignBean) {
        // A null bean only shows a load-error toast and leaves every view as it was.
        if (circleMainSignBean != null) {
            sign_daynumber_tv.setText("已连续签到" + circleMainSignBean.getSignContinuityDay() + "天");

            // Only the exact string "1" counts as signed today; any other value shows the enabled
            // sign button.
            if (circleMainSignBean.getIsTodaySign().equals("1")) {
                // 0x000000 has a zero alpha byte, so the background becomes transparent; disabling
                // the view stops it reacting to taps.
                sign_status_tv.setBackgroundColor(0x000000);
                sign_status_tv.setText("已签到");
                sign_status_tv.setTextColor(Color.WHITE);
                sign_status_tv.setEnabled(false);
            } else {
                sign_status_tv.setBackgroundResource(R.drawable.white_bg_radiu_16);
                sign_status_tv.setText("签到");
                sign_status_tv.setTextColor(Color.parseColor("#2DBB54"));
                sign_status_tv.setEnabled(true);
                sign_status_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only posts the sign request; this fragment takes no further action
                        // itself.
                        EventBus.getDefault().post(new CircleMainWantToSignEvent("123"));
                    }
                });

            }

            // Hands the day entries to the strip's adapter, which binds each one with SignHolder.
            show_sign_recycler.getAdapter().setData(0,circleMainSignBean.getCircleSignInfoDetailsDTOs());
            invite_status_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享圈圈
                    if (shareDialog != null) {
                        if (shareDialog.isShowing())
                            return;
                    }
                    shareDialog = new CircleShareDialog(getActivity());
                    // Shares using the current user's id and name from UserInfoUtil.
                    shareDialog.showKCircleShare(UserInfoUtil.getUserInfo().getKcircleUserId(), UserInfoUtil.getUserInfo().getName());
                }
            });
        } else {
            XToastUtil.showToast("数据加载错误");
        }
    }
}
