/*
 * Presents a bottom sheet of channel-role actions for another user and sends the chosen promotion
 * or revocation to the server. Callers use show(guildId, pUserId, type). It stores the ids and
 * calls Dialog.show(), which runs onCreate on the first show to set the layout and bind the views.
 * It then changes which buttons are visible and relabels at most one of them according to type.
 * onClick chooses promote or revoke from a button's current label, so the text set in show()
 * decides which request is sent. Both requests go through BaseApi, toast the server message or the
 * error, and on a response post a JobEntity on EventBus. Every tap closes the sheet.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.JobEntity;
import com.garnevio.ui.my.switchlogo.SwitchLogoActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class PromoteDialog extends Dialog implements View.OnClickListener {
    protected View rootView;
    protected TextView tvCxpdhy;
    protected TextView tvTswpdzgl;
    protected TextView tvTswpdgly;
    protected TextView tvTswejpdgly;
    protected TextView tvTswyjpdgly;
    protected TextView tvTswhy;
    protected TextView tvCkczrz;
    protected TextView tvYcbpd;
    protected TextView tvCancle, tv_tswjb, tv_tswlsjb;
    /**
     * Used as the request owner, for starting the log activity, and for the cast in promote and
     * revoke, so it must be an XBaseActivity.
     */
    private final Context mContext;
    /**
     * guildId and pUserId are set only by show(String, String, int) and read by promote, revoke
     * and the log entry. Before that call they are null.
     */
    private String guildId;
    private String roomid;
    private String pUserId;
    private String isLive;
    private int user_type;

    public PromoteDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_promote);
        // A MATCH_PARENT width with BOTTOM gravity makes the window a full-width sheet at the
        // screen bottom, as tall as its content.
        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(mParams);
        // The views are looked up under the decor view, which holds the content set just above.
        initView(getWindow().getDecorView());
    }


    private void initView(View rootView) {

        // tvCxpdhy is wired here, but show() never changes its visibility or text, so whether it
        // appears depends only on the layout.
        tvCxpdhy = (TextView) rootView.findViewById(R.id.tv_cxpdhy);
        tvCxpdhy.setOnClickListener(this);
        tvTswpdzgl = (TextView) rootView.findViewById(R.id.tv_tswpdzgl);
        tvTswpdzgl.setOnClickListener(this);
        tvTswpdgly = (TextView) rootView.findViewById(R.id.tv_tswpdgly);
        tvTswpdgly.setOnClickListener(this);
        tvTswejpdgly = (TextView) rootView.findViewById(R.id.tv_tswejpdgly);
        tvTswejpdgly.setOnClickListener(this);
        tvTswyjpdgly = (TextView) rootView.findViewById(R.id.tv_tswyjpdgly);
        tvTswyjpdgly.setOnClickListener(this);
        tvTswhy = (TextView) rootView.findViewById(R.id.tv_tswhy);
        tvTswhy.setOnClickListener(this);
        tvCkczrz = (TextView) rootView.findViewById(R.id.tv_ckczrz);
        tvCkczrz.setOnClickListener(this);
        tvYcbpd = (TextView) rootView.findViewById(R.id.tv_ycbpd);
        tvYcbpd.setOnClickListener(this);
        tvCancle = (TextView) rootView.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(this);
        tv_tswjb = (TextView) rootView.findViewById(R.id.tv_tswjb);
        tv_tswlsjb = (TextView) rootView.findViewById(R.id.tv_tswlsjb);
        tv_tswjb.setOnClickListener(this);
        tv_tswlsjb.setOnClickListener(this);
    }

    /**
     * type selects a case below. In cases 3 to 9, the button whose promote rank in onClick equals
     * type gets a label containing 撤销, which turns it into a revoke. pUserId must not be null
     * because equals is called on it.
     */
    public void show(String guildId, String pUserId, int type) {
        this.guildId = guildId;
        this.pUserId = pUserId;
        this.user_type = type;
        // This must come before the switch. The views are bound in onCreate, which Dialog runs on
        // the first show, so touching them earlier would hit null fields.
        show();


        // The cases only set visibility and text and never restore them, so a later show() on the
        // same instance starts from what the previous call left. Types outside 2 to 10 keep the
        // layout's defaults. Example: type 4 relabels tvTswpdgly, so tapping it sends revoke("2")
        // instead of promote("4").
        switch (user_type) {
            // Type 2 only reveals the operation-log entry and relabels nothing.
            case 2:
                tvCkczrz.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTswpdzgl.setText("撤销频道总管理");
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswpdgly.setText("撤销频道管理员");
                tvTswpdgly.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvTswpdgly.setVisibility(View.VISIBLE);
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswyjpdgly.setText("撤销一级子频道管理员");
                tvTswyjpdgly.setVisibility(View.VISIBLE);
                break;
            case 6:
                tvTswyjpdgly.setVisibility(View.VISIBLE);
                tvTswpdgly.setVisibility(View.VISIBLE);
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswejpdgly.setVisibility(View.VISIBLE);
                tvTswejpdgly.setText("撤销二级子频道管理员");
                break;
            case 7:
                tvTswyjpdgly.setVisibility(View.GONE);
                tvTswpdgly.setVisibility(View.VISIBLE);
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswejpdgly.setVisibility(View.GONE);
                tvTswhy.setVisibility(View.VISIBLE);
                tv_tswjb.setVisibility(View.VISIBLE);
                tv_tswlsjb.setVisibility(View.VISIBLE);

                tvTswhy.setText("撤销频道会员");
                break;
            case 8:
                tvTswyjpdgly.setVisibility(View.GONE);
                tvTswpdgly.setVisibility(View.VISIBLE);
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswhy.setVisibility(View.VISIBLE);
                tvTswejpdgly.setVisibility(View.GONE);
                tv_tswjb.setVisibility(View.VISIBLE);

                tv_tswjb.setText("撤销嘉宾");
                break;

            case 9:
                tvTswyjpdgly.setVisibility(View.GONE);
                tvTswpdgly.setVisibility(View.VISIBLE);
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswejpdgly.setVisibility(View.GONE);
                tvTswhy.setVisibility(View.VISIBLE);
                tv_tswjb.setVisibility(View.VISIBLE);
                tv_tswlsjb.setVisibility(View.VISIBLE);
                tv_tswlsjb.setText("撤销临时嘉宾");
                break;
            // Type 10 shows every rank button and leaves each label as the layout or an earlier
            // show() set it.
            case 10:
                tvTswyjpdgly.setVisibility(View.VISIBLE);
                tvTswpdgly.setVisibility(View.VISIBLE);
                tvTswpdzgl.setVisibility(View.VISIBLE);
                tv_tswjb.setVisibility(View.VISIBLE);
                tvTswhy.setVisibility(View.VISIBLE);
                tv_tswlsjb.setVisibility(View.VISIBLE);
                tvYcbpd.setVisibility(View.GONE);
                tvCkczrz.setVisibility(View.VISIBLE);
                tvTswejpdgly.setVisibility(View.VISIBLE);
                break;
        }
        // Viewing oneself: only the operation log entry stays visible
        if (pUserId.equals(UserInfoUtil.getUserInfo().getUid())) {
            tvCkczrz.setVisibility(View.VISIBLE);
            tvTswyjpdgly.setVisibility(View.GONE);
            tvTswpdgly.setVisibility(View.GONE);
            tvTswpdzgl.setVisibility(View.GONE);
            tv_tswjb.setVisibility(View.GONE);
            tvTswhy.setVisibility(View.GONE);
            tv_tswlsjb.setVisibility(View.GONE);
            tvYcbpd.setVisibility(View.GONE);
            tvTswejpdgly.setVisibility(View.GONE);

        }

    }

    /**
     * Asks the server to give pUserId the given rank in guildId. The request is asynchronous, so
     * the sheet is already dismissed when the reply arrives, and the handlers use only toasts and
     * EventBus.
     */
    public void promote(String rank) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).promote(guildId, "", pUserId, rank, "2", UserInfoUtil.getUserInfo().getUid(), guildId),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        // Shows the server's message, then posts a new JobEntity so EventBus
                        // subscribers of that type are notified.
                        XToastUtil.showToast(entity.getMsg());
                        EventBus.getDefault().post(new JobEntity());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only toasts the exception message; no event is posted.
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Has the same argument shape as promote but calls the revoke endpoint. Every call in onClick
     * passes rank "2".
     */
    public void revoke(String rank) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).revoke(guildId, "", pUserId, rank, "2", UserInfoUtil.getUserInfo().getUid(), guildId),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        XToastUtil.showToast(entity.getMsg());
                        EventBus.getDefault().post(new JobEntity());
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
     * A button counts as a revoke when its current label contains 撤销, which show() may set.
     * Otherwise it promotes to a fixed rank: tvTswpdzgl 3, tvTswpdgly 4, tvTswyjpdgly 5,
     * tvTswejpdgly 6, tvTswhy 7, tv_tswjb 8, tv_tswlsjb 9.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cxpdhy) {//撤销频道会员
            // tvCxpdhy and tvYcbpd both revoke without looking at their labels.
            revoke("2");
        } else if (view.getId() == R.id.tv_tswpdzgl) {//推/撤 频道总管理
            if (tvTswpdzgl.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("3");
            }
        } else if (view.getId() == R.id.tv_tswpdgly) {//推/撤 频道管理员
            if (tvTswpdgly.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("4");
            }
        } else if (view.getId() == R.id.tv_tswejpdgly) {//推/撤 二级管理员
            if (tvTswejpdgly.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("6");
            }
        } else if (view.getId() == R.id.tv_tswyjpdgly) {//推/撤 一级管理员
            if (tvTswyjpdgly.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("5");
            }
        } else if (view.getId() == R.id.tv_tswhy) {//推/撤 频道会员
            if (tvTswhy.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("7");
            }
        } else if (view.getId() == R.id.tv_ckczrz) {
            // The log entry opens SwitchLogoActivity for the same guild and user, passed as the
            // guildId and pUserId extras.
            Intent intent = new Intent(mContext, SwitchLogoActivity.class);
            intent.putExtra("guildId", guildId);
            intent.putExtra("pUserId", pUserId);
            mContext.startActivity(intent);
        } else if (view.getId() == R.id.tv_ycbpd) {
            revoke("2");
        } else if (view.getId() == R.id.tv_tswjb) {//推/撤 嘉宾
            if (tv_tswjb.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("8");
            }
        } else if (view.getId() == R.id.tv_tswlsjb) {//推/撤 临时嘉宾
            if (tv_tswlsjb.getText().toString().contains("撤销")) {
                revoke("2");
            } else {
                promote("9");
            }
        } else if (view.getId() == R.id.tv_cancle) {
            dismiss();

        }
        // Runs after every branch, including right after a request is started, so the sheet closes
        // on each tap. On tv_cancle it follows the dismiss() above.
        dismiss();
    }
}
