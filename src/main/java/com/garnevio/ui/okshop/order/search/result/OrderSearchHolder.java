/*
 * Renders one order row in the order search results and wires its buttons to order actions.
 * OrderSearchHolder supplies the row layout and creates an orderListHolder for a row view; that
 * holder looks up every child view in initView, then in onBindData branches on the order's
 * orderType string. Each branch sets the status text, shows the action panel for that state and
 * hides the others, builds the price summary through setGoodsDetailPrice and installs fresh click
 * listeners. Most order actions are posted as OrderResultEvent objects on the default EventBus for
 * a subscriber elsewhere to carry out. Detail and goods screens are opened directly with an Intent
 * carrying the order number or goods id.
 */
package com.garnevio.ui.okshop.order.search.result;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.goodsinfo.ShopGoodsDetailInfoActivity;
import com.garnevio.ui.okshop.order.detail.backmoneyfail.OrderBackMoneyFailActivity;
import com.garnevio.ui.okshop.order.detail.backmoneysuccess.OrderBackMoneySuceessActivity;
import com.garnevio.ui.okshop.order.detail.nopaydetail.OrderNoPayDetailActivity;
import com.garnevio.ui.okshop.order.detail.waitbackgoodsdetail.OrderWaitBackGoodsDetailActivity;
import com.garnevio.ui.okshop.order.detail.waitbackmoneydetail.OrderWaitBackMoneyDetailActivity;
import com.garnevio.ui.okshop.order.detail.waitevaluatedetail.OrderWaitEvaluateDetailActivity;
import com.garnevio.ui.okshop.order.detail.waitgetdetail.OrderWaitGetDetailActivity;
import com.garnevio.ui.okshop.order.detail.waitpaydetail.OrderWaitPayDetailActivity;
import com.garnevio.ui.okshop.order.detail.waitsenddetail.OrderWaitSendDetailActivity;
import com.garnevio.ui.okshop.order.fragment.data.NewShopOrderListBean;
import com.garnevio.ui.okshop.order.search.result.data.OrderResultEvent;
import com.garnevio.ui.okshop.order.search.result.data.TestEvent;
import com.garnevio.utils.BdUtils;
import com.garnevio.utils.OnClickUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Row factory: getLayout names the layout resource for an order row, and create wraps a row view
 * in an orderListHolder tied to the given adapter.
 */
