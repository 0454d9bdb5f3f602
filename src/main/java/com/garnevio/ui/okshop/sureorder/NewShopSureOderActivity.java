/*
 * Runs the confirm-order screen: it reads the goods rows and the purchase source from the
 * launching intent, loads a default address through the presenter, and requests shipping fees for
 * that address. The fees are merged into the shared goods list, which drives both the row adapter
 * and the total label. Submitting first shows a payment-time notice, then creates a normal order
 * ("goods" or "car") or a flash-sale order ("msgoods"). A created order posts two EventBus events
 * and opens a bottom payment sheet; the shared pay_type field links the sheet's method rows, its
 * pay button and the presenter callbacks. Those callbacks hand off to Alipay on a worker thread,
 * to WeChat, or to a K-coin password dialog. Address, remark and equity-payment results arrive as
 * EventBus events, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.garnevio.ui.okshop.sureorder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.MarqueeTextView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.widget.PayPsdInputView;
import com.google.gson.Gson;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.TipsDialog;
import com.elvatra.yychat.entity.WxEntity;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.ui.okshop.addressmanager.NewShopAddressManagerActivity;
import com.garnevio.ui.okshop.addressmanager.data.AddressUseEvent;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;
import com.garnevio.ui.okshop.goodsinfo.data.OrderPaySuccessEvent;
import com.garnevio.ui.okshop.order.NewShopAllOrderListActivity;
import com.garnevio.ui.okshop.payresult.OrderPayResultActivity;
import com.garnevio.ui.okshop.sureorder.data.BuySkecillGoodsToNetWork;
import com.garnevio.ui.okshop.sureorder.data.CreateOrderBean;
import com.garnevio.ui.okshop.sureorder.data.ExpressMoneyBean;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;
import com.garnevio.ui.okshop.sureorder.data.OrderPayToNetWork;
import com.garnevio.ui.okshop.sureorder.data.RemarkUpdateEvent;
import com.garnevio.ui.okshop.sureorder.data.SureOrderGoodsBean;
import com.garnevio.ui.okshop.sureorder.data.SureOrderPaySuccessEvent;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;
import com.garnevio.utils.BdUtils;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.TextSpanUtils;
import com.garnevio.wxapi.EquityPayResult;
import com.garnevio.wxapi.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout is bound through the YContentView annotation rather than a setContentView call in
 * this class.
 */
@YContentView(R.layout.activity_newshop_sureorder_layout)
public class NewShopSureOderActivity extends BaseActivity<NewShopSureOrderPresenter> implements NewShopSureOrderView {

    /**
     * View fields stay null until initView looks them up, so every handler that touches them
     * depends on initView having run first.
     */
    RelativeLayout address_rl;
    /**
     * Shown only when the screen was opened with from equal to "msgoods".
     */
    private MarqueeTextView show_msorder_tips_tv;
    /**
     * The visibility of this view is the single signal checkCanSubmit reads: VISIBLE means no
     * address is chosen. It is kept opposite to address_show_rl.
     */
    TextView address_to_check_tv;
    RelativeLayout address_show_rl;
    TextView address_nameandphone_tv;
    TextView address_msg_tv;
    XRecyclerView xRecyclerView;
    TextView all_des_tv;
    Button submit_btn;

    /**
     * periodId and spikeGoodsId are only sent on the flash-sale path, and initView turns a missing
     * value into "".
     */
    private String periodId;
    private String spikeGoodsId;
    /**
     * "1" selects the member price in the total and is passed to the row holder; a missing value
     * becomes "0".
     */
    private String isMember;
    /**
     * Defaults to "0" when the intent does not supply it.
     */
    private String isEquity;
    /**
     * Selects the submit branch: "goods" orders the first row, "car" orders every cart row, and
     * "msgoods" places a flash-sale order. initView does not default it, so the caller must always
     * pass it.
     */
    private String from;
    /**
     * This is the same list object given to adapter slot 0, so changing a row's shipping price
     * here appears in the list after notifyDataSetChanged.
     */
    ArrayList<SureOrderGoodsBean> goods_list;

    /**
     * The selected address; null means none. toSubmit dereferences it without a check and relies
     * on the submit button being disabled while no address is shown.
     */
    NewShopAddressBean now_check_address_bean;

    @Override
    protected void initListener() {
        // Both clicks are handled in this activity's onClick, which switches on the view id.
        address_rl.setOnClickListener(this);
        submit_btn.setOnClickListener(this);

        // The result arrives in loadNormalAddressSuccess, which shows the address, requests
        // shipping fees and sets the submit button state. The call therefore needs the views and
        // goods_list that initView prepares.
        mPresenter.getNormalAddress();//获取默认收获地址
    }

    @Override
    protected void initData() {


    }

