/*
 * Shows the result of one K-score to K-coin exchange. The caller puts four intent extras under the
 * public keys. initData reads them, formats the three amounts with BigDecimalUtil.keep2Decimal,
 * and writes them and the date into text views. initData depends on initView having already bound
 * those views. The screen has no presenter and no listeners.
 */
package com.garnevio.ui.newcircle.kf;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.utils.BigDecimalUtil;
import com.garnevio.widget.TitleBar;

import java.math.BigDecimal;

@YContentView(R.layout.activity_exchang_result)
public class ExchangeResultActivity extends BaseActivity {

    //标题
    private TitleBar mTitleBar;
    private ImageView mImage;
    private TextView mB;
    private TextView mC;
    private TextView mD;
    private TextView mE;
    private TextView mF;
    private TextView mUesKfTv;
    private TextView mReceiveKbTv;
    private TextView mDateTv;
    private TextView mHandlingFeeTv;

    /**
     * MyKfActivity.successfulExchange puts doubles under KF, KB and COST and a String under DATE,
     * so the value types must match the getters used in initData.
     */
    public static final String KF="kf";
    public static final String KB="kb";
    public static final String DATE="date";
    public static final String COST="cost";

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    @Override
    protected XBasePresenter createPresenter() {
        // No presenter is created, because this screen only displays the extras it was given.
        return null;
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mImage = (ImageView) findViewById(R.id.image);
        mB = (TextView) findViewById(R.id.b);
        mC = (TextView) findViewById(R.id.c);
        mD = (TextView) findViewById(R.id.d);
        mE = (TextView) findViewById(R.id.e);
        mF = (TextView) findViewById(R.id.f);
        mUesKfTv = (TextView) findViewById(R.id.ues_kf_tv);
        mReceiveKbTv = (TextView) findViewById(R.id.receive_kb_tv);
        mDateTv = (TextView) findViewById(R.id.date_tv);
        mHandlingFeeTv = (TextView) findViewById(R.id.handling_fee_tv);

        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        mTitleBar.setPadding(0,StatusBarUtil.getStatusBarHeight(this),0,0);
        virtualButtonsDoNotCoverPageContent();
    }

    @Override
    protected void initData() {
        // A missing extra falls back to 0, so that amount shows as keep2Decimal of zero instead of
        // failing.
        double kf = getIntent().getDoubleExtra(KF, 0);
        // BigDecimal.valueOf goes through Double.toString, so 12.5 becomes the BigDecimal 12.5
        // rather than the binary expansion that new BigDecimal(12.5) would give.
        double kb = getIntent().getDoubleExtra(KB, 0);
        double cost = getIntent().getDoubleExtra(COST, 0);
        // A missing DATE extra gives null here and is passed straight to setText.
        String date = getIntent().getStringExtra(DATE);

        //使用的K分
        mUesKfTv.setText(BigDecimalUtil.keep2Decimal(BigDecimal.valueOf(kf)).toString());
        //已收到K币
        mReceiveKbTv.setText(BigDecimalUtil.keep2Decimal(BigDecimal.valueOf(kb)).toString());
        //时间
        mDateTv.setText(date);
        //手续费
        mHandlingFeeTv.setText(BigDecimalUtil.keep2Decimal(BigDecimal.valueOf(cost)).toString()+"K币");

    }

    @Override
    protected void initListener() {

    }
}
