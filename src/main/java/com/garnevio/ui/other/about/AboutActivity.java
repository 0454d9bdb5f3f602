/*
 * Shows the About screen and routes each tap to a screen or a server fetch. Feedback, version
 * update and privacy rows start their screens at once. The introduce row asks AboutPresenter for
 * text, which comes back through an AboutView callback that opens WebActivity. Either underlined
 * link opens a consent dialog. The dialog's two highlighted ranges fetch the user agreement and
 * the privacy text, and declining closes this screen.
 */
package com.garnevio.ui.other.about;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.other.feedback.FeedbackActivity;
import com.garnevio.ui.other.privacy.PrivacyActivity;
import com.garnevio.ui.other.versionUpdate.VersionUpdateActivity;

/**
 * 说明：关于
 */
@YContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutView, View.OnClickListener {

    /**
     * Returns a new AboutPresenter whose request methods report back to this activity's AboutView
     * callbacks.
     */
    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected void initView() {
        // All four rows and both link texts share this activity as click listener, so onClick
        // tells them apart by view id.
        rlYjfk = (RelativeLayout) findViewById(R.id.rl_yjfk);
        rlYjfk.setOnClickListener(this);

        rlUpdate = (RelativeLayout) findViewById(R.id.rl_update);
        rlUpdate.setOnClickListener(this);

        rlIntroduce = (RelativeLayout) findViewById(R.id.rl_introduce);
        rlIntroduce.setOnClickListener(this);

        rlSecret = (RelativeLayout) findViewById(R.id.rl_secret);
        rlSecret.setOnClickListener(this);
        service_tv=findViewById(R.id.about_service);
        ys_tv=findViewById(R.id.about_ys);

        service_tv.setOnClickListener(this);
        ys_tv.setOnClickListener(this);

        // setFlags replaces the whole flag set with just the underline flag, so anti-aliasing has
        // to be turned back on after it; swapping the two calls would leave the text underlined
        // but jagged.
        service_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        service_tv.getPaint().setAntiAlias(true);

        ys_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ys_tv.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initData() {
        // Null when the starting intent carries no "doc" extra.
        doc=getIntent().getStringExtra("doc");
    }

    @Override
    protected void initListener() {

    }

    protected RelativeLayout rlYjfk;
    protected RelativeLayout rlUpdate;
    protected RelativeLayout rlIntroduce;
    protected RelativeLayout rlSecret;

    private String doc;
    private TextView service_tv;
    private TextView ys_tv;
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_yjfk) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.rl_update) {
            Intent intent = new Intent(this, VersionUpdateActivity.class);
            mContext.startActivity(intent);
        }else if (v.getId() == R.id.rl_introduce) {
            mPresenter.getAbout();
        }
        else if (v.getId() == R.id.rl_secret) {
            Intent intent = new Intent(this, PrivacyActivity.class);
            mContext.startActivity(intent);
        }else if (v.getId() == R.id.about_service){
            showDialog();
        }else if (v.getId() == R.id.about_ys){
            showDialog();
        }
    }

    /**
     * Called from getAbout's onNext; the fetched string travels to WebActivity as the "content"
     * extra beside a fixed "title".
     */
    @Override
    public void setGetAboutSuccess(String strContent) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "关于");
        intent.putExtra("content", strContent);
        mContext.startActivity(intent);
    }

    /**
     * Same pattern, reached from the dialog's first clickable range through getUser.
     */
    @Override
    public void setGetUserSuccess(String content) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }

    /**
     * Reached from the dialog's second clickable range through getPrivate.
     */
    @Override
    public void setGetPrivateSuccess(String content) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }
    /**
     * Builds and shows a fresh dialog on every call.
     */
    public void showDialog() {
        final Dialog show_dialog = new Dialog(mContext, R.style.DialogThemeNoTitle);
        View window_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_xy_layout, null);
        TextView tv_content = window_view.findViewById(R.id.tv_content);
        TextView tv_cancel = window_view.findViewById(R.id.tv_cancel);
        TextView tv_agree = window_view.findViewById(R.id.tv_agree);
        TextView tv_title=window_view.findViewById(R.id.tv_title);
        tv_title.setText("服务协议和隐私政策");
        // Outside taps are ignored so the user has to choose agree or cancel; the back key is not
        // blocked by this.
        show_dialog.setCanceledOnTouchOutside(false);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("请你务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款,包括但不限于:为了向你提供即时通讯业务、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置中”查看、变更、删除个人信息并管理你的授权。\n你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务");
// 设置字体点击事件
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk", "触发点击");
                mPresenter.getUser();
            }
        }, 115, 121, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i("lpk", "触发点击");
               mPresenter.getPrivate();
            }
        }, 122, 128, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two span objects are needed because setting one instance again would move it instead of
        // adding a second range.
        ForegroundColorSpan mForeBlueForeSpan = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        ForegroundColorSpan mForeBlueForeSpan2 = new ForegroundColorSpan(Color.parseColor("#0B69FF"));
        ssb.setSpan(mForeBlueForeSpan, 115, 121, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(mForeBlueForeSpan2, 122, 128, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_dialog.dismiss();
            }
        });
        // Cancel also finishes AboutActivity, while agree only closes the dialog.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_dialog.dismiss();
                finish();
            }
        });
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(ssb);
        Window window = show_dialog.getWindow();
        // The layout params are applied after the content so the dialog spans the full width and
        // wraps its height.
        window.setContentView(window_view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        show_dialog.show();
    }
}