    /**
     * Created anew by each payForGoods call. paySuccess dismisses it, so it must exist before any
     * payment result arrives.
     */
    private PopupWindow mPopWindow;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe methods receive address, remark and equity-payment
        // events. It is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies an address picked in the manager screen. A non-null address is shown and triggers a
     * new shipping-fee request. A null address returns the screen to the no-address state:
     * shipping fees become zero and the total text is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressChangeCheck(AddressUseEvent event) {
        if (event == null) {
            return;
        }
        now_check_address_bean = event.getAddressBean();
        if(now_check_address_bean!=null) {
            // The checks only change visibility when it differs, which gives the same result as
            // setting it directly.
            if (address_to_check_tv.getVisibility() == View.VISIBLE) {
                address_to_check_tv.setVisibility(View.GONE);
            }
            if (address_show_rl.getVisibility() == View.GONE) {
                address_show_rl.setVisibility(View.VISIBLE);
            }
            TextSpanUtils.setNameAndPhone(address_nameandphone_tv, now_check_address_bean.getConsignee(), now_check_address_bean.getTel());

            // Area and detail address are joined with no separator. The same joined string is sent
            // for shipping and used in the order requests.
            address_msg_tv.setText(now_check_address_bean.getArea() + now_check_address_bean.getAddress());

            //获取运费

            StringBuffer goods_id_str = new StringBuffer("");
            // Builds a comma-joined goods id string. For ids 12 and 34 it gives "12,34", with no
            // trailing comma; an empty list gives "".
            for (int i = 0; i < goods_list.size(); i++) {
                goods_id_str.append(goods_list.get(i).getGoodsId());
                if (i != goods_list.size() - 1) {
                    goods_id_str.append(",");
                }
            }
            // The fees come back in loadExpressMoneySuccess, which also recomputes and shows the
            // total.
            mPresenter.getExpressMoney(now_check_address_bean.getArea() + now_check_address_bean.getAddress(), goods_id_str.toString());
        }else {
            address_to_check_tv.setVisibility(View.VISIBLE);
            address_show_rl.setVisibility(View.GONE);

            // With no address there is no shipping, so the total label is cleared instead of
            // recomputed.
            all_des_tv.setText("");

            for(int i=0;i<goods_list.size();i++){
                // Each row's shipping is reset to "0" so the rows no longer show a fee from a
                // previous address.
                goods_list.get(i).setGoodsExpressPrice("0");
            }

            xRecyclerView.getAdapter().notifyDataSetChanged();
        }

        // Runs after the visibility changes above, because the button state is read from
        // address_to_check_tv.
        checkCanSubmit();
    }

