/*
 * Renders one row of a shop order list and wires that row's buttons. NewShopOrderListHolder
 * supplies the row layout and creates the inner orderListHolder. That holder looks up every view
 * once in initView, then refills them in onBindData for each item it is given. The string order
 * type chosen in onBindData sets several things: the status text, which of the ten action panels
 * is visible, the price summary, and the click listeners. Clicks do one of three things: post an
 * event on the default EventBus carrying the order's id or orderNo, open a detail activity with
 * the orderNo as an extra, or hand off to NewShopToCoustomerUtils. The two price helpers build the
 * styled price text.
 */
package com.garnevio.ui.okshop.order.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.garnevio.ui.okshop.order.fragment.data.ApplySaleAfterEvent;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderEvent;
import com.garnevio.ui.okshop.order.fragment.data.NewShopOrderListBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteEvent;
import com.garnevio.ui.okshop.order.fragment.data.OrderPayEvent;
import com.garnevio.ui.okshop.order.fragment.data.ShowExpressDetailEvent;
import com.garnevio.ui.okshop.order.fragment.data.ToEvaluteEvent;
import com.garnevio.ui.okshop.order.fragment.data.WaitGetApplyBackMoneyEvent;
import com.garnevio.ui.okshop.order.fragment.data.WaitGetSureGetEvent;
import com.garnevio.ui.okshop.order.fragment.data.WaitSendApplyBackMoneyEvent;
import com.garnevio.utils.BdUtils;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.OnClickUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * List-item descriptor consumed by the framework's XRecyclerViewAdapter: it names the row layout
 * and builds the holder that binds NewShopOrderListBean items into that layout.
 */
public class NewShopOrderListHolder extends IViewHolder {


