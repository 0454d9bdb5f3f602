/*
 * Phone verification screen that runs in two steps. A tap on the get-code text asks SignPresenter
 * to request a code; on success the presenter calls startCountdown through SignView, which drives
 * the countdown shown on that same text. Either the next button or the keyboard's Next action on
 * the code field then sends the phone and code to the server for checking. A "true" answer opens
 * NameAuthActivity for a result, with isAnchor passed along. This activity closes once that screen
 * returns RESULT_OK.
 */
package com.garnevio.ui.channel.sign;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CountdownUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.ui.channel.nameAuth.NameAuthActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@YContentView(R.layout.activity_sign)
public class SignActivity extends BaseActivity<SignPresenter> implements SignView, View.OnClickListener, TextView.OnEditorActionListener {

    private boolean isAnchor;
    private ImageView mIvProgress;
    private LinearLayout mLlOne;
    private TextView mTvphone;
    private ClearEditText mEdPhone;
    private TextView mTvcode;
    private ClearEditText mEdCode;
    private TextView mTvGetcode;
    private TextView mBtnNext;
    private CountdownUtil countdownUtil;

    @Override
    protected SignPresenter createPresenter() {
        return new SignPresenter();
    }

    @Override
    protected void initView() {
        mIvProgress = (ImageView) findViewById(R.id.iv_progress);
        mLlOne = (LinearLayout) findViewById(R.id.ll_one);
        mTvphone = (TextView) findViewById(R.id.tvphone);
        mEdPhone = (ClearEditText) findViewById(R.id.ed_phone);
        mTvcode = (TextView) findViewById(R.id.tvcode);
        mEdCode = (ClearEditText) findViewById(R.id.ed_code);
        mTvGetcode = (TextView) findViewById(R.id.tv_getcode);
        mBtnNext = (TextView) findViewById(R.id.btn_next);

        // The countdown is bound to the get-code text view, the same view the user taps to request
        // a code.
        countdownUtil=new CountdownUtil(mTvGetcode);
    }

    @Override
    protected void initListener() {
        mEdCode.setOnEditorActionListener(this);
        mBtnNext.setOnClickListener(this);
        mTvGetcode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Defaults to false when the starting intent has no such extra; it is only passed on to
        // name authentication.
        isAnchor=getIntent().getBooleanExtra("isAnchor",false);
    }

    @Override
    public void startCountdown() {
        countdownUtil.startCountdown();
    }

    public void setData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
          case R.id.btn_next: {
                next();
                break;
            }
            case R.id.tv_getcode: {
                // A code request needs only a non-empty phone; its format is not checked here.
                if (mEdPhone.getText().length() == 0) {
                    XToastUtil.showToast("请输入手机号");
                    return;
                }
                mPresenter.getCode(mEdPhone.getText().toString());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Next action on the code field takes the same path as the button; returning false
        // leaves the event to the system's default handling as well.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            next();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, though this class only starts request 20; a result other than
        // RESULT_OK keeps this screen open.
        if (resultCode==RESULT_OK){
            finish();
        }
    }

    /**
     * Checks that both fields are non-empty, then has the server check the code for the phone
     * (type 4); only a "true" answer opens name authentication.
     */
    private void next() {
        if (mEdPhone.getText().length() == 0) {
            XToastUtil.showToast("请输入手机号");
            return;
        }
        if (mEdCode.getText().length() == 0) {
            XToastUtil.showToast("请输入验证码");
            return;
        }
        // The arguments go in the order code, "4", phone; unlike getCode, no loading dialog is
        // passed.
        BaseApi.request(this, BaseApi.createApi(Api.class).verify(mEdCode.getText().toString(), "4", mEdPhone.getText().toString()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                // Comparing from the literal side treats null data as a failure, which shows the
                // server's message instead of moving on.
                if (!"true".equals(data.getData())) {
                    XToastUtil.showToast(data.getMsg());
                    return;
                }
                Intent intent = new Intent(SignActivity.this, NameAuthActivity.class);
                intent.putExtra("isAnchor", isAnchor);
                startActivityForResult(intent,20);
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