public class OrderSearchHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new orderListHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_newshop_orderlist_layout;
    }
    /**
     * Holds the views of one order row and fills them from a NewShopOrderListBean in onBindData.
     * Each handled branch sets the visibility of the panels explicitly, so what is shown does not
     * depend on what an earlier bind left on the same views.
     */
    class orderListHolder extends XViewHolder<NewShopOrderListBean> {
        /**
         * Root of the row; each handled branch replaces its click listener with one that opens the
         * detail screen matching the order's state.
         */
        LinearLayout all_item_ll;
        TextView status_tv;
        TextView shopname_tv;
        ImageView cover_img;
        TextView goods_name_tv;
        TextView order_price_tv;
        TextView goods_num_tv;
        /**
         * Visible only for orderType "6", where it reads 退款中 or 退货中 depending on afterSaleType.
         */
        TextView aftersale_status_tv;
        TextView goods_spec_tv;
        ImageView mail_img;
        /**
         * Price summary written by setGoodsDetailPrice; hidden for orderType "7" and "8", which
         * show backmoney_result_rl instead.
         */
        TextView price_detail_tv;
        /**
         * Refund outcome block, visible only for orderType "7" and "8"; exactly one of the success
         * and failure texts inside it is shown.
         */
        RelativeLayout backmoney_result_rl;
        TextView backmoneyresult_success_tv;
        TextView backmoneyresult_failed_tv;

        /**
         * Action panels follow, one per order state, each holding the buttons declared with it.
         * This one is shown only for orderType "0".
         */
        RelativeLayout waitpay_tools_rl;
        TextView waitpay_paynow_tv;
        TextView waitpay_updateaddress_tv;
        TextView waitpay_cancleorder_tv;

        /**
         * Shown only for orderType "1".
         */
        RelativeLayout waitsend_tools_rl;
        TextView waitsend_applyrefund_tv;
        TextView waitsend_remindsend_tv;

        /**
         * Shown only for orderType "2".
         */
        RelativeLayout waitget_tools_rl;
        TextView waitget_sureget_tv;
        TextView waitget_applyrefund_tv;
        TextView waitget_showwhere_tv;

        /**
         * Shown for orderType "3" when evaluateStatus is "1".
         */
        RelativeLayout successwaitpj_tools_rl;
        TextView successwaitpj_pj_tv;
        TextView successwaitpj_applyaftersale_tv;
        TextView successwaitpj_buyagain_tv;

        /**
         * Shown for orderType "3" when evaluateStatus is "2".
         */
        RelativeLayout successfinish_tools_rl;
        TextView successfinish_delete_tv;
        TextView successfinish_buyagain_tv;

        /**
         * Shown for orderType "6" when afterSaleType is "2".
         */
        RelativeLayout aftersalebackgoods_tools_rl;
        TextView aftersalebackgoods_showdetail_tv;
        TextView aftersalebackgoods_showwhere_tv;

        /**
         * Shown for orderType "6" when afterSaleType is "1".
         */
        RelativeLayout aftersalebackmoney_tools_rl;
        TextView aftersalebackmoney_showdetail_tv;

        /**
         * Shown only for orderType "7".
         */
        RelativeLayout orderclosebackmoneysuccess_tools_rl;
        TextView orderclosebackmoneysuccess_detele_tv;

        /**
         * Shown only for orderType "5".
         */
        RelativeLayout orderclosebnopay_tools_rl;
        TextView orderclosebnopay_detele_tv;

        /**
         * Shown only for orderType "8".
         */
        RelativeLayout orderclosebackmoneyfialed_tools_rl;
        TextView orderclosebackmoneyfialed_detele_tv;

        public orderListHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Looks up every child view by id and stores it in the fields above. onBindData
         * dereferences these fields without checks, so it relies on initView having run for the
         * same row view first.
         */
        @Override
        protected void initView(View view) {
            all_item_ll = (LinearLayout) findViewById(R.id.all_item_ll);
            status_tv = (TextView) findViewById(R.id.status_tv);
            shopname_tv = (TextView) findViewById(R.id.shopname_tv);
            cover_img = (ImageView) findViewById(R.id.cover_img);
            goods_name_tv = (TextView) findViewById(R.id.goods_name_tv);
            order_price_tv = (TextView) findViewById(R.id.order_price_tv);
            goods_num_tv = (TextView) findViewById(R.id.goods_num_tv);
            aftersale_status_tv = (TextView) findViewById(R.id.aftersale_status_tv);
            goods_spec_tv = (TextView) findViewById(R.id.goods_spec_tv);
            mail_img = (ImageView) findViewById(R.id.mail_img);
            price_detail_tv = (TextView) findViewById(R.id.price_detail_tv);
            backmoney_result_rl = (RelativeLayout) findViewById(R.id.backmoney_result_rl);
            backmoneyresult_success_tv = (TextView) findViewById(R.id.backmoneyresult_success_tv);
            backmoneyresult_failed_tv = (TextView) findViewById(R.id.backmoneyresult_failed_tv);

            waitpay_tools_rl = (RelativeLayout) findViewById(R.id.waitpay_tools_rl);
            waitpay_paynow_tv = (TextView) findViewById(R.id.waitpay_paynow_tv);
            waitpay_updateaddress_tv = (TextView)findViewById(R.id.waitpay_updateaddress_tv);
            waitpay_cancleorder_tv = (TextView)findViewById(R.id.waitpay_cancleorder_tv);

            waitsend_tools_rl = (RelativeLayout)findViewById(R.id.waitsend_tools_rl);
            waitsend_applyrefund_tv = (TextView)findViewById(R.id.waitsend_applyrefund_tv);
            waitsend_remindsend_tv = (TextView)findViewById(R.id.waitsend_remindsend_tv);

            waitget_tools_rl = (RelativeLayout)findViewById(R.id.waitget_tools_rl);
            waitget_sureget_tv = (TextView)findViewById(R.id.waitget_sureget_tv);
            waitget_applyrefund_tv = (TextView)findViewById(R.id.waitget_applyrefund_tv);
            waitget_showwhere_tv = (TextView)findViewById(R.id.waitget_showwhere_tv);

            successwaitpj_tools_rl = (RelativeLayout)findViewById(R.id.successwaitpj_tools_rl);
            successwaitpj_pj_tv = (TextView)findViewById(R.id.successwaitpj_pj_tv);
            successwaitpj_applyaftersale_tv = (TextView)findViewById(R.id.successwaitpj_applyaftersale_tv);
            successwaitpj_buyagain_tv = (TextView)findViewById(R.id.successwaitpj_buyagain_tv);

            successfinish_tools_rl = (RelativeLayout)findViewById(R.id.successfinish_tools_rl);
            successfinish_delete_tv = (TextView)findViewById(R.id.successfinish_delete_tv);
            successfinish_buyagain_tv = (TextView)findViewById(R.id.successfinish_buyagain_tv);

            aftersalebackgoods_tools_rl = (RelativeLayout)findViewById(R.id.aftersalebackgoods_tools_rl);
            aftersalebackgoods_showdetail_tv = (TextView)findViewById(R.id.aftersalebackgoods_showdetail_tv);
            aftersalebackgoods_showwhere_tv = (TextView)findViewById(R.id.aftersalebackgoods_showwhere_tv);

            aftersalebackmoney_tools_rl = (RelativeLayout)findViewById(R.id.aftersalebackmoney_tools_rl);
            aftersalebackmoney_showdetail_tv = (TextView)findViewById(R.id.aftersalebackmoney_showdetail_tv);

            orderclosebackmoneysuccess_tools_rl = (RelativeLayout)findViewById(R.id.orderclosebackmoneysuccess_tools_rl);
            orderclosebackmoneysuccess_detele_tv = (TextView)findViewById(R.id.orderclosebackmoneysuccess_detele_tv);

            orderclosebnopay_tools_rl = (RelativeLayout)findViewById(R.id.orderclosebnopay_tools_rl);
            orderclosebnopay_detele_tv = (TextView)findViewById(R.id.orderclosebnopay_detele_tv);

            orderclosebackmoneyfialed_tools_rl = (RelativeLayout)findViewById(R.id.orderclosebackmoneyfialed_tools_rl);
            orderclosebackmoneyfialed_detele_tv = (TextView)findViewById(R.id.orderclosebackmoneyfialed_detele_tv);

        }

        /**
         * Left empty: clicks in the row are handled by the listeners that onBindData installs for
         * each order state.
         */
        @Override
        public void onClick(View v) {

        }
        // 设置商品价格
        public void setGoodsPrice(TextView textView,String str){
            // Writes str as "￥", then the part before the first dot at 1.2 times the text size,
            // then the dot and the following part at normal size. For "128.50" the result is ￥, an
            // enlarged 128, and .50 at normal size. For "128" no fraction span is added. str must
            // be non-null because split is called on it.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            SpannableString ss = new SpannableString("￥");
            ss.setSpan(new RelativeSizeSpan(1f), 0, ss.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(ss);
            // split takes a regex, so the dot is escaped; only parts [0] and [1] are used, so with
            // two dots, as in "1.2.3", the text after the second dot is dropped.
            String[] strs = str.split("\\.");
            SpannableString ss1 = new SpannableString(strs[0]);
            ss1.setSpan(new RelativeSizeSpan(1.2f), 0, ss1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(ss1);
            // The fraction span is added only when str had a dot followed by at least one
            // character.
            if (strs.length > 1) {
                SpannableString ss2 = new SpannableString("." + strs[1]);
                ss2.setSpan(new RelativeSizeSpan(1f), 0, ss2.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString ss22 = ss2;
                spannableStringBuilder.append(ss22);
            }
            textView.setText(spannableStringBuilder);
        }

        // 设置商品金额
        public void setGoodsDetailPrice(TextView textView,String str,String realpay,String needContent){
            // Builds the summary line in up to three comma-separated segments: the order total
            // from str, an optional 优惠 discount segment when str minus realpay is positive, and
            // needContent followed by the paid amount. Grey #888888 is used for the first two
            // segments and dark #222222 for the last. Labels and integer parts are drawn at 1.5
            // times the size, while the ￥ signs and fractions stay at normal size. Example: str
            // "35", realpay "30", needContent "实付款" gives 订单金额￥35,优惠￥5,实付款￥30.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            SpannableString sss = new SpannableString("订单金额");
            sss.setSpan(new RelativeSizeSpan(1.5f), 0, sss.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sss.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, sss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(sss);
            SpannableString ss = new SpannableString("￥");
            ss.setSpan(new RelativeSizeSpan(1f), 0, ss.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(ss);
            // The total is split at the first dot like in setGoodsPrice: the integer part is
            // enlarged and ".fraction" is appended only if one exists.
            String[] strs = str.split("\\.");
            SpannableString ss1 = new SpannableString(strs[0]);
            ss1.setSpan(new RelativeSizeSpan(1.5f), 0, ss1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(ss1);
            if (strs.length > 1) {
                SpannableString ss2 = new SpannableString("." + strs[1]);
                ss2.setSpan(new RelativeSizeSpan(1f), 0, ss2.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString ss22 = ss2;
                spannableStringBuilder.append(ss22);
            }
            // The comma always follows the total, whether or not the discount segment comes next.
            SpannableString sssOne = new SpannableString(",");
            spannableStringBuilder.append(sssOne);
            // The discount segment appears only when BdUtils.getSubtractResult(str, realpay) is
            // above zero. If realpay equals or exceeds the total, the line goes straight from the
            // total to needContent. realpay reaches this subtraction as passed, before any null
            // fallback.
            if(BdUtils.getSubtractResult(str,realpay).doubleValue() > 0){
                // The difference is computed again here, and its string form is what gets split
                // and drawn.
                String ss_string = BdUtils.getSubtractResult(str,realpay).toString();
                SpannableString sssTwo = new SpannableString("优惠");
                sssTwo.setSpan(new RelativeSizeSpan(1.5f), 0, sssTwo.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sssTwo.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, sssTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(sssTwo);
                SpannableString ssTwo = new SpannableString("￥");
                ssTwo.setSpan(new RelativeSizeSpan(1f), 0, ssTwo.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssTwo.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, ssTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(ssTwo);
                // The discount is split into integer and fraction exactly as the total was, e.g. a
                // difference of 5.5 becomes an enlarged 5 followed by .5.
                String[] ssTwo_string = ss_string.split("\\.");
                SpannableString ss1Two = new SpannableString(ssTwo_string[0]);
                ss1Two.setSpan(new RelativeSizeSpan(1.5f), 0, ss1Two.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss1Two.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, ss1Two.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(ss1Two);
                if (ssTwo_string.length > 1) {
                    SpannableString ss2Two = new SpannableString("." + ssTwo_string[1]);
                    ss2Two.setSpan(new RelativeSizeSpan(1f), 0, ss2Two.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss2Two.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, ss2Two.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString ss22Two = ss2Two;
                    spannableStringBuilder.append(ss22Two);
                }

                SpannableString ssTwo_OOOne = new SpannableString(",");
                spannableStringBuilder.append(ssTwo_OOOne);
            }

            // needContent is the caller's label, 应付款 or 实付款 in this class. It starts the final
            // dark segment, which has no trailing comma.
            SpannableString sssthree = new SpannableString(needContent);
            sssthree.setSpan(new RelativeSizeSpan(1.5f), 0, sssthree.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sssthree.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, sssthree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(sssthree);

            SpannableString ss_xxx = new SpannableString("￥");
            ss_xxx.setSpan(new RelativeSizeSpan(1f), 0, ss_xxx.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss_xxx.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, ss_xxx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(ss_xxx);
            // 应付/实付金额取实际支付金额
            String[] strss = (realpay != null ? realpay : str).split("\\.");
            // strss holds realpay when it is non-null and falls back to the computed total str
            // otherwise, so the final amount is the order's paid money whenever one is present.
            SpannableString ss1s = new SpannableString(strss[0]);
            ss1s.setSpan(new RelativeSizeSpan(1.5f), 0, ss1s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1s.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, ss1s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(ss1s);
            if (strss.length > 1) {
                SpannableString ss2s = new SpannableString("." + strss[1]);
                ss2s.setSpan(new RelativeSizeSpan(1f), 0, ss2s.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss2s.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, ss2s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString ss22s = ss2s;
                spannableStringBuilder.append(ss22s);
            }
            // Replaces the whole text of the view, so repeated binds do not accumulate segments.
            textView.setText(spannableStringBuilder);
        }



        /**
         * Fills the shared goods fields, then picks a branch by orderType. Each branch sets the
         * status, panel visibility, price summary and listeners. Every listener is a new anonymous
         * class capturing this call's data, so a click always acts on the order bound last. The
         * getters used with equals must return non-null strings.
         */
        @Override
        protected void onBindData(NewShopOrderListBean data) {
            //商品图片
            X.image().loadCenterImage(cover_img, data.getGoodsLogo());
            shopname_tv.setText(data.getBusinessName());
            //商品名称
            goods_name_tv.setText(data.getGoodsName());
            //商品数量
            goods_num_tv.setText("x" + data.getGoodsNum());
            //商品规格
            goods_spec_tv.setText(data.getKeyName());
            //商品单价
            String newGoodsPrice = BdUtils.getAddResult(data.getGoodsPrice(),"0").toString();
            // The unit price is passed through BdUtils.getAddResult with "0", and the string form
            // of that result is what setGoodsPrice splits and styles.
            setGoodsPrice(order_price_tv,newGoodsPrice);

            // mail_img is hidden when hasExpress is "1" and shown for any other value.
            if(data.getHasExpress().equals("1")){
                mail_img.setVisibility(View.GONE);
            }else{
                mail_img.setVisibility(View.VISIBLE);
            }

            // The handled orderType values are "0", "1", "2", "3", "5", "6", "7" and "8". Any
            // other value, "4" included, matches no branch, so status text, panel visibility and
            // listeners keep whatever an earlier bind set on these views.
            if (data.getOrderType().equals("0")) {
                // 待付款的订单
                status_tv.setText("待付款");
                // In the awaiting-payment state only the price summary and the waitpay panel are
                // visible; the aftersale text and refund block are hidden.
                aftersale_status_tv.setVisibility(View.GONE);
                backmoney_result_rl.setVisibility(View.GONE);
                price_detail_tv.setVisibility(View.VISIBLE);
                waitpay_tools_rl.setVisibility(View.VISIBLE);
                waitsend_tools_rl.setVisibility(View.GONE);
                waitget_tools_rl.setVisibility(View.GONE);
                successwaitpj_tools_rl.setVisibility(View.GONE);
                successfinish_tools_rl.setVisibility(View.GONE);
                aftersalebackgoods_tools_rl.setVisibility(View.GONE);
                aftersalebackmoney_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneysuccess_tools_rl.setVisibility(View.GONE);
                orderclosebnopay_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneyfialed_tools_rl.setVisibility(View.GONE);
                // The total is goodsPrice times goodsNum, plus express when hasExpress is "1". For
                // example, price 10, quantity 3 and postage 5 give 35, while the same order
                // without postage gives 30.
                String allPriceUnpay = "";
                // 订单金额 有邮费时加上邮费
                if(data.getHasExpress().equals("1")){
                    allPriceUnpay = BdUtils.getAddResult(BdUtils.getMultiplyResult(data.getGoodsPrice(),data.getGoodsNum()).toString(),data.getExpress()).toString();
                }else{
                    allPriceUnpay = BdUtils.getMultiplyResult(data.getGoodsPrice(),data.getGoodsNum()).toString();
                }
                // The total is compared with payMoney inside setGoodsDetailPrice; the trailing
                // label here is 应付款, the amount due.
                setGoodsDetailPrice(price_detail_tv,allPriceUnpay,data.getPayMoney(),"应付款");
                // 取消订单
                waitpay_cancleorder_tv.setOnClickListener(new View.OnClickListener() {
                    // Posts a TestEvent rather than an OrderResultEvent, so the subscriber
                    // receives no order id or number from this button. Like the pay button, it
                    // runs without the OnClickUtils.isFastClick check.
                    @Override
                    public void onClick(View v) {
                        TestEvent testEvent = new TestEvent("");
                        EventBus.getDefault().post(testEvent);
                    }
                });
                // 立即付款
                waitpay_paynow_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event carries the order id, the order number, the action string
                        // "payorder", payMoney and the state tag "waitpay"; the subscriber for
                        // OrderResultEvent is what acts on it.
                        OrderResultEvent event = new OrderResultEvent(data.getId(),data.getOrderNo(),"payorder",data.getPayMoney(),"waitpay");
                        EventBus.getDefault().post(event);
                    }
                });
                // 跳转到详情页面
                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the awaiting-payment detail screen, passing only the order number
                        // under the key "orderNo".
                        Intent intent = new Intent(mContext, OrderWaitPayDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo",data.getOrderNo());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

            } else if (data.getOrderType().equals("1")) {
                // 待发货的订单
                status_tv.setText("待发货");
                // For orderType "1" only the waitsend panel and the price summary are visible.
                aftersale_status_tv.setVisibility(View.GONE);
                backmoney_result_rl.setVisibility(View.GONE);
                price_detail_tv.setVisibility(View.VISIBLE);
                waitpay_tools_rl.setVisibility(View.GONE);
                waitsend_tools_rl.setVisibility(View.VISIBLE);
                waitget_tools_rl.setVisibility(View.GONE);
                successwaitpj_tools_rl.setVisibility(View.GONE);
                successfinish_tools_rl.setVisibility(View.GONE);
                aftersalebackgoods_tools_rl.setVisibility(View.GONE);
                aftersalebackmoney_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneysuccess_tools_rl.setVisibility(View.GONE);
                orderclosebnopay_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneyfialed_tools_rl.setVisibility(View.GONE);
                // 订单金额 有邮费时加上邮费
                String allPriceWaitSend = "";
                // Same total rule as the awaiting-payment branch: goodsPrice times goodsNum, plus
                // express when hasExpress is "1".
                if(data.getHasExpress().equals("1")){
                    allPriceWaitSend = BdUtils.getAddResult(BdUtils.getMultiplyResult(data.getGoodsPrice(),data.getGoodsNum()).toString(),data.getExpress()).toString();
                }else{
                    allPriceWaitSend = BdUtils.getMultiplyResult(data.getGoodsPrice(),data.getGoodsNum()).toString();
                }
                // From this state on the final segment is labelled 实付款, the amount paid.
                setGoodsDetailPrice(price_detail_tv,allPriceWaitSend,data.getPayMoney(),"实付款");
                // 申请退款
                waitsend_applyrefund_tv.setOnClickListener(new View.OnClickListener() {
                    // Posts "applybackmoney" with tag "waitsend" and no fast-click check.
                    @Override
                    public void onClick(View v) {
                        OrderResultEvent event =  new OrderResultEvent(data.getId(),data.getOrderNo(),"applybackmoney",data.getPayMoney(),"waitsend");
                        EventBus.getDefault().post(event);
                    }
                });
                // 提醒卖家发货
                waitsend_remindsend_tv.setOnClickListener(new View.OnClickListener() {
                    // Proceeds only when OnClickUtils.isFastClick() returns true. It only shows a
                    // toast: no event is posted and no request is made from here.
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        XToastUtil.showToast("已成功提醒商家发货!");
                    }
                });

                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the awaiting-shipment detail screen with the order number.
                        Intent intent = new Intent(mContext, OrderWaitSendDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo",data.getOrderNo());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

            } else if (data.getOrderType().equals("2")) {
                // 待收货的订单

                status_tv.setText("待收货");
                // For orderType "2" only the waitget panel and the price summary are visible.
                aftersale_status_tv.setVisibility(View.GONE);
                backmoney_result_rl.setVisibility(View.GONE);
                price_detail_tv.setVisibility(View.VISIBLE);
                waitpay_tools_rl.setVisibility(View.GONE);
                waitsend_tools_rl.setVisibility(View.GONE);
                waitget_tools_rl.setVisibility(View.VISIBLE);
                successwaitpj_tools_rl.setVisibility(View.GONE);
                successfinish_tools_rl.setVisibility(View.GONE);
                aftersalebackgoods_tools_rl.setVisibility(View.GONE);
                aftersalebackmoney_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneysuccess_tools_rl.setVisibility(View.GONE);
                orderclosebnopay_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneyfialed_tools_rl.setVisibility(View.GONE);
                // 订单金额 有邮费时加上邮费
                String allPriceWaitReceive = "";
                if(data.getHasExpress().equals("1")){
                    allPriceWaitReceive = BdUtils.getAddResult(BdUtils.getMultiplyResult(data.getGoodsPrice(),data.getGoodsNum()).toString(),data.getExpress()).toString();
                }else{
                    allPriceWaitReceive = BdUtils.getMultiplyResult(data.getGoodsPrice(),data.getGoodsNum()).toString();
                }
                // The total and label follow the same rule as the awaiting-shipment branch.
                setGoodsDetailPrice(price_detail_tv,allPriceWaitReceive,data.getPayMoney(),"实付款");
                waitget_sureget_tv.setOnClickListener(new View.OnClickListener() {
                    // Each button in this panel returns early unless OnClickUtils.isFastClick() is
                    // true. Otherwise it posts an OrderResultEvent with tag "waitget" and its own
                    // action string: "sureget", "applybackmoney" or "expressdetail".
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        OrderResultEvent event =  new OrderResultEvent(data.getId(),data.getOrderNo(),"sureget",data.getPayMoney(),"waitget");
                        EventBus.getDefault().post(event);
                    }
                });
                waitget_applyrefund_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        OrderResultEvent event =  new OrderResultEvent(data.getId(),data.getOrderNo(),"applybackmoney",data.getPayMoney(),"waitget");
                        EventBus.getDefault().post(event);
                    }
                });
                waitget_showwhere_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        OrderResultEvent event =  new OrderResultEvent(data.getId(),data.getOrderNo(),"expressdetail",data.getPayMoney(),"waitget");
                        EventBus.getDefault().post(event);
                    }
                });
                //查看详情
                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the awaiting-receipt detail screen with the order number.
                        Intent intent = new Intent(mContext, OrderWaitGetDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo",data.getOrderNo());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

            }
            else if (data.getOrderType().equals("3")) {
                // 交易成功的订单
                status_tv.setText("交易成功");
                // For orderType "3" the status is 交易成功. Which of the two success panels shows
                // depends on evaluateStatus.
                aftersale_status_tv.setVisibility(View.GONE);
                backmoney_result_rl.setVisibility(View.GONE);
                price_detail_tv.setVisibility(View.VISIBLE);
                waitpay_tools_rl.setVisibility(View.GONE);
                waitsend_tools_rl.setVisibility(View.GONE);
                waitget_tools_rl.setVisibility(View.GONE);
                // evaluateStatus "1" shows the successwaitpj panel and "2" shows the successfinish
                // panel. Any other value touches neither, so they keep their earlier visibility.
                if(data.getEvaluateStatus().equals("1")){
                    successwaitpj_tools_rl.setVisibility(View.VISIBLE);
                    successfinish_tools_rl.setVisibility(View.GONE);
                }else if(data.getEvaluateStatus().equals("2")){
                    successwaitpj_tools_rl.setVisibility(View.GONE);
                    successfinish_tools_rl.setVisibility(View.VISIBLE);
                }
                aftersalebackgoods_tools_rl.setVisibility(View.GONE);
                aftersalebackmoney_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneysuccess_tools_rl.setVisibility(View.GONE);
                orderclosebnopay_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneyfialed_tools_rl.setVisibility(View.GONE);
                // 订单金额 有邮费时加上邮费
                String allPriceSuccessFinish = "";
                if(data.getHasExpress().equals("1")){
                    allPriceSuccessFinish = BdUtils.getAddResult(BdUtils.getMultiplyResult(data.getGoodsPrice(),data.getGoodsNum()).toString(),data.getExpress()).toString();
                }else{
                    allPriceSuccessFinish = BdUtils.getMultiplyResult(data.getGoodsPrice(),data.getGoodsNum()).toString();
                }
                // The total and label follow the same rule as the earlier branches.
                setGoodsDetailPrice(price_detail_tv,allPriceSuccessFinish,data.getPayMoney(),"实付款");
                // 申请售后
                successwaitpj_applyaftersale_tv.setOnClickListener(new View.OnClickListener() {
                    // Posts "applyaftersale" with tag "waitpj" after the fast-click check.
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        OrderResultEvent event =  new OrderResultEvent(data.getId(),data.getOrderNo(),"applyaftersale",data.getPayMoney(),"waitpj");
                        EventBus.getDefault().post(event);
                    }
                });
                // 再次购买
                successwaitpj_buyagain_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到商品详情页面
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Opens the goods detail screen with the goods id under the key "goodsId".
                        // The successfinish panel's buy-again button does the same.
                        Intent intent = new Intent(mContext, ShopGoodsDetailInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId",data.getGoodsId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                // 去评价
                successwaitpj_pj_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Posts "topj" with tag "waitpj"; the subscriber handles the evaluation
                        // flow.
                        OrderResultEvent event =  new OrderResultEvent(data.getId(),data.getOrderNo(),"topj",data.getPayMoney(),"waitpj");
                        EventBus.getDefault().post(event);
                    }
                });

                // 删除订单
                successfinish_delete_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Posts "deleteorder" with tag "finishpj". The delete buttons of the
                        // closed and refund states post the same action with their own tags.
                        OrderResultEvent event =  new OrderResultEvent(data.getId(),data.getOrderNo(),"deleteorder",data.getPayMoney(),"finishpj");
                        EventBus.getDefault().post(event);
                    }
                });
                // 再次购买
                successfinish_buyagain_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到商品详情页面
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(mContext, ShopGoodsDetailInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId",data.getGoodsId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Unlike the other detail screens, this one also receives evaluateStatus
                        // under the key "type", so the screen can tell the two success panels
                        // apart.
                        Intent intent = new Intent(mContext, OrderWaitEvaluateDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo",data.getOrderNo());
                        bundle.putString("type",data.getEvaluateStatus());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

            } else if (data.getOrderType().equals("5")) {
                // 交易关闭的订单
                status_tv.setText("交易关闭");
                // For orderType "5" the status is 交易关闭, and only the orderclosebnopay panel and
                // the price summary are visible.
                aftersale_status_tv.setVisibility(View.GONE);
                backmoney_result_rl.setVisibility(View.GONE);
                price_detail_tv.setVisibility(View.VISIBLE);
                waitpay_tools_rl.setVisibility(View.GONE);
                waitsend_tools_rl.setVisibility(View.GONE);
                waitget_tools_rl.setVisibility(View.GONE);
                successwaitpj_tools_rl.setVisibility(View.GONE);
                successfinish_tools_rl.setVisibility(View.GONE);
                aftersalebackgoods_tools_rl.setVisibility(View.GONE);
                aftersalebackmoney_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneysuccess_tools_rl.setVisibility(View.GONE);
                orderclosebnopay_tools_rl.setVisibility(View.VISIBLE);
                orderclosebackmoneyfialed_tools_rl.setVisibility(View.GONE);
                // 订单金额 有邮费时加上邮费
                String allPriceOrderClose = "";
                if(data.getHasExpress().equals("1")){
                    allPriceOrderClose = BdUtils.getAddResult(BdUtils.getMultiplyResult(data.getGoodsPrice(),data.getGoodsNum()).toString(),data.getExpress()).toString();
                }else{
                    allPriceOrderClose = BdUtils.getMultiplyResult(data.getGoodsPrice(),data.getGoodsNum()).toString();
                }
                // Labelled 应付款 like the awaiting-payment branch, not 实付款.
                setGoodsDetailPrice(price_detail_tv,allPriceOrderClose,data.getPayMoney(),"应付款");
                // 删除订单
                orderclosebnopay_detele_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Posts "deleteorder" with tag "jygb".
                        OrderResultEvent event =  new OrderResultEvent(data.getId(),data.getOrderNo(),"deleteorder",data.getPayMoney(),"jygb");
                        EventBus.getDefault().post(event);
                    }
                });

                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the closed-order detail screen with the order number.
                        Intent intent = new Intent(mContext, OrderNoPayDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo",data.getOrderNo());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

            } else if (data.getOrderType().equals("6")) {
                // 售后中的订单
                status_tv.setText("交易中");
                // For orderType "6" the status reads 交易中 and the aftersale text is shown; which
                // aftersale panel appears depends on afterSaleType.
                aftersale_status_tv.setVisibility(View.VISIBLE);
                backmoney_result_rl.setVisibility(View.GONE);
                price_detail_tv.setVisibility(View.VISIBLE);
                waitpay_tools_rl.setVisibility(View.GONE);
                waitsend_tools_rl.setVisibility(View.GONE);
                waitget_tools_rl.setVisibility(View.GONE);
                successwaitpj_tools_rl.setVisibility(View.GONE);
                successfinish_tools_rl.setVisibility(View.GONE);

                // afterSaleType "1" is a refund and "2" a goods return. Any other value sets no
                // aftersale text and leaves both aftersale panels as they were.
                if(data.getAfterSaleType().equals("1")){
                    //售后类型 1退款 2退货
                    //退款中
                    aftersale_status_tv.setText("退款中");

                    aftersalebackgoods_tools_rl.setVisibility(View.GONE);
                    aftersalebackmoney_tools_rl.setVisibility(View.VISIBLE);
                }else if(data.getAfterSaleType().equals("2")){
                    //退货中
                    aftersale_status_tv.setText("退货中");

                    aftersalebackgoods_tools_rl.setVisibility(View.VISIBLE);
                    aftersalebackmoney_tools_rl.setVisibility(View.GONE);
                }


                orderclosebackmoneysuccess_tools_rl.setVisibility(View.GONE);
                orderclosebnopay_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneyfialed_tools_rl.setVisibility(View.GONE);
                // 订单金额 有邮费时加上邮费
                String allAfterSale = "";
                if(data.getHasExpress().equals("1")){
                    allAfterSale = BdUtils.getAddResult(BdUtils.getMultiplyResult(data.getGoodsPrice(),data.getGoodsNum()).toString(), data.getExpress()).toString();
                }else{
                    allAfterSale = BdUtils.getMultiplyResult(data.getGoodsPrice(),data.getGoodsNum()).toString();
                }
                // The total and label follow the same rule as the earlier branches.
                setGoodsDetailPrice(price_detail_tv,allAfterSale,data.getPayMoney(),"实付款");
                // 查看物流
                aftersalebackgoods_showwhere_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Posts "expressdetail" with tag "backmoney"; the awaiting-receipt branch
                        // posts the same action with tag "waitget".
                        OrderResultEvent event =  new OrderResultEvent(data.getId(),data.getOrderNo(),"expressdetail",data.getPayMoney(),"backmoney");
                        EventBus.getDefault().post(event);
                    }
                });
                // 查看售后信息
                aftersalebackgoods_showdetail_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Opens the goods-return detail screen with the order number.
                        Intent intent = new Intent(mContext, OrderWaitBackGoodsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo",data.getOrderNo());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                // 查看售后信息
                aftersalebackmoney_showdetail_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Opens the refund detail screen with the order number.
                        Intent intent = new Intent(mContext, OrderWaitBackMoneyDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo",data.getOrderNo());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                // type=1为退款 2为退货
                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row opens the same screen as the visible panel's detail button. For
                        // afterSaleType values other than "1" and "2" a row click does nothing.
                        if(data.getAfterSaleType().equals("1")){
                            //待退款
                            Intent intent = new Intent(mContext, OrderWaitBackMoneyDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo",data.getOrderNo());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }else if(data.getAfterSaleType().equals("2")){
                            //待退货
                            Intent intent = new Intent(mContext, OrderWaitBackGoodsDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo",data.getOrderNo());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }

                    }
                });

            } else if (data.getOrderType().equals("7")) {
                //退款成功的订单
                status_tv.setText("交易关闭");
                // For orderType "7" the price summary is hidden and the refund block shows the
                // success text. The status reads 交易关闭, the same as orderType "5".
                aftersale_status_tv.setVisibility(View.GONE);
                backmoney_result_rl.setVisibility(View.VISIBLE);
                price_detail_tv.setVisibility(View.GONE);
                waitpay_tools_rl.setVisibility(View.GONE);
                waitsend_tools_rl.setVisibility(View.GONE);
                waitget_tools_rl.setVisibility(View.GONE);
                successwaitpj_tools_rl.setVisibility(View.GONE);
                successfinish_tools_rl.setVisibility(View.GONE);
                aftersalebackgoods_tools_rl.setVisibility(View.GONE);
                aftersalebackmoney_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneysuccess_tools_rl.setVisibility(View.VISIBLE);
                orderclosebnopay_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneyfialed_tools_rl.setVisibility(View.GONE);
                // The amount is payMoney concatenated as is, without the split and styling used
                // elsewhere: payMoney "30.00" shows 退款成功  退款成功￥30.00元.
                backmoneyresult_success_tv.setText("退款成功" + "  " + "退款成功￥" + data.getPayMoney()+"元");//显示退款成功
                backmoneyresult_success_tv.setVisibility(View.VISIBLE);
                backmoneyresult_failed_tv.setVisibility(View.GONE);
                // 删除订单
                orderclosebackmoneysuccess_detele_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Posts "deleteorder" with tag "backmoneysuccess".
                        OrderResultEvent event =  new OrderResultEvent(data.getId(),data.getOrderNo(),"deleteorder",data.getPayMoney(),"backmoneysuccess");
                        EventBus.getDefault().post(event);
                    }
                });

                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the refund-success detail screen with the order number.
                        Intent intent = new Intent(mContext, OrderBackMoneySuceessActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo",data.getOrderNo());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

            } else if (data.getOrderType().equals("8")) {
                // 退款失败的订单
                status_tv.setText("退款失败");
                // For orderType "8" the price summary is hidden and the refund block shows only
                // the failure text.
                aftersale_status_tv.setVisibility(View.GONE);
                backmoney_result_rl.setVisibility(View.VISIBLE);
                price_detail_tv.setVisibility(View.GONE);
                waitpay_tools_rl.setVisibility(View.GONE);
                waitsend_tools_rl.setVisibility(View.GONE);
                waitget_tools_rl.setVisibility(View.GONE);
                successwaitpj_tools_rl.setVisibility(View.GONE);
                successfinish_tools_rl.setVisibility(View.GONE);
                aftersalebackgoods_tools_rl.setVisibility(View.GONE);
                aftersalebackmoney_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneysuccess_tools_rl.setVisibility(View.GONE);
                orderclosebnopay_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneyfialed_tools_rl.setVisibility(View.VISIBLE);
                backmoneyresult_success_tv.setVisibility(View.GONE);
                backmoneyresult_failed_tv.setVisibility(View.VISIBLE);
                // The failure text is fixed and does not depend on any field of data.
                backmoneyresult_failed_tv.setText("商家拒绝退款");
                // 删除订单
                orderclosebackmoneyfialed_detele_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Posts "deleteorder" with tag "backmoneyfail".
                        OrderResultEvent event =  new OrderResultEvent(data.getId(),data.getOrderNo(),"deleteorder",data.getPayMoney(),"backmoneyfail");
                        EventBus.getDefault().post(event);
                    }
                });

                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the refund-failure detail screen with the order number.
                        Intent intent = new Intent(mContext, OrderBackMoneyFailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo",data.getOrderNo());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

            }
        }

    }
}