    /**
     * Composes the name at 1.3x size in a dark colour, two spaces, then the phone number at normal
     * size in grey. The result is written into the given TextView.
     */
    public void setNameAndPhone(TextView textView, String name, String tel) {
        SpannableStringBuilder nameAndPhoneBuilder = new SpannableStringBuilder();
        SpannableString nameBuilder = new SpannableString(name);
        nameBuilder.setSpan(new RelativeSizeSpan(1.3f), 0, nameBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, nameBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameAndPhoneBuilder.append(nameBuilder);
        nameAndPhoneBuilder.append("  ");
        SpannableString phoneBuilder = new SpannableString(tel);
        phoneBuilder.setSpan(new RelativeSizeSpan(1.0f), 0, phoneBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, phoneBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameAndPhoneBuilder.append(phoneBuilder);
        textView.setText(nameAndPhoneBuilder.toString());
    }

    //订单留言修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkChange(RemarkUpdateEvent event) {
        if (event == null) {
            return;
        }

        // A position other than -1 addresses one row by its index in adapter slot 0. A position of
        // -1 means the row is located by its cart id.
        if (event.getPosition() != -1) {
            //单个商品
            SureOrderGoodsBean goodsBean = (SureOrderGoodsBean) xRecyclerView.getAdapter().getData(0).get(event.getPosition());
            // The remark is stored on the row bean itself, and toSubmit later reads it from there.
            goodsBean.setGoodsRemark(event.getRemark());
        } else {
            List data = xRecyclerView.getAdapter().getData(0);
            // Every row whose cart id equals the event's id gets the remark, so duplicate cart ids
            // all change.
            for (int i=0;i<data.size();i++) {
                SureOrderGoodsBean goodsBean = (SureOrderGoodsBean) data.get(i);
                if (goodsBean.getGoodsBuyCarId().equals(event.getBuyCarId())) {
                    goodsBean.setGoodsRemark(event.getRemark());
                }
            }
        }
    }

    @Override
    protected NewShopSureOrderPresenter createPresenter() {
        return new NewShopSureOrderPresenter();
    }

    @Override
    protected void initView() {

        // All flags arrive as string extras; the blocks below give defaults to those that may be
        // missing.
        isMember=getIntent().getStringExtra("isMember");
        isEquity=getIntent().getStringExtra("isEquity");
        from=getIntent().getStringExtra("from");
        periodId=getIntent().getStringExtra("periodId");
        spikeGoodsId=getIntent().getStringExtra("spikeGoodsId");

        // Empty or null values become "" or "0", so later equals calls and request setters get
        // non-null strings.
        if(StringUtils.isEmpty(periodId)){
            periodId="";
        }

        if(StringUtils.isEmpty(spikeGoodsId)){
            spikeGoodsId="";
        }

        if(StringUtils.isEmpty(isMember)){
            isMember="0";
        }

        if(StringUtils.isEmpty(isEquity)){
            isEquity="0";
        }

        // A missing "orderData" extra becomes an empty list, so the loops over goods_list simply
        // run zero times.
        goods_list = (ArrayList<SureOrderGoodsBean>) getIntent().getSerializableExtra("orderData");
        if(goods_list==null){
            goods_list=new ArrayList<>();
        }

        address_rl = findViewById(R.id.address_rl);
        show_msorder_tips_tv = findViewById(R.id.show_msorder_tips_tv);
        address_to_check_tv = findViewById(R.id.address_to_check_tv);
        address_show_rl = findViewById(R.id.address_show_rl);
        address_nameandphone_tv = findViewById(R.id.address_nameandphone_tv);
        address_msg_tv = findViewById(R.id.address_msg_tv);
        xRecyclerView = findViewById(R.id.xRecyclerView);
        submit_btn = findViewById(R.id.submit_btn);
        all_des_tv = findViewById(R.id.all_des_tv);

        // The holder receives isMember so each row can pick the same price field that
        // loadExpressMoneySuccess uses for the total.
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().bindHolder(new NewSureOrderHolder(isMember));
        // Slot 0 holds goods_list itself; the shipping-fee updates rely on this shared reference.
        xRecyclerView.getAdapter().setData(0,goods_list);

        // Only the flash-sale source shows the scrolling tip bar.
        if(from.equals("msgoods")){
            show_msorder_tips_tv.setVisibility(View.VISIBLE);
        }else {
            show_msorder_tips_tv.setVisibility(View.GONE);
        }


    }


    @Override
    public void onClick(View view) {
        // The base class sees the click before the fast-click guard runs.
        super.onClick(view);

        // The click continues only when isFastClick returns true; any other tap is dropped here.
        if (!OnClickUtils.isFastClick()){
            return;
        }

        switch (view.getId()) {
            case R.id.address_rl:
                Intent intent = new Intent(this, NewShopAddressManagerActivity.class);
                // The current address id is passed along when one exists. The chosen address comes
                // back as an AddressUseEvent, not as an activity result.
                if(now_check_address_bean!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("addressId", now_check_address_bean.getId());
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                break;
            case R.id.submit_btn:

                // Submission goes through the notice dialog, and toSubmit runs only from its
                // confirm button.
                showOrderTips();

                break;
        }
    }



    /**
     * Builds the request that matches from. "goods" orders the first row, "car" sends every row's
     * cart id and remark, and "msgoods" sends a flash-sale request that also carries user levels.
     * Any other value of from sends nothing.
     */
    public void toSubmit(){
        if (from.equals("goods")) {
            //商品详情过来的下单
            CreateOrderBean createOrderBean = new CreateOrderBean();
            // The address fields are read without a null check, so this depends on the submit
            // button staying disabled until an address exists.
            createOrderBean.setConsignee(now_check_address_bean.getConsignee());
            createOrderBean.setPhoneNumber(now_check_address_bean.getTel());
            createOrderBean.setAddress(now_check_address_bean.getArea() + now_check_address_bean.getAddress());
            // The share user id is always sent as "".
            createOrderBean.setShareUserId("");
            List data = xRecyclerView.getAdapter().getData(0);
            if (data != null) {
                // Only the first row is ordered on this path, with its own quantity, spec and
                // remark.
                SureOrderGoodsBean orderGoodsBean = (SureOrderGoodsBean) data.get(0);
                createOrderBean.setGoodsId(orderGoodsBean.getGoodsId());
                createOrderBean.setGoodsNum(orderGoodsBean.getGoodsNum());
                createOrderBean.setBusinessUserId(orderGoodsBean.getShopId());
                createOrderBean.setSpecKey(orderGoodsBean.getGoodsSepcKey());
                createOrderBean.setKeyName(orderGoodsBean.getGoodsSpecName());
                createOrderBean.setRemark(orderGoodsBean.getGoodsRemark());

            }
            // A successful result arrives in createOrderSuccess, which opens the payment sheet.
            mPresenter.createOrder(createOrderBean);
        } else if (from.equals("car")) {
            //购物车过来的下单
            CreateOrderBean createOrderBean = new CreateOrderBean();
            createOrderBean.setConsignee(now_check_address_bean.getConsignee());
            createOrderBean.setPhoneNumber(now_check_address_bean.getTel());
            createOrderBean.setAddress(now_check_address_bean.getArea() + now_check_address_bean.getAddress());
            createOrderBean.setShareUserId("");

            List data = xRecyclerView.getAdapter().getData(0);

            //放购物车id集合
            List<CreateOrderBean.CarIdAndRemarkBean> carIdAndRemarkBeans = new ArrayList<>();

            // One cart-id and remark pair is added per row, in list order, so the remarks entered
            // on each row reach the server.
            for (int i = 0; i < data.size(); i++) {
                SureOrderGoodsBean orderGoodsBean = (SureOrderGoodsBean) data.get(i);
                carIdAndRemarkBeans.add(new CreateOrderBean.CarIdAndRemarkBean(orderGoodsBean.getGoodsBuyCarId(),orderGoodsBean.getGoodsRemark()));
            }

            createOrderBean.setCars(carIdAndRemarkBeans);
            mPresenter.createOrder(createOrderBean);
        }else if(from.equals("msgoods")){
            //秒杀提交
            BuySkecillGoodsToNetWork skecillGoodsToNetWork = new BuySkecillGoodsToNetWork();
            skecillGoodsToNetWork.setConsignee(now_check_address_bean.getConsignee());
            skecillGoodsToNetWork.setPhoneNumber(now_check_address_bean.getTel());
            skecillGoodsToNetWork.setAddress(now_check_address_bean.getArea() + now_check_address_bean.getAddress());

            List data = xRecyclerView.getAdapter().getData(0);
            if (data != null) {
                SureOrderGoodsBean orderGoodsBean = (SureOrderGoodsBean) data.get(0);
                // Equity and noble levels come from the stored user info. The noble level is
                // turned into a string by concatenation, so 2 becomes "2".
                skecillGoodsToNetWork.setEquityLevel(UserInfoUtil.getUserInfo().getIsBuy());
                skecillGoodsToNetWork.setNobleLevel(UserInfoUtil.getUserInfo().getNobleLevel()+"");
                skecillGoodsToNetWork.setNumber(orderGoodsBean.getGoodsNum());
                skecillGoodsToNetWork.setSpecsKey(orderGoodsBean.getGoodsSepcKey());
                skecillGoodsToNetWork.setSpecsKeyName(orderGoodsBean.getGoodsSpecName());
                skecillGoodsToNetWork.setPeriodId(periodId);
                skecillGoodsToNetWork.setSpikeGoodsId(spikeGoodsId);
                skecillGoodsToNetWork.setRemark(orderGoodsBean.getGoodsRemark());

                // Success is reported through DoSkecillSuccess, which opens the order list instead
                // of the payment sheet.
                mPresenter.doMsGoods(skecillGoodsToNetWork);
            }

        }
    }


    /**
     * Handles the default-address result the same way as an address event when it is non-null.
     * When it is null, only the no-address views are shown and the total is left as it was.
     */
    @Override
    public void loadNormalAddressSuccess(NewShopAddressBean normalAddressBean) {

        if (normalAddressBean != null) {
            now_check_address_bean = normalAddressBean;
            address_to_check_tv.setVisibility(View.GONE);
            address_show_rl.setVisibility(View.VISIBLE);
            TextSpanUtils.setNameAndPhone(address_nameandphone_tv, now_check_address_bean.getConsignee(), now_check_address_bean.getTel());

            address_msg_tv.setText(normalAddressBean.getArea() + normalAddressBean.getAddress());


            //获取运费

            StringBuffer goods_id_str = new StringBuffer("");
            for (int i = 0; i < goods_list.size(); i++) {
                goods_id_str.append(goods_list.get(i).getGoodsId());
                if (i != goods_list.size() - 1) {
                    goods_id_str.append(",");
                }
            }
            // The same joined address string and comma-joined goods ids are sent as in
            // onAddressChangeCheck.
            mPresenter.getExpressMoney(normalAddressBean.getArea() + normalAddressBean.getAddress(), goods_id_str.toString());


        } else {
            address_to_check_tv.setVisibility(View.VISIBLE);
            address_show_rl.setVisibility(View.GONE);
        }
        checkCanSubmit();
    }

    /**
     * Keeps the submit button usable only while an address is shown: with no address it is dimmed
     * to 0.5 alpha and disabled.
     */
    public void checkCanSubmit() {
        if (address_to_check_tv.getVisibility() == View.VISIBLE) {
            submit_btn.setAlpha(0.5f);
            submit_btn.setEnabled(false);
        } else {
            submit_btn.setAlpha(1.0f);
            submit_btn.setEnabled(true);
        }
    }

    @Override
    public void loadExpressMoneySuccess(List<ExpressMoneyBean> data) {


        // Fees are matched to rows by goodsId. A row with no matching fee keeps its earlier value,
        // and a null or empty response sets every row to "0".
        if (data != null && data.size() > 0) {
            for (int i = 0; i < goods_list.size(); i++) {
                SureOrderGoodsBean goodsBean = goods_list.get(i);
                for (int j = 0; j < data.size(); j++) {
                    ExpressMoneyBean expressMoneyBean = data.get(j);
                    // Rows that share a goodsId all receive the same fee, and when several fee
                    // entries match a row the last one wins.
                    if (goodsBean.getGoodsId().equals(expressMoneyBean.getGoodsId())) {
                        goodsBean.setGoodsExpressPrice(expressMoneyBean.getExpress());
                    }
                }
            }
        } else {
            for (int i = 0; i < goods_list.size(); i++) {
                goods_list.get(i).setGoodsExpressPrice("0");
            }
        }

        // Refreshes the rows so the new shipping prices appear before the total is built.
        xRecyclerView.getAdapter().notifyDataSetChanged();





        //计算商品价格
        double all_price = 0.0;
        // Counts rows, not quantities: one row with quantity 3 gives a count of 1.
        int all_nu=0;
        for (int i = 0; i < goods_list.size(); i++) {
            SureOrderGoodsBean goodsBean = goods_list.get(i);
            all_nu+=1;
            // Members pay getGoodsPrice and everyone else pays getGoods_OldPrice. For example,
            // price "10.5", quantity 2 and shipping "6" give 21.0 + 6 = 27.0 for that row, and
            // each row's result is added to all_price.
            if (isMember.equals("1")) {
                double fen_price = BdUtils.getMultiplyResult(goodsBean.getGoodsPrice(), goodsBean.getGoodsNum()).doubleValue();

                //再加运费调整
                double adjust_price = BdUtils.getAddResult(fen_price + "", goodsBean.getGoodsExpressPrice()).doubleValue();

                all_price += adjust_price;
            } else {
                double fen_price = BdUtils.getMultiplyResult(goodsBean.getGoods_OldPrice(), goodsBean.getGoodsNum()).doubleValue();
                //再加运费调整

                double adjust_price = BdUtils.getAddResult(fen_price + "", goodsBean.getGoodsExpressPrice()).doubleValue();

                all_price += adjust_price;


            }
        }

        // The label is built from four or five spans: the grey count, a larger dark "合计:", the
        // currency sign, a larger integer part, and a normal-size fraction.
        SpannableStringBuilder des_builder = new SpannableStringBuilder();
        SpannableString builder1 = new SpannableString("共" + all_nu + "件 ");
        builder1.setSpan(new RelativeSizeSpan(1.1f), 0, builder1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#A9A9A9")), 0, builder1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        des_builder.append(builder1);

        SpannableString builder2 = new SpannableString("合计:");
        builder2.setSpan(new RelativeSizeSpan(1.3f), 0, builder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, builder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        des_builder.append(builder2);

        SpannableString builder3 = new SpannableString("￥");
        builder3.setSpan(new RelativeSizeSpan(1.0f), 0, builder3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder3.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, builder3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        des_builder.append(builder3);

        // The total is split at the decimal point so the integer part can be drawn larger. A value
        // of "27.0" gives "27" and ".0"; a string with no point gives one element, and the
        // fraction span is skipped.
        String[] split = (BdUtils.getAddResult(all_price + "", "0").toString()).split("\\.");
        SpannableString builder4 = new SpannableString(split[0]);
        builder4.setSpan(new RelativeSizeSpan(1.3f), 0, builder4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder4.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, builder4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        des_builder.append(builder4);
        if (split.length > 1) {
            SpannableString builder5 = new SpannableString("." + split[1]);
            builder5.setSpan(new RelativeSizeSpan(1.0f), 0, builder5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder5.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, builder5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            des_builder.append(builder5);
        }


        all_des_tv.setText(des_builder);


    }

    /**
     * The two events tagged "sureorder" are posted as soon as the order exists, before any payment
     * is attempted. Null data skips the payment sheet.
     */
    @Override
    public void createOrderSuccess(List<OrderCreatSuccessBean> data) {
        //下单成功
        SureOrderPaySuccessEvent goodPaySuccess=new SureOrderPaySuccessEvent("sureorder");
        EventBus.getDefault().post(goodPaySuccess);
        OrderPaySuccessEvent goodPaySuccessA=new OrderPaySuccessEvent("sureorder");
        EventBus.getDefault().post(goodPaySuccessA);
        
        if(data!=null){
            //走支付
            payForGoods(data);
        }
    }

    /**
     * Called after the server accepts a payment request. The sheet is closed first, then payType
     * picks the next step: "1" hands the returned string to Alipay, "2" parses it as a WeChat
     * order, and "3" means the K-coin payment is complete, so the finish flow runs.
     */
    @Override
    public void paySuccess(OrderPayToNetWork payToNetWork,String data) {

        // mPopWindow must already exist here; payment requests are only started from the sheet or
        // from the password dialog opened through it.
        mPopWindow.dismiss();
        // 调起支付


        switch (payToNetWork.getPayType()) {
            case "1":
                showAlipay(data);
                break;
            case "2":
                showWeChatPay(data);
                break;
            case "3":
                OrderPayFinish();
                break;
            case "5":
                break;

        }
    }


    /**
     * Receives an equity payment result posted from outside this class. Code 0 is treated as
     * success and runs the finish flow; any other code only shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(EquityPayResult equityPayResult)
    {
        if (equityPayResult.getCode() == 0) {
            XToastUtil.showToast("支付成功");
            OrderPayFinish();
        } else {
            XToastUtil.showToast("支付失败");
        }

    }

    public void showWeChatPay(String data) {
        // An empty response string does nothing, without any message.
        if (StringUtils.isEmpty(data)) {
            return;
        }
        try {

            // Parsing into a JSONObject first makes malformed text throw JSONException, which is
            // caught and printed. Gson then maps the same text onto WxEntity.
            JSONObject jsonObject = new JSONObject(data);

            WxEntity weChatDto = new Gson().fromJson(jsonObject.toString(), WxEntity.class);

            // The request fields are taken from the server response; packageValue is the fixed
            // literal the WeChat SDK payment request uses.
            IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
            PayReq req = new PayReq();
            req.appId = weChatDto.getAppid();
            req.partnerId = weChatDto.getPartnerid();
            req.prepayId = weChatDto.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = weChatDto.getNoncestr();
            req.timeStamp = weChatDto.getTimestamp();
            req.sign = weChatDto.getSign();
            api.sendReq(req);



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result is
     * passed back through mHandler to the main thread.
     */
    public void showAlipay(final String str) {
        if (StringUtils.isEmpty(str)) {
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                // The true argument asks the SDK to show its loading indicator; the returned map
                // is logged and wrapped in a message.
                Map<String, String> result = alipay.payV2(str, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                // The what code lets handleMessage tell the payment result apart from any other
                // message.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The message code shared by the payment thread and mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status "9000" is treated as success and runs the finish flow. Any
                    // other status shows a failure toast, and the sheet is already closed at that
                    // point.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(NewShopSureOderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        OrderPayFinish();


                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(NewShopSureOderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };




    /**
     * The shared end of every successful payment path: it reports a task to CircleBiz, opens the
     * result screen with order_total_money as "price", and finishes this activity so Back does not
     * return here.
     */
    public void OrderPayFinish() {
        CircleBiz.instance().finishTask("7", "", "");

        Intent intent=new Intent(this, OrderPayResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("price", order_total_money);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }


    /**
     * Kept as a field so a dialog that is still showing can be dismissed before a new one replaces
     * it.
     */
    TipsDialog pwd_check_dialog;
    @Override
    public void checkPwdSuccess(String data) {

        // A response of "1" means a payment password exists, so the password dialog opens with the
        // total and the order numbers. Any other non-empty value offers a route to set a password,
        // and an empty response shows an error toast.
        if(!StringUtils.isEmpty(data)) {
            if (data.equals("1")) {
                showPwdDialog(order_total_money + "", pay_order_nums);
            } else {
                if(pwd_check_dialog!=null&&pwd_check_dialog.isShowing()){
                    pwd_check_dialog.dismiss();
                }
                pwd_check_dialog=new TipsDialog(this);
                pwd_check_dialog.showListener("提示", "您还没有设置支付密码,是否前往设置?", "取消", "去设置", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        pwd_check_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        pwd_check_dialog.dismiss();

                        Intent intent = new Intent(NewShopSureOderActivity.this, ChangeMoneyPswActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }else {
            XToastUtil.showToast("支付密码查询错误");
        }
    }

    /**
     * A successful flash-sale order opens the full order list and closes this screen; no payment
     * sheet is shown on this path.
     */
    @Override
    public void DoSkecillSuccess() {

        startActivity(new Intent(this, NewShopAllOrderListActivity.class));
        finish();
    }

    /**
     * Payment method codes: 1 Alipay, 2 WeChat, 3 K-coin (the default), 5 UnionPay. The sheet's
     * row listeners write this field and its pay button reads it, and payForGoods resets it to 3.
     */
    private int pay_type = 3;
    /**
     * Both fields are filled by payForGoods. The total is read by the password dialog and the
     * result screen; the order numbers are a comma-joined list sent with payment requests.
     */
    String order_total_money = "";
    String pay_order_nums = "";

    TipsDialog close_pay_dialog;
    /**
     * Builds and shows the bottom payment sheet for the created orders. The sheet has two panes: a
     * summary with the amount and chosen method, and a method chooser. The listeners switch
     * between these panes and keep pay_type, the check marks and the method label in step.
     */
    public void payForGoods(List<OrderCreatSuccessBean> data) {
        pay_type = 3;
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_newshop_goodspay_layout, null);
        // The focusable flag lets the sheet take touches and key events.
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        // Together with the focusable flag, this means a tap outside does not close the sheet; it
        // closes through the close dialog or a payment result.
        mPopWindow.setOutsideTouchable(false);

        ImageView pay_close_img;
        TextView pay_money_tv;
        TextView pay_title_tv;
        TextView pay_msg_type_tv;
        TextView pay_way_type_tv;
        Button pay_do_btn;
        TextView pay_role_tv;

        RelativeLayout pay_show_rl;
        RelativeLayout pay_check_layout_rl;

        ImageView pay_back_img;

        RelativeLayout check_unionpay_rl;
        ImageView unionpay_check_img;
        RelativeLayout check_alipay_rl;
        ImageView alipay_check_img;
        RelativeLayout check_wechat_rl;
        ImageView wechat_check_img;
        RelativeLayout check_kbpay_rl;
        ImageView kb_check_img;

        pay_close_img = view.findViewById(R.id.pay_close_img);
        pay_money_tv = view.findViewById(R.id.pay_money_tv);
        pay_title_tv = view.findViewById(R.id.pay_title_tv);
        pay_msg_type_tv = view.findViewById(R.id.pay_msg_type_tv);
        pay_way_type_tv = view.findViewById(R.id.pay_way_type_tv);
        pay_do_btn = view.findViewById(R.id.pay_do_btn);
        pay_role_tv = view.findViewById(R.id.pay_role_tv);

        pay_show_rl = view.findViewById(R.id.pay_show_rl);
        pay_check_layout_rl = view.findViewById(R.id.pay_check_way_rl);
        pay_back_img = view.findViewById(R.id.pay_back_img);

        check_unionpay_rl = view.findViewById(R.id.check_yinlian_rl);
        unionpay_check_img = view.findViewById(R.id.unionpay_check_img);
        check_alipay_rl = view.findViewById(R.id.check_alipay_rl);
        alipay_check_img = view.findViewById(R.id.alipay_check_img);
        check_wechat_rl = view.findViewById(R.id.check_wechat_rl);
        wechat_check_img = view.findViewById(R.id.wechat_check_img);
        check_kbpay_rl = view.findViewById(R.id.check_kb_rl);
        kb_check_img = view.findViewById(R.id.kb_check_img);

        // Each method row sets pay_type, shows only its own check mark, returns to the summary
        // pane and updates the method label.
        check_unionpay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 5;
                unionpay_check_img.setVisibility(View.VISIBLE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.GONE);
                kb_check_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_layout_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("银联支付");

            }
        });

        check_alipay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 1;
                unionpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.VISIBLE);
                wechat_check_img.setVisibility(View.GONE);
                kb_check_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_layout_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("支付宝支付");
            }
        });
        check_wechat_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 2;
                unionpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.VISIBLE);
                kb_check_img.setVisibility(View.GONE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_layout_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("微信支付");
            }
        });

        check_kbpay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 3;
                unionpay_check_img.setVisibility(View.GONE);
                alipay_check_img.setVisibility(View.GONE);
                wechat_check_img.setVisibility(View.GONE);
                kb_check_img.setVisibility(View.VISIBLE);
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_layout_rl.setVisibility(View.GONE);
                pay_way_type_tv.setText("K币支付");
            }
        });

        pay_role_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement text arrives in setDoc_content, which opens it in a web page.
                mPresenter.getagreement();
            }
        });

        //默认 选择支付方式隐藏
        pay_show_rl.setVisibility(View.VISIBLE);
        // The sheet opens on the summary pane.
        pay_check_layout_rl.setVisibility(View.GONE);

        // 固定页面文字
        pay_title_tv.setText("付款详情");
        pay_msg_type_tv.setText("商城购买");

        // This label matches the default pay_type of 3.
        pay_way_type_tv.setText("K币支付");

        // Tapping the method label opens the chooser and re-marks the row for the current
        // pay_type, so the check marks match the method chosen earlier.
        pay_way_type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_show_rl.setVisibility(View.INVISIBLE);
                pay_check_layout_rl.setVisibility(View.VISIBLE);

                switch (pay_type) {

                    case 1:
                        unionpay_check_img.setVisibility(View.GONE);
                        alipay_check_img.setVisibility(View.VISIBLE);
                        wechat_check_img.setVisibility(View.GONE);
                        kb_check_img.setVisibility(View.GONE);
                        break;
                    case 2:
                        unionpay_check_img.setVisibility(View.GONE);
                        alipay_check_img.setVisibility(View.GONE);
                        wechat_check_img.setVisibility(View.VISIBLE);
                        kb_check_img.setVisibility(View.GONE);
                        break;
                    case 3:
                        unionpay_check_img.setVisibility(View.GONE);
                        alipay_check_img.setVisibility(View.GONE);
                        wechat_check_img.setVisibility(View.GONE);
                        kb_check_img.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        unionpay_check_img.setVisibility(View.VISIBLE);
                        alipay_check_img.setVisibility(View.GONE);
                        wechat_check_img.setVisibility(View.GONE);
                        kb_check_img.setVisibility(View.GONE);
                        break;
                    default:
                        break;


                }


            }
        });

        pay_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow returns to the summary pane without changing pay_type.
                pay_show_rl.setVisibility(View.VISIBLE);
                pay_check_layout_rl.setVisibility(View.GONE);

            }
        });

        // 动态数据


        StringBuffer stringBuffer = new StringBuffer();
        double temp_all_money = 0d;
        // Adds up each order's total and joins the order numbers. For example, totals "30.00" and
        // "12.5" give 42.5, and order numbers A and B give "A,B".
        for (int i = 0; i < data.size(); i++) {
            OrderCreatSuccessBean orderCreatSuccessBean = data.get(i);
            temp_all_money += BdUtils.getAddResult(orderCreatSuccessBean.getTotalMoney(), "0").doubleValue();
            stringBuffer.append(orderCreatSuccessBean.getOrderNo());
            if (i != data.size() - 1) {
                stringBuffer.append(",");
            }
        }
        // The double total is passed through BdUtils once more, so the displayed text follows that
        // helper's formatting.
        order_total_money = BdUtils.getAddResult(temp_all_money + "", "0").toString();

        pay_order_nums = stringBuffer.toString();


        SpannableString spannableString = new SpannableString(order_total_money + "元");
        // Only the final "元" character is shrunk to 0.4x; the digits keep their full size.
        spannableString.setSpan(new RelativeSizeSpan(0.4f), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pay_money_tv.setText(spannableString);


        pay_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns early so a second abandon dialog never opens while one is showing.
                if(close_pay_dialog!=null&&close_pay_dialog.isShowing()){
                    return;
                }

                close_pay_dialog=new TipsDialog(NewShopSureOderActivity.this);
                // In this dialog the left button ("取消") abandons the payment and closes the sheet
                // as well, while "继续付款" only closes the dialog.
                close_pay_dialog.showListener("提示", "是否放弃本次付款?", "取消", "继续付款", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {

                        close_pay_dialog.dismiss();
                        mPopWindow.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        close_pay_dialog.dismiss();

                    }
                });


            }
        });

        pay_do_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay and WeChat request a payment string straight away with the order numbers.
                // K-coin first checks whether a payment password exists, and that result continues
                // in checkPwdSuccess.
                switch (pay_type) {
                    case 1: {

                        // The arguments are the order numbers, the method code as a string, a
                        // fixed "2", and an empty password because these methods take no password.
                        OrderPayToNetWork payToNetWork = new OrderPayToNetWork(pay_order_nums, pay_type + "", "2", "");
                        mPresenter.payOrder(payToNetWork);

                    }
                    break;
                    case 2: {

                        OrderPayToNetWork payToNetWork = new OrderPayToNetWork(pay_order_nums, pay_type + "", "2", "");
                        mPresenter.payOrder(payToNetWork);

                    }
                    break;
                    case 3: {

                        mPresenter.checkHasPayPwd();

                    }
                    break;
                    case 5:
                        break;
                }

            }
        });
        // Every way the sheet closes restores the window alpha that was lowered before it was
        // shown.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                darkenBackground(1f);
            }
        });
        View pView = LayoutInflater.from(this).inflate(R.layout.activity_newshop_sureorder_layout, null);
        // The window is dimmed before the sheet appears at the bottom edge.
        darkenBackground(0.5f);
        mPopWindow.showAtLocation(pView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the whole window's alpha: 0.5 dims it behind the sheet and 1 restores it. The
     * dim-behind flag is added on each call.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    @Override
    public void setDoc_content(String content) {

        // Shows the agreement text in a web page titled "交易规则".
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", "交易规则");
        startActivity(intent);
    }

    private Dialog pwd_dialog;

    /**
     * Shows a centred K-coin password dialog for the given amount. Completing the input closes the
     * dialog and sends the payment with method 3 and the entered password.
     */
    public void showPwdDialog(String title_money, String ordernums) {
        // Only one password dialog is kept; a dialog that is still showing is closed before the
        // new one is built.
        if (pwd_dialog != null && pwd_dialog.isShowing()) {
            pwd_dialog.dismiss();
        }
        pwd_dialog = new Dialog(mContext, R.style.MyDialog);
        // Back presses and outside taps do not close it; only the close icon or finishing the
        // input does.
        pwd_dialog.setCancelable(false);
        pwd_dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_pwd_layout, null);

        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        TextView tv_money = view.findViewById(R.id.tv_money);
        final PayPsdInputView pwd_input = view.findViewById(R.id.pwd_input);
        pwd_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//关键一：弹出软键盘
        final InputMethodManager imm = (InputMethodManager) getSystemService(NewShopSureOderActivity.INPUT_METHOD_SERVICE);
        pwd_input.requestFocus();
        // The keyboard toggle runs on a Timer thread 50 ms after the input requests focus, once
        // the dialog's window can receive it.
        new Timer().schedule(new TimerTask() {
            public void run() {
                //关键：弹出软键盘
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }, 50);
        // title_money is already a formatted string, so it is shown exactly as payForGoods
        // produced it.
        tv_money.setText("支付" + title_money + "元");
        LinearLayout find_pwd = view.findViewById(R.id.find_pwd);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);

                }
                pwd_dialog.dismiss();
            }
        });
        // This link opens the password screen but leaves the dialog open behind it.
        find_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                Intent intent = new Intent(NewShopSureOderActivity.this, ChangeMoneyPswActivity.class);
                startActivity(intent);
            }
        });
        // Only inputFinished acts; the comparison callbacks are empty because this input is used
        // for entry only.
        pwd_input.setComparePassword(new PayPsdInputView.onPasswordListener() {

            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {
            }

            @Override
            public void inputFinished(String password) {
                if (imm.isActive()) {
                    hideSoft(pwd_input);
                }
                pwd_dialog.dismiss();
                // Method 3 carries the entered password, and success comes back through paySuccess
                // case "3".
                OrderPayToNetWork payToNetWork = new OrderPayToNetWork(ordernums, 3 + "", "2", password);
                mPresenter.payOrder(payToNetWork);

            }
        });

        // The content is set on the dialog window directly; the dialog is 268dp wide, centred, and
        // uses ADJUST_NOTHING so the keyboard does not resize it.
        Window window = pwd_dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = XScreenUtils.dip2px(mContext, 268);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        pwd_dialog.show();
    }


    /**
     * Focus is requested first so the view has a window token to pass when hiding the keyboard.
     */
    private void hideSoft(View editText) {
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }




    /**
     * Kept so a second notice is not stacked while one is showing.
     */
    TipsDialog show_tips_dialog;

    /**
     * Shows the 30-minute payment notice with a single confirm button (dialog mode 1). Confirming
     * dismisses it and calls toSubmit, which is the only route from the submit button to an order
     * request.
     */
    public void showOrderTips() {
        if(show_tips_dialog!=null&&show_tips_dialog.isShowing()){
            return;
        }

        show_tips_dialog=new TipsDialog(this);
        show_tips_dialog.showListener("温馨提示", "请于30分钟内支付订单，超时订单将自动取消", "", "确定", 1, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                show_tips_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                show_tips_dialog.dismiss();
                toSubmit();
            }
        });
    }
}
