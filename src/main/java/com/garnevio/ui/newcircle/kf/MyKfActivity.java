/*
 * Screen for a user's K-score account: header totals, a paged list of past exchanges, and an
 * exchange button. initData binds the list holder and asks the presenter for totals. The presenter
 * answers through topData, which fills the header and rewires the button. Confirming the dialog
 * exchanges the whole convertible amount. successfulExchange then opens ExchangeResultActivity and
 * reloads the totals. The title bar's right button fetches an explanation text and opens it in
 * WebActivity.
 */
package com.garnevio.ui.newcircle.kf;

import android.content.Intent;
import android.graphics.Color;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.holder.MyKfHolder;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.WebActivity;
import com.garnevio.widget.TitleBar;

@YContentView(R.layout.activity_my_kf)
public class MyKfActivity extends BaseActivity<MyKfPresenter> implements MyKfView {

    private XRecyclerView mRecycler;
    //标题
    private TitleBar titleBar;
    private TextView mTotalTv;
    private CheckedTextView mDoExchangeTv;
    private CardView mCarView;
    private TextView mExchangeTv;
    private TextView mUnexchangeTv;
    private TextView mExchangedTv;
    private String kf;

    @Override
    protected MyKfPresenter createPresenter() {
        return new MyKfPresenter();
    }

    @Override
    protected void initView() {
        mRecycler = (XRecyclerView) findViewById(R.id.recycler);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        mTotalTv = (TextView) findViewById(R.id.total_tv);
        mDoExchangeTv = (CheckedTextView) findViewById(R.id.do_exchange_tv);
        mCarView = (CardView) findViewById(R.id.car_view);
        mExchangeTv = (TextView) findViewById(R.id.exchange_tv);
        mUnexchangeTv = (TextView) findViewById(R.id.unexchange_tv);
        mExchangedTv = (TextView) findViewById(R.id.exchanged_tv);

        titleBar.setPadding(0, StatusBarUtil.getStatusBarHeight(this),0,0);
        virtualButtonsDoNotCoverPageContent();
        // Shown by the adapter in place of rows when the exchange list has no records.
        mRecycler.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.drawable.order_icon_404,"暂无相关兑换记录哟"));
    }

    @Override
    public void getPlayRoleSuccess(String content,int type) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", content);
        // Type 1 gives the K分说明 title and any other value gives 圈子玩法; the only caller here passes
        // 1.
        if (type==1){
            intent.putExtra("title", "K分说明");
        }else {
            intent.putExtra("title", "圈子玩法");
        }
        startActivity(intent);
    }

    @Override
    protected void initListener() {
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getPlayrole(1);
            }
        });
    }

    @Override
    protected void initData() {
        // The list pages are loaded by the presenter's BPageController, so this only registers the
        // row holder; the call below loads just the header totals.
        mRecycler.getAdapter().bindHolder(new MyKfHolder(),0);
        mPresenter.getMyKfraction();
    }

    @Override
    public void topData(MyKfBean bean) {
        // The MyKfBean getters turn null or empty values into "0", so the unit concatenations
        // below never show "null".
        kf = bean.getConvertible();
        mTotalTv.setText(bean.getTotalKfraction());//总K分
        mUnexchangeTv.setText(bean.getNonConvertible()+"K分");//不可兑换
        mExchangedTv.setText(bean.getConverted()+"K币");//已兑换
        // The lambda captures this convertible string, so the dialog text and the exchange request
        // both use the amount from the latest topData call.
        String convertible = bean.getConvertible();
        mExchangeTv.setText(convertible+"K分");
        // the button turns on (checked) once there is K-score to exchange
        mDoExchangeTv.setChecked(Double.parseDouble(convertible) > 0);
        // Each topData call replaces the previous listener, so after a reload the button acts on
        // the refreshed amount.
        mDoExchangeTv.setOnClickListener(view -> {
            TipsDialog dialog = new TipsDialog(mContext);
            // The confirmation dialog is shown only while the button is checked, which means the
            // convertible amount is above zero.
            if (mDoExchangeTv.isChecked()){
                dialog.showListener("提示",
                        "是否确定将"+convertible+"K分兑换K币？",
                        "取消",
                        "确定",
                        2,
                        new TipsDialog.TipsDialogListener() {
                            @Override
                            public void cancelClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void sureClick() {
                                dialog.dismiss();
                                // The whole convertible amount is sent, for example "12.5" becomes
                                // 12.5, together with the bean's createTime taken unchanged from
                                // the totals response.
                                mPresenter.kfractionExchangeKmoney(Double.parseDouble(convertible),bean.getCreateTime());
                            }
                        });
            }
            dialog.setSureColor(Color.parseColor("#2DBB54"));
            dialog.setMsgGravity(1);
        });
    }

    @Override
    public void successfulExchange(ExchangeResultBean bean) {
        Intent intent = new Intent(mContext,ExchangeResultActivity.class);
        // These keys and value types must stay in step with ExchangeResultActivity.initData.
        // getDoubleExtra returns its default of 0 when the stored value is not a double.
        intent.putExtra(ExchangeResultActivity.KF,bean.getKfraction());
        intent.putExtra(ExchangeResultActivity.KB,bean.getKmoney());
        intent.putExtra(ExchangeResultActivity.DATE,bean.getExchangeTime());
        intent.putExtra(ExchangeResultActivity.COST,bean.getKmoneyCommission());
        mContext.startActivity(intent);
        // Reloads the totals so the header and button state reflect the exchange when the user
        // comes back from the result screen.
        mPresenter.getMyKfraction();
    }

    @Override
    public XRecyclerView getRecycler() {
        return mRecycler;
    }

    @Override
    public boolean isDarkState() {
        return false;
    }
}
