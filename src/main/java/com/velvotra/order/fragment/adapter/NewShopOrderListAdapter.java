/*
 * Binds one order per row for BaseQuickAdapter, which calls convert with a reused row holder and
 * the item at that position. convert looks up all row views, fills the goods fields shared by
 * every order, then branches on getOrderType. Each branch sets the status text, shows the matching
 * group of action buttons, hides the other groups, and attaches click handlers. A handler either
 * posts an event object on the default EventBus for a subscriber elsewhere to act on, opens a
 * detail or goods screen with a Bundle, or opens a contact screen through NewShopToCoustomerUtils.
 * setGoodsPrice and setGoodsDetailPrice build the size- and color-styled price texts that convert
 * places in the row.
 */
package com.velvotra.order.fragment.adapter;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.velvotra.goodsinfo.ShopGoodsInfoActivity;
import com.velvotra.order.detail.backmoneyfail.OrderBackMoneyFailActivity;
import com.velvotra.order.detail.backmoneysuccess.OrderBackMoneySuceessActivity;
import com.velvotra.order.detail.nopaydetail.OrderNoPayDetailActivity;
import com.velvotra.order.detail.waitbackgoodsdetail.OrderWaitBackGoodsDetailActivity;
import com.velvotra.order.detail.waitbackmoneydetail.OrderWaitBackMoneyDetailActivity;
import com.velvotra.order.detail.waitevaluatedetail.OrderWaitEvaluateDetailActivity;
import com.velvotra.order.detail.waitgetdetail.OrderWaitGetDetailActivity;
import com.velvotra.order.detail.waitpaydetail.OrderWaitPayDetailActivity;
import com.velvotra.order.detail.waitsenddetail.OrderWaitSendDetailActivity;
import com.garnevio.ui.okshop.order.fragment.data.ApplySaleAfterEvent;
import com.garnevio.ui.okshop.order.fragment.data.CancleOrderEvent;
import com.velvotra.order.fragment.data.NewShopOrderListBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteEvent;
import com.garnevio.ui.okshop.order.fragment.data.OrderPayEvent;
import com.garnevio.ui.okshop.order.fragment.data.ShowExpressDetailEvent;
import com.garnevio.ui.okshop.order.fragment.data.ToEvaluteEvent;
import com.garnevio.ui.okshop.order.fragment.data.WaitGetApplyBackMoneyEvent;
import com.garnevio.ui.okshop.order.fragment.data.WaitGetSureGetEvent;
import com.garnevio.ui.okshop.order.fragment.data.WaitSendApplyBackMoneyEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for NewShopOrderListBean rows; it keeps no state of its own beyond what BaseQuickAdapter
 * holds, so everything shown comes from the item passed to convert.
 */
public class NewShopOrderListAdapter extends BaseQuickAdapter<NewShopOrderListBean, BaseViewHolder> {