    /**
     * Builds the inner orderListHolder for an inflated row view. Because the inner class is
     * non-static, each holder keeps a reference to this outer object, and its listeners use that
     * reference to reach mContext.
     */
    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new orderListHolder(v, adapter);
    }

    /**
     * Row layout whose ids initView looks up. Every R.id used in initView must exist in this
     * layout, or findViewById has nothing to return for that field.
     */
    @Override
    public int getLayout() {
        return R.layout.holder_newshop_orderlist_layout;
    }


    /**
     * Holder for one order row. The views are cached in fields once, and onBindData rewrites their
     * text, visibility and listeners each time the row is bound to a new item, so any view a
     * branch does not touch keeps whatever the previous item left there.
     */
    class orderListHolder extends XViewHolder<NewShopOrderListBean> {
        /**
         * Whole-row container. Its listener is replaced in every order-type branch and opens the
         * detail screen that matches that order type.
         */
        LinearLayout all_item_ll;
        /**
         * status_tv shows the order-state label picked in onBindData. shopname_tv shows the
         * business name and, for items that are not spike items, opens contact with the shop.
         */
        TextView status_tv, shopname_tv;
        /**
         * Goods summary fields. order_price_tv holds the single-unit price built by setGoodsPrice,
         * and aftersale_status_tv is shown only for order type "6".
         */
        TextView goods_name_tv, order_price_tv, goods_num_tv, aftersale_status_tv, goods_spec_tv;
        /**
         * Multi-part price summary built by setGoodsDetailPrice. It is hidden for order types "7"
         * and "8", which show the refund result line instead.
         */
        TextView price_detail_tv;
        /**
         * Refund result strip. It is visible only for order types "7" and "8", and exactly one of
         * the two text views below is shown inside it.
         */
        RelativeLayout backmoney_result_rl;
        TextView backmoneyresult_success_tv, backmoneyresult_failed_tv;
        /**
         * Action panel for order type "0". Each of the following RelativeLayout fields is a panel
         * that belongs to one order type or sub-state, and every branch sets each panel to VISIBLE
         * or GONE.
         */
        RelativeLayout waitpay_tools_rl;
        TextView waitpay_paynow_tv, waitpay_updateaddress_tv, waitpay_cancleorder_tv;
        RelativeLayout waitsend_tools_rl;
        TextView waitsend_applyrefund_tv, waitsend_remindsend_tv;
        RelativeLayout waitget_tools_rl;
        TextView waitget_sureget_tv, waitget_applyrefund_tv, waitget_showwhere_tv;
        /**
         * Panels for order type "3". The first is used when evaluateStatus is "1" and the second
         * when it is "2".
         */
        RelativeLayout successwaitpj_tools_rl;
        TextView successwaitpj_pj_tv, successwaitpj_applyaftersale_tv, successwaitpj_buyagain_tv;
        RelativeLayout successfinish_tools_rl;
        TextView successfinish_delete_tv, successfinish_applyaftersale_tv, successfinish_buyagain_tv;
        /**
         * Panels for order type "6". afterSaleType "2" picks the back-goods panel and "1" picks
         * the back-money panel.
         */
        RelativeLayout aftersalebackgoods_tools_rl;
        TextView aftersalebackgoods_showdetail_tv, aftersalebackgoods_showwhere_tv;
        RelativeLayout aftersalebackmoney_tools_rl;
        TextView aftersalebackmoney_showdetail_tv;
        /**
         * Closing panels: the first belongs to type "7", the second to type "5" and the third to
         * type "8".
         */
        RelativeLayout orderclosebackmoneysuccess_tools_rl;
        TextView orderclosebackmoneysuccess_detele_tv;
        RelativeLayout orderclosebnopay_tools_rl;
        TextView orderclosebnopay_detele_tv;
        RelativeLayout orderclosebackmoneyfialed_tools_rl;
        TextView orderclosebackmoneyfialed_detele_tv, orderclosebackmoneyfialed_applyaftersale_tv;
        /**
         * cover_img shows the goods logo. mail_img is shown or hidden depending on hasExpress.
         */
        ImageView cover_img;
        ImageView mail_img;


        public orderListHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        /**
         * Resolves every view once per holder so onBindData can reuse the cached references. The
         * casts must match the element types declared in the row layout, otherwise a
         * ClassCastException is raised here.
         */
        @Override
        protected void initView(View convertView) {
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
            waitpay_updateaddress_tv = (TextView) findViewById(R.id.waitpay_updateaddress_tv);
            waitpay_cancleorder_tv = (TextView) findViewById(R.id.waitpay_cancleorder_tv);
            waitsend_tools_rl = (RelativeLayout) findViewById(R.id.waitsend_tools_rl);
            waitsend_applyrefund_tv = (TextView) findViewById(R.id.waitsend_applyrefund_tv);
            waitsend_remindsend_tv = (TextView) findViewById(R.id.waitsend_remindsend_tv);
            waitget_tools_rl = (RelativeLayout) findViewById(R.id.waitget_tools_rl);
            waitget_sureget_tv = (TextView) findViewById(R.id.waitget_sureget_tv);
            waitget_applyrefund_tv = (TextView) findViewById(R.id.waitget_applyrefund_tv);
            waitget_showwhere_tv = (TextView) findViewById(R.id.waitget_showwhere_tv);
            successwaitpj_tools_rl = (RelativeLayout) findViewById(R.id.successwaitpj_tools_rl);
            successwaitpj_pj_tv = (TextView) findViewById(R.id.successwaitpj_pj_tv);
            successwaitpj_applyaftersale_tv = (TextView) findViewById(R.id.successwaitpj_applyaftersale_tv);
            successwaitpj_buyagain_tv = (TextView) findViewById(R.id.successwaitpj_buyagain_tv);
            successfinish_tools_rl = (RelativeLayout) findViewById(R.id.successfinish_tools_rl);
            successfinish_delete_tv = (TextView) findViewById(R.id.successfinish_delete_tv);
            successfinish_applyaftersale_tv = (TextView) findViewById(R.id.successfinish_applyaftersale_tv);
            successfinish_buyagain_tv = (TextView) findViewById(R.id.successfinish_buyagain_tv);
            aftersalebackgoods_tools_rl = (RelativeLayout) findViewById(R.id.aftersalebackgoods_tools_rl);
            aftersalebackgoods_showdetail_tv = (TextView) findViewById(R.id.aftersalebackgoods_showdetail_tv);
            aftersalebackgoods_showwhere_tv = (TextView) findViewById(R.id.aftersalebackgoods_showwhere_tv);
            aftersalebackmoney_tools_rl = (RelativeLayout) findViewById(R.id.aftersalebackmoney_tools_rl);
            aftersalebackmoney_showdetail_tv = (TextView) findViewById(R.id.aftersalebackmoney_showdetail_tv);
            orderclosebackmoneysuccess_tools_rl = (RelativeLayout) findViewById(R.id.orderclosebackmoneysuccess_tools_rl);
            orderclosebackmoneysuccess_detele_tv = (TextView) findViewById(R.id.orderclosebackmoneysuccess_detele_tv);
            orderclosebnopay_tools_rl = (RelativeLayout) findViewById(R.id.orderclosebnopay_tools_rl);
            orderclosebnopay_detele_tv = (TextView) findViewById(R.id.orderclosebnopay_detele_tv);
            orderclosebackmoneyfialed_tools_rl = (RelativeLayout) findViewById(R.id.orderclosebackmoneyfialed_tools_rl);
            orderclosebackmoneyfialed_detele_tv = (TextView) findViewById(R.id.orderclosebackmoneyfialed_detele_tv);
            orderclosebackmoneyfialed_applyaftersale_tv = (TextView) findViewById(R.id.orderclosebackmoneyfialed_applyaftersale_tv);

        }

        /**
         * All clicks are handled by the per-view anonymous listeners that onBindData installs, so
         * this framework callback has nothing to do.
         */
        @Override
        public void onClick(View v) {

        }


        /**
         * Writes a price as a "￥" sign, then the whole part at 1.2 times the text size, then the
         * fraction at normal size. For example, "12.50" becomes "￥", "12" enlarged and ".50".
         */
        public void setGoodsPrice(TextView tv, String price) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString span = new SpannableString("￥");
            span.setSpan(new RelativeSizeSpan(1f), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);
            // The regex needs the escaped dot, because a bare "." matches any character and every
            // piece would come out empty. A price without a dot, such as "12", yields one piece,
            // so only the enlarged whole part is shown.
            String[] str = price.split("\\.");
            SpannableString bigSpan = new SpannableString(str[0]);
            bigSpan.setSpan(new RelativeSizeSpan(1.2f), 0, bigSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(bigSpan);
            // The fraction is added only when the split produced a second piece, and it gets its
            // dot back because split removed it.
            if (str.length > 1)
            {
                SpannableString smallSpan = new SpannableString("." + str[1]);
                smallSpan.setSpan(new RelativeSizeSpan(1f), 0, smallSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(smallSpan);
            }
            tv.setText(builder);
        }

        /**
         * Builds the gray "订单金额" part with oldPrice, then an optional gray "优惠" discount part,
         * then a dark part labelled newPriceName with newPrice. The parts are separated by commas.
         * Labels and whole parts are drawn at 1.5 times the size, and "￥" and fractions at normal
         * size. For example, oldPrice "100" and newPrice "90" with label "实付款" give
         * 订单金额￥100,优惠￥10,实付款￥90, with the exact digits following BdUtils' string form.
         */
        public void setGoodsDetailPrice(TextView tv, String oldPrice, String newPrice, String newPriceName) {
            SpannableStringBuilder builder = new SpannableStringBuilder();

            // Label of the first segment. All parts of this first segment share the gray colour
            // #888888, so they read as secondary to the final amount.
            SpannableString span3 = new SpannableString("订单金额");
            span3.setSpan(new RelativeSizeSpan(1.5f), 0, span3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span3.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, span3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span3);

            SpannableString span4 = new SpannableString("￥");
            span4.setSpan(new RelativeSizeSpan(1f), 0, span4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span4.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, span4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span4);

            // The same split rule as setGoodsPrice is used here: the whole part is enlarged and
            // the fraction, if there is one, is appended at normal size with its dot restored.
            String[] str = oldPrice.split("\\.");
            SpannableString bigSpan = new SpannableString(str[0]);
            bigSpan.setSpan(new RelativeSizeSpan(1.5f), 0, bigSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bigSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, bigSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(bigSpan);
            if (str.length > 1)
            {
                SpannableString smallSpan = new SpannableString("." + str[1]);
                smallSpan.setSpan(new RelativeSizeSpan(1f), 0, smallSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                smallSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, smallSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(smallSpan);
            }
            // This comma separates the order amount from whichever part comes next: the discount
            // when there is one, otherwise the newPriceName part.
            builder.append(",");

            // The discount part appears only when oldPrice minus newPrice is strictly positive. If
            // the two are equal, or newPrice is larger, the text goes straight from the order
            // amount to the newPriceName part. The subtraction is computed twice, once for the
            // test and once for the text.
            if (BdUtils.getSubtractResult(oldPrice, newPrice).doubleValue() > 0)
            {
                String youhuiPrice = BdUtils.getSubtractResult(oldPrice, newPrice).toString();
                SpannableString span1 = new SpannableString("优惠");
                span1.setSpan(new RelativeSizeSpan(1.5f), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span1.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(span1);

                SpannableString span2 = new SpannableString("￥");
                span2.setSpan(new RelativeSizeSpan(1f), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span2.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(span2);

                // The string form of the difference is split and styled the same way as the other
                // amounts, so a difference of 10.5 shows an enlarged "10" followed by ".5".
                String[] myStr = youhuiPrice.split("\\.");
                SpannableString bigSpan1 = new SpannableString(myStr[0]);
                bigSpan1.setSpan(new RelativeSizeSpan(1.5f), 0, bigSpan1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                bigSpan1.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, bigSpan1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.append(bigSpan1);
                if (myStr.length > 1)
                {
                    SpannableString smallSpan1 = new SpannableString("." + myStr[1]);
                    smallSpan1.setSpan(new RelativeSizeSpan(1f), 0, smallSpan1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    smallSpan1.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, smallSpan1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(smallSpan1);
                }
                // Trailing comma for the discount part, so the final part is still separated when
                // a discount is shown.
                builder.append(",");
            }
            // The final part uses the caller's label, such as "应付款" or "实付款", and the darker
            // #222222 colour, so the amount to pay stands out from the gray parts before it.
            SpannableString span3m = new SpannableString(newPriceName);
            span3m.setSpan(new RelativeSizeSpan(1.5f), 0, span3m.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span3m.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, span3m.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span3m);

            SpannableString span4m = new SpannableString("￥");
            span4m.setSpan(new RelativeSizeSpan(1f), 0, span4m.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span4m.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, span4m.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span4m);

            // newPrice is taken directly from the item's payMoney, so its decimal form is shown as
            // received.
            String[] myStr = newPrice.split("\\.");
            SpannableString bigSpan1 = new SpannableString(myStr[0]);
            bigSpan1.setSpan(new RelativeSizeSpan(1.5f), 0, bigSpan1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bigSpan1.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, bigSpan1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(bigSpan1);
            if (myStr.length > 1)
            {
                SpannableString smallSpan1 = new SpannableString("." + myStr[1]);
                smallSpan1.setSpan(new RelativeSizeSpan(1f), 0, smallSpan1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                smallSpan1.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, smallSpan1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(smallSpan1);
            }
            tv.setText(builder);
        }

        /**
         * Refills the whole row for one order. Shared fields are set first, then the order-type
         * string picks one branch. Each branch sets the status text and the visibility of every
         * panel, builds the price summary where it applies, and installs fresh listeners that
         * capture this itemData. Replacing the listeners on every bind stops a recycled row from
         * acting on the order it showed before.
         */
        @Override
        protected void onBindData(final NewShopOrderListBean itemData) {

            X.image().loadCenterImage(cover_img, itemData.getGoodsLogo());

            shopname_tv.setText(itemData.getBusinessName());

            goods_name_tv.setText(itemData.getGoodsName());
            // The quantity is shown with an "x" prefix, for example 3 becomes "x3".
            goods_num_tv.setText("x" + itemData.getGoodsNum());
            goods_spec_tv.setText(itemData.getKeyName());
            // Adding "0" leaves the value unchanged. The price is passed through BdUtils and its
            // string form is what setGoodsPrice splits on the dot.
            String goodsPrice = BdUtils.getAddResult(itemData.getGoodsPrice(), "0").toString();
            setGoodsPrice(order_price_tv, goodsPrice);

            // hasExpress "1" hides mail_img. Any other value shows it, and the same flag decides
            // below whether the express fee is added to the order amount.
            if (itemData.getHasExpress().equals("1")) {
                mail_img.setVisibility(View.GONE);
            } else {
                mail_img.setVisibility(View.VISIBLE);
            }


            // Tapping the shop name proceeds only when OnClickUtils.isFastClick() returns true,
            // and only for items whose isSpike is "0". Spike items ignore the tap. The call passes
            // mode "0" together with the business contact fields.
            shopname_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!OnClickUtils.isFastClick()) {
                        return;
                    }
                    if (itemData.getIsSpike().equals("0")) {
                        NewShopToCoustomerUtils.toShoporCoustomer(NewShopOrderListHolder.this.mContext,
                                itemData.getBphone(),
                                itemData.getImUserId(),
                                itemData.getNickName(),
                                itemData.getBusinessUserId(),
                                itemData.getBusinessName(), "0");
                    }
                }
            });
            // Order type "0" shows "待付款" with only the waitpay panel. The order amount is unit
            // price times quantity, plus the express fee when hasExpress is "1". For example,
            // price 30, quantity 3 and express 10 give 100, and that sum is compared with payMoney
            // to show any discount.
            if (itemData.getOrderType().equals("0")) {
                status_tv.setText("待付款");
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
                String payPrice;
                if (itemData.getHasExpress().equals("1")) {
                    payPrice = BdUtils.getAddResult(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getExpress()).toString();
                } else {
                    payPrice = BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString();
                }
                // This branch and type "5" label the final amount "应付款". The other branches that
                // show a price summary use "实付款".
                setGoodsDetailPrice(price_detail_tv, payPrice, itemData.getPayMoney(), "应付款");

                // Cancelling posts a CancleOrderEvent with the order id and the order type "0".
                // Unlike the other buttons, this listener calls no OnClickUtils check before
                // posting.
                waitpay_cancleorder_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancleOrderEvent cancleOrderEvent = new CancleOrderEvent(itemData.getId(), itemData.getOrderType());
                        EventBus.getDefault().post(cancleOrderEvent);
                    }
                });
                // This button does not post an event. It hands off to NewShopToCoustomerUtils with
                // the same contact fields as the shop-name tap, but with mode "1".
                waitpay_updateaddress_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        NewShopToCoustomerUtils.toShoporCoustomer(NewShopOrderListHolder.this.mContext,
                                itemData.getBphone(),
                                itemData.getImUserId(),
                                itemData.getNickName(),
                                itemData.getBusinessUserId(),
                                itemData.getBusinessName(), "1");
                    }
                });
                // The pay request carries the orderNo and the payMoney shown as the final amount,
                // so whatever handles OrderPayEvent receives the same figure the user saw.
                waitpay_paynow_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        OrderPayEvent orderPayEvent = new OrderPayEvent(itemData.getOrderNo(), itemData.getPayMoney());
                        EventBus.getDefault().post(orderPayEvent);
                    }
                });

                // Every whole-row tap opens the detail activity for the current state, passing the
                // orderNo under the "orderNo" extra key. Type "3" also passes extra state keys.
                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        Intent ints = new Intent(NewShopOrderListHolder.this.mContext, OrderWaitPayDetailActivity.class);
                        Bundle b = new Bundle();
                        b.putString("orderNo", itemData.getOrderNo());
                        ints.putExtras(b);
                        NewShopOrderListHolder.this.mContext.startActivity(ints);
                    }
                });

            } else if (itemData.getOrderType().equals("1")) {
                // Order type "1" shows "待发货" with only the waitsend panel, and uses the same
                // order-amount rule as type "0".
                status_tv.setText("待发货");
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
                String payPrice;
                if (itemData.getHasExpress().equals("1")) {
                    payPrice = BdUtils.getAddResult(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getExpress()).toString();
                } else {
                    payPrice = BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString();
                }
                setGoodsDetailPrice(price_detail_tv, payPrice, itemData.getPayMoney(), "实付款");
                waitsend_applyrefund_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // A refund request at this stage is posted as WaitSendApplyBackMoneyEvent
                        // keyed by orderNo. The type "2" branch posts a separate event class for
                        // its refund, so the two stages can be told apart.
                        WaitSendApplyBackMoneyEvent waitSendApplyBackMoneyEvent = new WaitSendApplyBackMoneyEvent(itemData.getOrderNo());
                        EventBus.getDefault().post(waitSendApplyBackMoneyEvent);
                    }
                });
                waitsend_remindsend_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // The reminder only shows a local toast. No event is posted and nothing
                        // else is called.
                        XToastUtil.showToast("已成功提醒商家发货!");
                    }
                });

                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        Intent ints = new Intent(NewShopOrderListHolder.this.mContext, OrderWaitSendDetailActivity.class);
                        Bundle b = new Bundle();
                        b.putString("orderNo", itemData.getOrderNo());
                        ints.putExtras(b);
                        NewShopOrderListHolder.this.mContext.startActivity(ints);
                    }
                });

            } else if (itemData.getOrderType().equals("2")) {

                // Order type "2" shows "待收货" with only the waitget panel. Its three actions are to
                // confirm receipt by order id, request a refund by orderNo, and show shipping
                // details by orderNo.
                status_tv.setText("待收货");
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
                String payPrice;
                if (itemData.getHasExpress().equals("1")) {
                    payPrice = BdUtils.getAddResult(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getExpress()).toString();
                } else {
                    payPrice = BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString();
                }
                setGoodsDetailPrice(price_detail_tv, payPrice, itemData.getPayMoney(), "实付款");
                waitget_sureget_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Confirming receipt is keyed by getId(), whereas the refund and shipping
                        // actions use getOrderNo(). Handlers for this event therefore receive the
                        // id form.
                        WaitGetSureGetEvent waitGetSureGetEvent = new WaitGetSureGetEvent(itemData.getId());
                        EventBus.getDefault().post(waitGetSureGetEvent);
                    }
                });
                waitget_applyrefund_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        WaitGetApplyBackMoneyEvent waitGetApplyBackMoneyEvent = new WaitGetApplyBackMoneyEvent(itemData.getOrderNo());
                        EventBus.getDefault().post(waitGetApplyBackMoneyEvent);
                    }
                });
                waitget_showwhere_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // ShowExpressDetailEvent is also posted from the back-goods panel of type
                        // "6", so the same handler serves both places.
                        ShowExpressDetailEvent showExpressDetailEvent = new ShowExpressDetailEvent(itemData.getOrderNo());
                        EventBus.getDefault().post(showExpressDetailEvent);
                    }
                });
                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        Intent ints = new Intent(NewShopOrderListHolder.this.mContext, OrderWaitGetDetailActivity.class);
                        Bundle b = new Bundle();
                        b.putString("orderNo", itemData.getOrderNo());
                        ints.putExtras(b);
                        NewShopOrderListHolder.this.mContext.startActivity(ints);
                    }
                });
            } else if (itemData.getOrderType().equals("3")) {

                // Order type "3" shows "交易成功". evaluateStatus "1" shows the successwaitpj panel
                // and "2" shows the successfinish panel. Inside either panel, canAfterSale "1"
                // shows the after-sale button, and isSpike "0" shows the buy-again button.
                status_tv.setText("交易成功");
                aftersale_status_tv.setVisibility(View.GONE);
                backmoney_result_rl.setVisibility(View.GONE);
                price_detail_tv.setVisibility(View.VISIBLE);
                waitpay_tools_rl.setVisibility(View.GONE);
                waitsend_tools_rl.setVisibility(View.GONE);
                waitget_tools_rl.setVisibility(View.GONE);
                // Each sub-branch sets both success panels, so switching a recycled row between
                // the "1" and "2" sub-states does not leave both panels visible.
                if (itemData.getEvaluateStatus().equals("1")) {
                    successwaitpj_tools_rl.setVisibility(View.VISIBLE);
                    if (itemData.getCanAfterSale().equals("1")) {
                        successwaitpj_applyaftersale_tv.setVisibility(View.VISIBLE);
                    } else {
                        successwaitpj_applyaftersale_tv.setVisibility(View.GONE);
                    }
                    successfinish_tools_rl.setVisibility(View.GONE);
                    if (itemData.getIsSpike().equals("0")) {
                        successwaitpj_buyagain_tv.setVisibility(View.VISIBLE);
                    } else {
                        successwaitpj_buyagain_tv.setVisibility(View.GONE);
                    }
                } else if (itemData.getEvaluateStatus().equals("2")) {
                    successwaitpj_tools_rl.setVisibility(View.GONE);
                    successfinish_tools_rl.setVisibility(View.VISIBLE);
                    if (itemData.getIsSpike().equals("0")) {
                        successfinish_buyagain_tv.setVisibility(View.VISIBLE);
                    } else {
                        successfinish_buyagain_tv.setVisibility(View.GONE);
                    }
                    if (itemData.getCanAfterSale().equals("1")) {
                        successfinish_applyaftersale_tv.setVisibility(View.VISIBLE);
                    } else {
                        successfinish_applyaftersale_tv.setVisibility(View.GONE);
                    }

                }

                aftersalebackgoods_tools_rl.setVisibility(View.GONE);
                aftersalebackmoney_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneysuccess_tools_rl.setVisibility(View.GONE);
                orderclosebnopay_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneyfialed_tools_rl.setVisibility(View.GONE);
                // Listeners are installed on the buttons of both success panels whatever
                // evaluateStatus is, so the tools in the panel that happens to be visible always
                // have a handler for this item.
                String payPrice;
                if (itemData.getHasExpress().equals("1")) {
                    payPrice = BdUtils.getAddResult(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getExpress()).toString();
                } else {
                    payPrice = BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString();
                }
                setGoodsDetailPrice(price_detail_tv, payPrice, itemData.getPayMoney(), "实付款");
                successwaitpj_pj_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        ToEvaluteEvent toEvaluteEvent = new ToEvaluteEvent(itemData.getOrderNo());
                        EventBus.getDefault().post(toEvaluteEvent);

                    }
                });
                successwaitpj_applyaftersale_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Both success panels post ApplySaleAfterEvent with the same "waitpj" tag
                        // and the orderNo, so its handler cannot tell from the tag which panel was
                        // tapped.
                        ApplySaleAfterEvent applySaleAfterEvent = new ApplySaleAfterEvent("waitpj", itemData.getOrderNo());
                        EventBus.getDefault().post(applySaleAfterEvent);

                    }
                });
                successwaitpj_buyagain_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Buying again opens the goods detail screen with the goodsId, not the
                        // orderNo. Both buy-again buttons use the same extra key, "goodsId".
                        Intent ints = new Intent(NewShopOrderListHolder.this.mContext, ShopGoodsDetailInfoActivity.class);
                        Bundle b = new Bundle();
                        b.putString("goodsId", itemData.getGoodsId());
                        ints.putExtras(b);
                        NewShopOrderListHolder.this.mContext.startActivity(ints);
                    }
                });
                // Deleting is keyed by the order id. Types "5", "7" and "8" post the same
                // OrderDeleteEvent from their own delete buttons.
                successfinish_delete_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        OrderDeleteEvent orderDeleteEvent = new OrderDeleteEvent(itemData.getId());
                        EventBus.getDefault().post(orderDeleteEvent);
                    }
                });
                successfinish_buyagain_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        Intent ints = new Intent(NewShopOrderListHolder.this.mContext, ShopGoodsDetailInfoActivity.class);
                        Bundle b = new Bundle();
                        b.putString("goodsId", itemData.getGoodsId());
                        ints.putExtras(b);
                        NewShopOrderListHolder.this.mContext.startActivity(ints);
                    }
                });
                successfinish_applyaftersale_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        ApplySaleAfterEvent applySaleAfterEvent = new ApplySaleAfterEvent("waitpj", itemData.getOrderNo());
                        EventBus.getDefault().post(applySaleAfterEvent);

                    }
                });
                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Unlike the other detail screens, this one also receives canAfterSale,
                        // the evaluateStatus under the key "type", and isSpike. It can therefore
                        // apply the same after-sale and buy-again visibility rules that the list
                        // row uses.
                        Intent ints = new Intent(NewShopOrderListHolder.this.mContext, OrderWaitEvaluateDetailActivity.class);
                        Bundle b = new Bundle();
                        b.putString("orderNo", itemData.getOrderNo());
                        b.putString("canAfterSale", itemData.getCanAfterSale());
                        b.putString("type", itemData.getEvaluateStatus());
                        b.putString("isSpike", itemData.getIsSpike());
                        ints.putExtras(b);
                        NewShopOrderListHolder.this.mContext.startActivity(ints);
                    }
                });
            } else if (itemData.getOrderType().equals("5")) {
                // Order type "5" shows "交易关闭" with only the no-pay closing panel. Its price
                // summary uses the "应付款" label, like type "0".
                status_tv.setText("交易关闭");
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
                String payPrice;
                if (itemData.getHasExpress().equals("1")) {
                    payPrice = BdUtils.getAddResult(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getExpress()).toString();
                } else {
                    payPrice = BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString();
                }
                setGoodsDetailPrice(price_detail_tv, payPrice, itemData.getPayMoney(), "应付款");
                orderclosebnopay_detele_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // Deleting a type "5" order posts the same OrderDeleteEvent keyed by id
                        // that the other delete buttons use.
                        OrderDeleteEvent orderDeleteEvent = new OrderDeleteEvent(itemData.getId());
                        EventBus.getDefault().post(orderDeleteEvent);
                    }
                });
                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        Intent ints = new Intent(NewShopOrderListHolder.this.mContext, OrderNoPayDetailActivity.class);
                        Bundle b = new Bundle();
                        b.putString("orderNo", itemData.getOrderNo());
                        ints.putExtras(b);
                        NewShopOrderListHolder.this.mContext.startActivity(ints);
                    }
                });
            } else if (itemData.getOrderType().equals("6")) {

                // Order type "6" shows "交易中" and the after-sale status line. afterSaleType "1"
                // gives "退款中" with the back-money panel, and "2" gives "退货中" with the back-goods
                // panel.
                status_tv.setText("交易中");
                aftersale_status_tv.setVisibility(View.VISIBLE);
                backmoney_result_rl.setVisibility(View.GONE);
                price_detail_tv.setVisibility(View.VISIBLE);
                waitpay_tools_rl.setVisibility(View.GONE);
                waitsend_tools_rl.setVisibility(View.GONE);
                waitget_tools_rl.setVisibility(View.GONE);
                successwaitpj_tools_rl.setVisibility(View.GONE);
                successfinish_tools_rl.setVisibility(View.GONE);

                if (itemData.getAfterSaleType().equals("1")) {
                    aftersale_status_tv.setText("退款中");
                    aftersalebackgoods_tools_rl.setVisibility(View.GONE);
                    aftersalebackmoney_tools_rl.setVisibility(View.VISIBLE);
                } else if (itemData.getAfterSaleType().equals("2")) {
                    aftersale_status_tv.setText("退货中");
                    aftersalebackgoods_tools_rl.setVisibility(View.VISIBLE);
                    aftersalebackmoney_tools_rl.setVisibility(View.GONE);
                }

                orderclosebackmoneysuccess_tools_rl.setVisibility(View.GONE);
                orderclosebnopay_tools_rl.setVisibility(View.GONE);
                orderclosebackmoneyfialed_tools_rl.setVisibility(View.GONE);
                String payPrice;
                if (itemData.getHasExpress().equals("1")) {
                    payPrice = BdUtils.getAddResult(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getExpress()).toString();
                } else {
                    payPrice = BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString();
                }
                setGoodsDetailPrice(price_detail_tv, payPrice, itemData.getPayMoney(), "实付款");
                // These listeners are installed on both after-sale panels, but only the panel
                // chosen by afterSaleType above is visible.
                aftersalebackgoods_showwhere_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        ShowExpressDetailEvent showExpressDetailEvent = new ShowExpressDetailEvent(itemData.getOrderNo());
                        EventBus.getDefault().post(showExpressDetailEvent);

                    }
                });
                aftersalebackgoods_showdetail_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        Intent ints = new Intent(NewShopOrderListHolder.this.mContext, OrderWaitBackGoodsDetailActivity.class);
                        Bundle b = new Bundle();
                        b.putString("orderNo", itemData.getOrderNo());
                        ints.putExtras(b);
                        NewShopOrderListHolder.this.mContext.startActivity(ints);
                    }
                });
                aftersalebackmoney_showdetail_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        Intent ints = new Intent(NewShopOrderListHolder.this.mContext, OrderWaitBackMoneyDetailActivity.class);
                        Bundle b = new Bundle();
                        b.putString("orderNo", itemData.getOrderNo());
                        ints.putExtras(b);
                        NewShopOrderListHolder.this.mContext.startActivity(ints);
                    }
                });
                // The row tap chooses its detail screen with the same afterSaleType test as the
                // panel above: "1" opens the back-money detail and "2" opens the back-goods
                // detail. Any other value opens nothing.
                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        if (itemData.getAfterSaleType().equals("1")) {
                            Intent ints = new Intent(NewShopOrderListHolder.this.mContext, OrderWaitBackMoneyDetailActivity.class);
                            Bundle b = new Bundle();
                            b.putString("orderNo", itemData.getOrderNo());
                            ints.putExtras(b);
                            NewShopOrderListHolder.this.mContext.startActivity(ints);
                        } else if (itemData.getAfterSaleType().equals("2")) {
                            Intent ints = new Intent(NewShopOrderListHolder.this.mContext, OrderWaitBackGoodsDetailActivity.class);
                            Bundle b = new Bundle();
                            b.putString("orderNo", itemData.getOrderNo());
                            ints.putExtras(b);
                            NewShopOrderListHolder.this.mContext.startActivity(ints);
                        }
                    }
                });
            } else if (itemData.getOrderType().equals("7")) {

                // Order type "7" shows "交易关闭". It hides the price summary, shows the refund result
                // strip with only its success line, and shows only the refund-success closing
                // panel.
                status_tv.setText("交易关闭");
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

                // The refunded amount shown is payMoney, inserted as received between "￥" and "元".
                // For example, payMoney "95.00" reads 退款成功  已成功退款￥95.00元.
                backmoneyresult_success_tv.setText("退款成功  已成功退款￥" + itemData.getPayMoney() + "元");
                backmoneyresult_success_tv.setVisibility(View.VISIBLE);
                backmoneyresult_failed_tv.setVisibility(View.GONE);
                orderclosebackmoneysuccess_detele_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        OrderDeleteEvent orderDeleteEvent = new OrderDeleteEvent(itemData.getId());
                        EventBus.getDefault().post(orderDeleteEvent);
                    }
                });
                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        Intent ints = new Intent(NewShopOrderListHolder.this.mContext, OrderBackMoneySuceessActivity.class);
                        Bundle b = new Bundle();
                        b.putString("orderNo", itemData.getOrderNo());
                        ints.putExtras(b);
                        NewShopOrderListHolder.this.mContext.startActivity(ints);
                    }
                });
            } else if (itemData.getOrderType().equals("8")) {
                // Order type "8" shows "退款失败". It shows the refund result strip with only the
                // fixed failure line and only the refund-failed closing panel, and the price
                // summary is hidden as for type "7".
                status_tv.setText("退款失败");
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
                backmoneyresult_failed_tv.setText("商家拒绝退款");
                // The apply button stays hidden only when canRepresentation is exactly "0". Every
                // other value shows it.
                if (itemData.getCanRepresentation().equals("0")) {
                    orderclosebackmoneyfialed_applyaftersale_tv.setVisibility(View.GONE);
                } else {
                    orderclosebackmoneyfialed_applyaftersale_tv.setVisibility(View.VISIBLE);
                }
                orderclosebackmoneyfialed_applyaftersale_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        // This hand-off passes the official user id and nickname instead of the
                        // shop's IM user id and nickname, and mode "3". The other calls to
                        // NewShopToCoustomerUtils pass the shop's IM contact fields.
                        NewShopToCoustomerUtils.toShoporCoustomer(NewShopOrderListHolder.this.mContext,
                                itemData.getBphone(),
                                itemData.getOfficialUserId(),
                                itemData.getOfficialNickName(),
                                itemData.getBusinessUserId(),
                                itemData.getBusinessName(), "3");
                    }
                });
                orderclosebackmoneyfialed_detele_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        OrderDeleteEvent orderDeleteEvent = new OrderDeleteEvent(itemData.getId());
                        EventBus.getDefault().post(orderDeleteEvent);
                    }
                });
                // Row tap for a failed refund opens the refund-failure detail screen with the
                // orderNo extra, the same way the other whole-row taps do.
                all_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OnClickUtils.isFastClick()) {
                            return;
                        }
                        Intent ints = new Intent(NewShopOrderListHolder.this.mContext, OrderBackMoneyFailActivity.class);
                        Bundle b = new Bundle();
                        b.putString("orderNo", itemData.getOrderNo());
                        ints.putExtras(b);
                        NewShopOrderListHolder.this.mContext.startActivity(ints);
                    }
                });
            }
        }
    }
}