    /**
     * layoutResId must point to a row layout that defines every R.id looked up in convert, since
     * each bind fetches all of them regardless of order type; data becomes the adapter's backing
     * list.
     */
    public NewShopOrderListAdapter(int layoutResId, List<NewShopOrderListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs each time a row is bound, often on a holder that last showed a different order, so each
     * branch sets the visibility of every tools group it governs rather than relying on layout
     * defaults. Click listeners are also set again on each bind, replacing the ones from the
     * earlier item, and they capture the final itemData so a tap acts on the order currently
     * shown. The string fields compared with equals below are expected to be non-null.
     */
    @Override
    protected void convert(BaseViewHolder helper, final NewShopOrderListBean itemData) {
        // all_item_ll is the whole row; every branch attaches its own row click that opens the
        // detail screen fitting that order type.
        final LinearLayout all_item_ll = helper.getView(R.id.all_item_ll);
        final TextView status_tv = helper.getView(R.id.status_tv);
        final TextView shopname_tv = helper.getView(R.id.shopname_tv);
        final ImageView cover_img = helper.getView(R.id.cover_img);
        final TextView goods_name_tv = helper.getView(R.id.goods_name_tv);
        final TextView order_price_tv = helper.getView(R.id.order_price_tv);
        final TextView goods_num_tv = helper.getView(R.id.goods_num_tv);
        // aftersale_status_tv is only made visible in the type "6" branch, where its text shows
        // whether a refund or a return is in progress.
        final TextView aftersale_status_tv = helper.getView(R.id.aftersale_status_tv);
        final TextView goods_spec_tv = helper.getView(R.id.goods_spec_tv);
        final ImageView mail_img = helper.getView(R.id.mail_img);

        // price_detail_tv holds the summary built by setGoodsDetailPrice; types "7" and "8" hide
        // it and show backmoney_result_rl instead.
        final TextView price_detail_tv = helper.getView(R.id.price_detail_tv);

        // The result row and its two texts are filled only in types "7" and "8"; the success text
        // is shown for "7" and the failure text for "8", with the other one hidden.
        final RelativeLayout backmoney_result_rl = helper.getView(R.id.backmoney_result_rl);
        final TextView backmoneyresult_success_tv = helper.getView(R.id.backmoneyresult_success_tv);
        final TextView backmoneyresult_failed_tv = helper.getView(R.id.backmoneyresult_failed_tv);

        //待付款
        final RelativeLayout waitpay_tools_rl = helper.getView(R.id.waitpay_tools_rl);
        // Each group below pairs a container, whose visibility the branch toggles, with the
        // buttons inside it that receive click handlers.
        final TextView waitpay_paynow_tv = helper.getView(R.id.waitpay_paynow_tv);
        final TextView waitpay_updateaddress_tv = helper.getView(R.id.waitpay_updateaddress_tv);
        final TextView waitpay_cancleorder_tv = helper.getView(R.id.waitpay_cancleorder_tv);

        //待发货
        final LinearLayout waitsend_tools_rl = helper.getView(R.id.waitsend_tools_rl);
        final TextView waitsend_applyrefund_tv = helper.getView(R.id.waitsend_applyrefund_tv);
        final TextView waitsend_remindsend_tv = helper.getView(R.id.waitsend_remindsend_tv);
        final TextView waitsend_gk_remindsend_tv = helper.getView(R.id.waitsend_gk_remindsend_tv);

        //待收货
        final RelativeLayout waitget_tools_rl = helper.getView(R.id.waitget_tools_rl);
        final TextView waitget_sureget_tv = helper.getView(R.id.waitget_sureget_tv);
        final TextView waitget_applyrefund_tv = helper.getView(R.id.waitget_applyrefund_tv);
        final TextView waitget_showwhere_tv = helper.getView(R.id.waitget_showwhere_tv);

        //交易成功待评价
        final RelativeLayout successwaitpj_tools_rl = helper.getView(R.id.successwaitpj_tools_rl);
        final TextView successwaitpj_pj_tv = helper.getView(R.id.successwaitpj_pj_tv);
        final TextView successwaitpj_applyaftersale_tv = helper.getView(R.id.successwaitpj_applyaftersale_tv);
        final TextView successwaitpj_buyagain_tv = helper.getView(R.id.successwaitpj_buyagain_tv);

        //交易成功无待评价
        final RelativeLayout successfinish_tools_rl = helper.getView(R.id.successfinish_tools_rl);
        final TextView successfinish_delete_tv = helper.getView(R.id.successfinish_delete_tv);
        final TextView successfinish_applyaftersale_tv = helper.getView(R.id.successfinish_applyaftersale_tv);
        final TextView successfinish_buyagain_tv = helper.getView(R.id.successfinish_buyagain_tv);

        //交易成功退货中
        final RelativeLayout aftersalebackgoods_tools_rl = helper.getView(R.id.aftersalebackgoods_tools_rl);
        final TextView aftersalebackgoods_showdetail_tv = helper.getView(R.id.aftersalebackgoods_showdetail_tv);
        final TextView aftersalebackgoods_showwhere_tv = helper.getView(R.id.aftersalebackgoods_showwhere_tv);

        //交易成功退款中
        final RelativeLayout aftersalebackmoney_tools_rl = helper.getView(R.id.aftersalebackmoney_tools_rl);
        final TextView aftersalebackmoney_showdetail_tv = helper.getView(R.id.aftersalebackmoney_showdetail_tv);

        //交易成功退款成功
        final RelativeLayout orderclosebackmoneysuccess_tools_rl = helper.getView(R.id.orderclosebackmoneysuccess_tools_rl);
        final TextView orderclosebackmoneysuccess_detele_tv = helper.getView(R.id.orderclosebackmoneysuccess_detele_tv);

        //交易关闭未付款
        final RelativeLayout orderclosebnopay_tools_rl = helper.getView(R.id.orderclosebnopay_tools_rl);
        final TextView orderclosebnopay_detele_tv = helper.getView(R.id.orderclosebnopay_detele_tv);

        //交易关闭退款失败
        final RelativeLayout orderclosebackmoneyfialed_tools_rl = helper.getView(R.id.orderclosebackmoneyfialed_tools_rl);
        final TextView orderclosebackmoneyfialed_detele_tv = helper.getView(R.id.orderclosebackmoneyfialed_detele_tv);
        final TextView orderclosebackmoneyfialed_applyaftersale_tv = helper.getView(R.id.orderclosebackmoneyfialed_applyaftersale_tv);

        // Loads the goods image with rounded corners; the radius is the dp_4 dimension resolved to
        // whole pixels by getDimensionPixelOffset for the current screen density.
        GarneVioManager.image().loadRoundImage(cover_img, itemData.getGoodsLogo(), getContext().getResources().getDimensionPixelOffset(R.dimen.dp_4));
        shopname_tv.setText(itemData.getBusinessName());
        goods_name_tv.setText(itemData.getGoodsName());
        // Quantity is shown with an "x" prefix, for example goodsNum "2" gives "x2".
        goods_num_tv.setText("x"+itemData.getGoodsNum());
        goods_spec_tv.setText(itemData.getKeyName());

        // Category "2" marks the gift-card order kind, per the comments further down; for it the
        // spec text is hidden here, the mail icon is hidden, the shop name ignores taps, the pay
        // event is flagged "1", and refund, after-sale and buy-again buttons are removed.
        if(itemData.getOrderCategory().equals("2")){
            goods_spec_tv.setVisibility(View.GONE);
        }else{
            goods_spec_tv.setVisibility(View.VISIBLE);
        }

        // The unit price is added to "0" through BdUtils so the displayed text is the helper's
        // result string rather than the raw field; setGoodsPrice then splits that text at the
        // decimal point.
        setGoodsPrice(order_price_tv, BdUtils.getAddResult(itemData.getGoodsPrice(), "0").toString());
        // The mail icon appears only when hasExpress is not "1" and the category is not "2"; when
        // hasExpress is "1" the express fee is instead added into the order total passed to
        // setGoodsDetailPrice.
        if (itemData.getHasExpress().equals("1")) {
            mail_img.setVisibility(View.GONE);
        } else {
            if(itemData.getOrderCategory().equals("2")){
                mail_img.setVisibility(View.GONE);
            }else{
                mail_img.setVisibility(View.VISIBLE);
            }
        }
        // Tapping the shop name opens a contact screen for the seller, using the buyer-facing IM
        // id and nickname from the item.
        shopname_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard used by most handlers here: the handler only continues when
                // ClickFastUtils.isFastClick returns true, so repeated taps in a short span are
                // dropped.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                //判断是否是礼物卡订单 是礼物卡订单不能点击 直接return
                if(itemData.getOrderCategory().equals("2")){
                    return;
                }
                //判断秒杀
                if (itemData.getIsSpike().equals("0")) {
                    NewShopToCoustomerUtils.toShoporCoustomer(getContext(), itemData.getBphone(), itemData.getImUserId(), itemData.getNickName(), itemData.getBusinessUserId(), itemData.getBusinessName(), "0");
                }

            }
        });
        // Type "0": unpaid order. Only the waitpay tools group is shown; the after-sale label and
        // refund result row are hidden and the price summary is shown.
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
            // Builds the order total: getGoodsPrice times getGoodsNum, plus getExpress when
            // hasExpress is "1". For price "10.50", quantity "2" and express "6" that is 10.50 × 2
            // = 21.00, plus 6 = 27.00, in whatever string form BdUtils returns. Unpaid types "0"
            // and "5" use the payable label, all other types the paid label.
            setGoodsDetailPrice(price_detail_tv, itemData.getHasExpress().equals("1") ? BdUtils.getAddResult(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getExpress()).toString() : BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getPayMoney(), "应付款");
            //取消订单事件
            waitpay_cancleorder_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other actions, cancel carries the order's id and its orderType
                    // rather than the order number, and posts without the fast-click check.
                    CancleOrderEvent event = new CancleOrderEvent(itemData.getId(),itemData.getOrderType());
                    EventBus.getDefault().post(event);
                }
            });
            // The address button is hidden for this type; its listener below is still attached but
            // cannot be tapped while the view is gone.
            waitpay_updateaddress_tv.setVisibility(View.GONE);
            //修改地址事件 咨询客服
            waitpay_updateaddress_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    NewShopToCoustomerUtils.toShoporCoustomer(getContext(), itemData.getBphone(), itemData.getImUserId(), itemData.getNickName(), itemData.getBusinessUserId(), itemData.getBusinessName(), "1");
                }
            });
            //付款事件
            waitpay_paynow_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    //判断是礼物卡订单还是普通订单
                    if(itemData.getOrderCategory().equals("2")){//礼物卡订单
                        OrderPayEvent event = new OrderPayEvent(itemData.getOrderNo(),itemData.getPayMoney(),"1");
                        EventBus.getDefault().post(event);
                    }else{//普通订单
                        OrderPayEvent event = new OrderPayEvent(itemData.getOrderNo(),itemData.getPayMoney(),"0");
                        EventBus.getDefault().post(event);
                    }
                }
            });

            all_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // The unpaid detail screen receives only the order number under the "orderNo"
                    // key.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", itemData.getOrderNo());
                    ActivityStartUtils.startActivityWithBundle(getContext(), OrderWaitPayDetailActivity.class, bundle);
                }
            });

        } else if (itemData.getOrderType().equals("1")) {
            // Type "1": paid, awaiting shipment. Only the waitsend tools group is shown, and the
            // summary uses the paid label.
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
            // Same total rule as the unpaid branch, with the paid label.
            setGoodsDetailPrice(price_detail_tv, itemData.getHasExpress().equals("1") ? BdUtils.getAddResult(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getExpress()).toString() : BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getPayMoney(), "实付款");
            //判断是否是礼物卡订单 如果是只显示礼物卡提醒发货
            if(itemData.getOrderCategory().equals("2")){
                waitsend_applyrefund_tv.setVisibility(View.GONE);
                waitsend_remindsend_tv.setVisibility(View.GONE);
                waitsend_gk_remindsend_tv.setVisibility(View.VISIBLE);
            }else if(itemData.getOrderCategory().equals("3")){
                if(itemData.getViewRefundFlag().equals("1")){
                    waitsend_applyrefund_tv.setVisibility(View.VISIBLE);
                }else{
                    waitsend_applyrefund_tv.setVisibility(View.GONE);
                }
                waitsend_remindsend_tv.setVisibility(View.VISIBLE);
                waitsend_gk_remindsend_tv.setVisibility(View.GONE);
            }
            else{
                waitsend_applyrefund_tv.setVisibility(View.VISIBLE);
                waitsend_remindsend_tv.setVisibility(View.VISIBLE);
                waitsend_gk_remindsend_tv.setVisibility(View.GONE);
            }


            //申请退款
            waitsend_applyrefund_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // The refund request is keyed by order number; the subscriber of
                    // WaitSendApplyBackMoneyEvent does the actual work.
                    WaitSendApplyBackMoneyEvent event = new WaitSendApplyBackMoneyEvent(itemData.getOrderNo());
                    EventBus.getDefault().post(event);
                }
            });
            //提醒发货事件
            waitsend_remindsend_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // Reminding the seller only shows a toast; no event is posted and nothing is
                    // sent from this handler.
                    ToastUtils.show("已成功提醒商家发货!");
                }
            });
            //礼物卡订单提醒发货事件
            waitsend_gk_remindsend_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // Same toast as the normal remind button, kept on a separate view so the two
                    // can be shown or hidden independently by category.
                    ToastUtils.show("已成功提醒商家发货!");
                }
            });

            all_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", itemData.getOrderNo());
                    // Opens the awaiting-shipment detail screen with the order number.
                    ActivityStartUtils.startActivityWithBundle(getContext(), OrderWaitSendDetailActivity.class, bundle);
                }
            });
        } else if (itemData.getOrderType().equals("2")) {
            // Type "2": shipped, awaiting receipt. Only the waitget tools group is shown;
            // confirm-receipt and logistics buttons are always available here.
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
            setGoodsDetailPrice(price_detail_tv, itemData.getHasExpress().equals("1") ? BdUtils.getAddResult(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getExpress()).toString() : BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getPayMoney(), "实付款");
            //确认收货事件
            waitget_sureget_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // Confirm receipt is keyed by the order's id, like cancel and delete, while
                    // refund and logistics use the order number.
                    WaitGetSureGetEvent event = new WaitGetSureGetEvent(itemData.getId());
                    EventBus.getDefault().post(event);
                }
            });
            //申请退款
            if(itemData.getOrderCategory().equals("2")){
                waitget_applyrefund_tv.setVisibility(View.GONE);
            }else if(itemData.getOrderCategory().equals("3")){
                if(itemData.getViewRefundFlag().equals("1")){
                    waitget_applyrefund_tv.setVisibility(View.VISIBLE);
                }else{
                    waitget_applyrefund_tv.setVisibility(View.GONE);
                }
            }else{
                waitget_applyrefund_tv.setVisibility(View.VISIBLE);
            }
            waitget_applyrefund_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    WaitGetApplyBackMoneyEvent event = new WaitGetApplyBackMoneyEvent(itemData.getOrderNo());
                    EventBus.getDefault().post(event);
                }
            });
            //查看物流
            waitget_showwhere_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // The logistics view is requested by order number; the same event is posted
                    // from the return-in-progress branch.
                    ShowExpressDetailEvent event = new ShowExpressDetailEvent(itemData.getOrderNo());
                    EventBus.getDefault().post(event);
                }
            });

            all_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", itemData.getOrderNo());
                    ActivityStartUtils.startActivityWithBundle(getContext(), OrderWaitGetDetailActivity.class, bundle);
                }
            });

        } else if (itemData.getOrderType().equals("3")) {
            // Type "3": completed. The evaluate status picks between the pending-evaluation group
            // and the finished group, then category rules can hide buttons inside them.
            status_tv.setText("交易成功");
            aftersale_status_tv.setVisibility(View.GONE);
            backmoney_result_rl.setVisibility(View.GONE);
            price_detail_tv.setVisibility(View.VISIBLE);
            waitpay_tools_rl.setVisibility(View.GONE);
            waitsend_tools_rl.setVisibility(View.GONE);
            waitget_tools_rl.setVisibility(View.GONE);
            // evaluateStatus "1" shows the pending-evaluation group and "2" the finished group;
            // within either, after-sale is shown only when canAfterSale is "1" and buy-again only
            // when isSpike is "0".
            if (itemData.getEvaluateStatus().equals("1")) {//待评价
                successwaitpj_tools_rl.setVisibility(View.VISIBLE);
                //判断是否显示申请售后
                if(itemData.getCanAfterSale().equals("1")){
                    successwaitpj_applyaftersale_tv.setVisibility(View.VISIBLE);
                }else{
                    successwaitpj_applyaftersale_tv.setVisibility(View.GONE);
                }

                successfinish_tools_rl.setVisibility(View.GONE);
                //判断是否显示再次购买
                //判断秒杀
                if (itemData.getIsSpike().equals("0")) {
                    successwaitpj_buyagain_tv.setVisibility(View.VISIBLE);
                } else {
                    successwaitpj_buyagain_tv.setVisibility(View.GONE);
                }
            } else if (itemData.getEvaluateStatus().equals("2")) {//无待评价
                successwaitpj_tools_rl.setVisibility(View.GONE);
                successfinish_tools_rl.setVisibility(View.VISIBLE);
                //判断是否显示再次购买
                if (itemData.getIsSpike().equals("0")) {
                    successfinish_buyagain_tv.setVisibility(View.VISIBLE);
                } else {
                    successfinish_buyagain_tv.setVisibility(View.GONE);
                }
                //判断是否可以申请售后
                if(itemData.getCanAfterSale().equals("1")){
                    successfinish_applyaftersale_tv.setVisibility(View.VISIBLE);
                }else{
                    successfinish_applyaftersale_tv.setVisibility(View.GONE);
                }
            }
            //礼物卡订单无申请售后、再次购买
            if(itemData.getOrderCategory().equals("2")){
                successwaitpj_buyagain_tv.setVisibility(View.GONE);
                successfinish_buyagain_tv.setVisibility(View.GONE);
                successfinish_applyaftersale_tv.setVisibility(View.GONE);
                successwaitpj_applyaftersale_tv.setVisibility(View.GONE);
            }
            // Category "3" with viewRefundFlag "0" loses the same four buttons; with any other
            // flag the earlier choices stand.
            if(itemData.getOrderCategory().equals("3") && itemData.getViewRefundFlag().equals("0")){
                successwaitpj_buyagain_tv.setVisibility(View.GONE);
                successfinish_buyagain_tv.setVisibility(View.GONE);
                successfinish_applyaftersale_tv.setVisibility(View.GONE);
                successwaitpj_applyaftersale_tv.setVisibility(View.GONE);
            }
            aftersalebackgoods_tools_rl.setVisibility(View.GONE);
            aftersalebackmoney_tools_rl.setVisibility(View.GONE);
            orderclosebackmoneysuccess_tools_rl.setVisibility(View.GONE);
            orderclosebnopay_tools_rl.setVisibility(View.GONE);
            orderclosebackmoneyfialed_tools_rl.setVisibility(View.GONE);
            setGoodsDetailPrice(price_detail_tv, itemData.getHasExpress().equals("1") ? BdUtils.getAddResult(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getExpress()).toString() : BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getPayMoney(), "实付款");
            //待评价点击事件
            successwaitpj_pj_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // Evaluation is requested by order number through ToEvaluteEvent.
                    ToEvaluteEvent event = new ToEvaluteEvent(itemData.getOrderNo());
                    EventBus.getDefault().post(event);
                }
            });
            //待评价申请售后事件
            successwaitpj_applyaftersale_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // Both after-sale buttons in this branch post the same "waitpj" tag with the
                    // order number, so the subscriber cannot tell from the event which group was
                    // tapped.
                    ApplySaleAfterEvent event = new ApplySaleAfterEvent("waitpj", itemData.getOrderNo());
                    EventBus.getDefault().post(event);
                }
            });
            //待评价再次购买事件
            successwaitpj_buyagain_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Buy again opens the goods page for this item's goodsId rather than
                    // recreating the order.
                    bundle.putString("goodsId", itemData.getGoodsId());
                    ActivityStartUtils.startActivityWithBundle(getContext(), ShopGoodsInfoActivity.class, bundle);
                }
            });
            //交易完成删除事件
            successfinish_delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // Delete is keyed by the order's id; the unpaid-closed, refund-succeeded and
                    // refund-failed branches post the same event the same way.
                    OrderDeleteEvent event = new OrderDeleteEvent(itemData.getId());
                    EventBus.getDefault().post(event);
                }
            });
            //交易完成再次购买事件
            successfinish_buyagain_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", itemData.getGoodsId());
                    ActivityStartUtils.startActivityWithBundle(getContext(), ShopGoodsInfoActivity.class, bundle);
                }
            });
            //交易完成申请售后事件
            successfinish_applyaftersale_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    ApplySaleAfterEvent event = new ApplySaleAfterEvent("waitpj", itemData.getOrderNo());
                    EventBus.getDefault().post(event);
                }
            });

            all_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // Besides the order number, the evaluate detail screen receives canAfterSale,
                    // the evaluate status under the key "type", and isSpike, so it can repeat the
                    // button rules applied in this row.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", itemData.getOrderNo());
                    bundle.putString("canAfterSale", itemData.getCanAfterSale());
                    bundle.putString("type", itemData.getEvaluateStatus());
                    bundle.putString("isSpike", itemData.getIsSpike());
                    ActivityStartUtils.startActivityWithBundle(getContext(), OrderWaitEvaluateDetailActivity.class, bundle);
                }
            });


        } else if (itemData.getOrderType().equals("5")) {//交易关闭未付款
            // Type "5": closed without payment. Only the delete group is shown and the summary
            // uses the payable label, as for type "0".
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
            setGoodsDetailPrice(price_detail_tv, itemData.getHasExpress().equals("1") ? BdUtils.getAddResult(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getExpress()).toString() : BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getPayMoney(), "应付款");
            //删除订单点击事件
            orderclosebnopay_detele_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    OrderDeleteEvent event = new OrderDeleteEvent(itemData.getId());
                    EventBus.getDefault().post(event);
                }
            });

            all_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", itemData.getOrderNo());
                    // Opens the unpaid-closed detail screen with the order number.
                    ActivityStartUtils.startActivityWithBundle(getContext(), OrderNoPayDetailActivity.class, bundle);
                }
            });

        } else if (itemData.getOrderType().equals("6")) {//退货退款中 type = 6
            // Type "6": refund or return in progress. The after-sale label is made visible and its
            // text, like the visible tools group, depends on afterSaleType.
            status_tv.setText("交易中");
            aftersale_status_tv.setVisibility(View.VISIBLE);
            backmoney_result_rl.setVisibility(View.GONE);
            price_detail_tv.setVisibility(View.VISIBLE);
            waitpay_tools_rl.setVisibility(View.GONE);
            waitsend_tools_rl.setVisibility(View.GONE);
            waitget_tools_rl.setVisibility(View.GONE);
            successwaitpj_tools_rl.setVisibility(View.GONE);
            successfinish_tools_rl.setVisibility(View.GONE);
            // afterSaleType "1" shows the refund group with its detail button; "2" shows the
            // return group with detail and logistics buttons.
            if (itemData.getAfterSaleType().equals("1")) {//退款申请中
                aftersale_status_tv.setText("退款中");
                aftersalebackgoods_tools_rl.setVisibility(View.GONE);
                aftersalebackmoney_tools_rl.setVisibility(View.VISIBLE);
            } else if (itemData.getAfterSaleType().equals("2")) {//退货申请中
                aftersale_status_tv.setText("退货中");
                aftersalebackgoods_tools_rl.setVisibility(View.VISIBLE);
                aftersalebackmoney_tools_rl.setVisibility(View.GONE);
            }

            orderclosebackmoneysuccess_tools_rl.setVisibility(View.GONE);
            orderclosebnopay_tools_rl.setVisibility(View.GONE);
            orderclosebackmoneyfialed_tools_rl.setVisibility(View.GONE);
            setGoodsDetailPrice(price_detail_tv, itemData.getHasExpress().equals("1") ? BdUtils.getAddResult(BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getExpress()).toString() : BdUtils.getMultiplyResult(itemData.getGoodsPrice(), itemData.getGoodsNum()).toString(), itemData.getPayMoney(), "实付款");
            //查看物流点击事件
            aftersalebackgoods_showwhere_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    ShowExpressDetailEvent event = new ShowExpressDetailEvent(itemData.getOrderNo());
                    EventBus.getDefault().post(event);
                }
            });
            //退货中查看详情点击事件
            aftersalebackgoods_showdetail_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", itemData.getOrderNo());
                    // Return detail and refund detail open different screens, both given only the
                    // order number.
                    ActivityStartUtils.startActivityWithBundle(getContext(), OrderWaitBackGoodsDetailActivity.class, bundle);
                }
            });
            //退款中查看详情点击事件
            aftersalebackmoney_showdetail_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", itemData.getOrderNo());
                    ActivityStartUtils.startActivityWithBundle(getContext(), OrderWaitBackMoneyDetailActivity.class, bundle);
                }
            });

            all_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // The row click mirrors the tools group: "1" opens refund detail, "2" opens
                    // return detail, and any other value opens nothing.
                    if (itemData.getAfterSaleType().equals("1")) {//退款
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", itemData.getOrderNo());
                        ActivityStartUtils.startActivityWithBundle(getContext(), OrderWaitBackMoneyDetailActivity.class, bundle);
                    } else if (itemData.getAfterSaleType().equals("2")) {//退货
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", itemData.getOrderNo());
                        ActivityStartUtils.startActivityWithBundle(getContext(), OrderWaitBackGoodsDetailActivity.class, bundle);
                    }
                }
            });

        } else if (itemData.getOrderType().equals("7")) {
            // Type "7": closed after a successful refund. The price summary is hidden and the
            // result row shows the refunded amount from payMoney, for example "20.00" is placed
            // between the currency sign and the unit text.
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
            backmoneyresult_success_tv.setText("退款成功  已成功退款¥" + itemData.getPayMoney() + "元");
            backmoneyresult_success_tv.setVisibility(View.VISIBLE);
            backmoneyresult_failed_tv.setVisibility(View.GONE);

            //删除点击事件
            orderclosebackmoneysuccess_detele_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    OrderDeleteEvent event = new OrderDeleteEvent(itemData.getId());
                    EventBus.getDefault().post(event);
                }
            });

            all_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", itemData.getOrderNo());
                    // Opens the refund-succeeded detail screen with the order number.
                    ActivityStartUtils.startActivityWithBundle(getContext(), OrderBackMoneySuceessActivity.class, bundle);
                }
            });

        }else if(itemData.getOrderType().equals("8")){
            // Type "8": refund rejected. The result row shows the failure text instead of the
            // summary, and only the refund-failed tools group is visible.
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
            //如果canRepresentation=0 不显示再次申请售后
            if(itemData.getCanRepresentation().equals("0")){
                orderclosebackmoneyfialed_applyaftersale_tv.setVisibility(View.GONE);
            }else{
                orderclosebackmoneyfialed_applyaftersale_tv.setVisibility(View.VISIBLE);
            }

            //再次申请售后点击事件(咨询客服)
            orderclosebackmoneyfialed_applyaftersale_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    // Re-applying opens a contact screen using the official user id and nickname,
                    // not the buyer-facing IM id and nickname used by the shop-name and address
                    // handlers.
                    NewShopToCoustomerUtils.toShoporCoustomer(getContext(), itemData.getBphone(), itemData.getOfficialUserId(), itemData.getOfficialNickName(), itemData.getBusinessUserId(), itemData.getBusinessName(), "3");
                }
            });
            //删除订单点击事件
            orderclosebackmoneyfialed_detele_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    OrderDeleteEvent event = new OrderDeleteEvent(itemData.getId());
                    EventBus.getDefault().post(event);
                }
            });

            all_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickFastUtils.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", itemData.getOrderNo());
                    // Opens the refund-failed detail screen with the order number.
                    ActivityStartUtils.startActivityWithBundle(getContext(), OrderBackMoneyFailActivity.class, bundle);
                }
            });

        }
    }

    //设置商品金额
    public void setGoodsPrice(TextView textView, String goodsprice) {
        // Shows a price as currency sign, integer part enlarged to 1.2 times and fraction at
        // normal size, without setting a color; for "12.50" the text is "¥12.50" with only "12"
        // enlarged.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        SpannableString span = new SpannableString("¥");
        span.setSpan(new RelativeSizeSpan(1.0f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(span);

        // The dot is escaped because split takes a regular expression; split[0] always exists, and
        // a price without a dot such as "12" skips the fraction part.
        String[] split = goodsprice.split("\\.");
        SpannableString spansy = new SpannableString(split[0]);
        spansy.setSpan(new RelativeSizeSpan(1.2f), 0, spansy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(spansy);
        if (split.length > 1) {
            SpannableString spanxsd = new SpannableString("." + split[1]);
            spanxsd.setSpan(new RelativeSizeSpan(1.0f), 0, spanxsd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append(spanxsd);
        }

        textView.setText(spannable);
    }

    //订单金额、优惠金额、实付金额
    public void setGoodsDetailPrice(TextView textView, String goodssum, String actualpay, String str) {
        // Builds the summary line: order-amount label, currency sign and goodssum; then, when
        // positive, a discount label and goodssum minus actualpay; then the caller's label str
        // with actualpay. Everything before str is gray #888888 and the final part is darker
        // #222222; labels and integer parts are enlarged 1.5 times while currency signs and
        // fractions stay normal size.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        SpannableString span = new SpannableString("订单金额");
        span.setSpan(new RelativeSizeSpan(1.5f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.append(span);

        SpannableString span1 = new SpannableString("¥");
        span1.setSpan(new RelativeSizeSpan(1.0f), 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span1.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(span1);

        // goodssum is split the same way as in setGoodsPrice, so only the integer part gets the
        // larger size.
        String[] split = goodssum.split("\\.");
        SpannableString spansy = new SpannableString(split[0]);
        spansy.setSpan(new RelativeSizeSpan(1.5f), 0, spansy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spansy.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, spansy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(spansy);
        if (split.length > 1) {
            SpannableString spanxsd = new SpannableString("." + split[1]);
            spanxsd.setSpan(new RelativeSizeSpan(1.0f), 0, spanxsd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanxsd.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, spanxsd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append(spanxsd);
        }
        // Plain comma with no spans, so it takes the TextView's own size and color.
        SpannableString split1 = new SpannableString(",");
        spannable.append(split1);

        //优惠点
        Double sum = BdUtils.getSubtractResult(goodssum, actualpay).doubleValue();
        // The discount is goodssum minus actualpay and appears only when above zero. With goodssum
        // "27.00" and actualpay "20.00" the middle reads discount ¥7.00 followed by a comma; when
        // the two are equal, or actualpay is larger, this block is skipped and the text goes
        // straight to the final label.
        if (sum > 0) {
            // The difference is taken again to get its string form, since the comparison above
            // works on a double.
            String youhuiprice = BdUtils.getSubtractResult(goodssum, actualpay).toString();
            SpannableString span2 = new SpannableString("优惠");
            span2.setSpan(new RelativeSizeSpan(1.5f), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span2.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append(span2);

            SpannableString span4 = new SpannableString("¥");
            span4.setSpan(new RelativeSizeSpan(1.0f), 0, span4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span4.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, span4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.append(span4);

            // The discount is split at the dot like the other amounts, giving "7" enlarged and
            // ".00" normal for 7.00.
            String[] youhui = youhuiprice.split("\\.");
            SpannableString span5 = new SpannableString(youhui[0]);
            span5.setSpan(new RelativeSizeSpan(1.5f), 0, span5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span5.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, span5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append(span5);
            if (youhui.length > 1) {
                SpannableString span6 = new SpannableString("." + youhui[1]);
                span6.setSpan(new RelativeSizeSpan(1.0f), 0, span6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span6.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, span6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.append(span6);
            }
            SpannableString spanyhjd = new SpannableString(",");
            spannable.append(spanyhjd);
        }
        // str is the label chosen by convert, payable for unpaid types and paid otherwise; it and
        // the amount after it use the darker color to stand out from the gray parts.
        SpannableString span7 = new SpannableString(str);

        span7.setSpan(new RelativeSizeSpan(1.5f), 0, span7.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span7.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, span7.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(span7);

        SpannableString span8 = new SpannableString("¥");
        span8.setSpan(new RelativeSizeSpan(1.0f), 0, span8.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span8.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, span8.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.append(span8);

        // actualpay is payMoney as given by the item; it is split at the dot like the other
        // amounts, without being passed through BdUtils first.
        String[] sfk = actualpay.split("\\.");
        SpannableString span9 = new SpannableString(sfk[0]);
        span9.setSpan(new RelativeSizeSpan(1.5f), 0, span9.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span9.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, span9.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(span9);
        if (sfk.length > 1) {
            SpannableString span10 = new SpannableString("." + sfk[1]);
            span10.setSpan(new RelativeSizeSpan(1.0f), 0, span10.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span10.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, span10.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append(span10);
        }

        // The finished builder replaces any earlier text, so a reused row shows only this order's
        // summary.
        textView.setText(spannable);
    }
}
