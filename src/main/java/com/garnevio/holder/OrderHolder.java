/*
 * Renders one order row in a recycler list and runs the actions its two buttons offer. onBindData
 * maps the order's numeric type to a status label and decides the text, visibility and colours of
 * the two buttons. btn1 and btn2 then choose an action by comparing the button's current text, so
 * the label written during binding is what selects the behaviour. Each action either opens another
 * screen with extras read from the bound order, or calls a server endpoint, in some cases after a
 * confirmation dialog. On a response, the handler shows the server message, sets the order's type
 * to "4" and posts that order object on the default EventBus.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.adapter.OrderAdapter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.OrderDialog;
import com.garnevio.entity.OrderEntity;
import com.garnevio.ui.my.shop.evaluate.EvaluateActivity;
import com.garnevio.ui.my.shop.logistics.LogisticsActivity;
import com.garnevio.ui.my.shop.orderDetail.OrderDetailActivity;
import com.garnevio.ui.shop.payOrder.PayOrderActivity;
import com.garnevio.ui.shop.refund.RefundActivity;
import com.garnevio.widget.ListViewForScrollView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Supplies the row layout and a factory for the inner ViewHolder, which does all the binding and
 * click handling; this class's own initView and onClick bodies are empty.
 */
public class OrderHolder extends IViewHolder implements View.OnClickListener {

    private void initView(View view) {

    }

    @Override
    public int getLayout() {
        // Each row inflates this layout, and the inner initView looks up every view by id in it,
        // so those ids must exist in this layout.
        return R.layout.holder_order;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        // A new inner ViewHolder is built per row view and bound to the adapter that requested it.
        return new ViewHolder(v, adapter);
    }

    /**
     * Inner non-static class, so each holder keeps a reference to the enclosing OrderHolder
     * instance.
     */
    public class ViewHolder extends XViewHolder<OrderEntity> {

        private ImageView img_logo;
        private TextView tv_name, tv_price, tv_goods_totle_num, tv_count;
        protected View rootView;
        protected ListViewForScrollView listView;
        protected TextView orderNum, tvYunf, tvTotlePrice, tvBtn1, tvBtn2, tv_type;
        OrderAdapter orderAdapter;
        /**
         * Holds the order from the most recent onBindData; every button action and the detail
         * click read it, so the row must be bound before any button is pressed.
         */
        OrderEntity orderEntity;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            orderNum = view.findViewById(R.id.order_num);
            tvYunf = view.findViewById(R.id.tv_yunf);
            tv_type = view.findViewById(R.id.tv_type);
            img_logo = view.findViewById(R.id.img_logo);
            tv_name = view.findViewById(R.id.tv_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_goods_totle_num = view.findViewById(R.id.tv_goods_totle_num);
            tv_count = view.findViewById(R.id.tv_count);
            tvTotlePrice = view.findViewById(R.id.tv_totle_price);
            tvBtn1 = view.findViewById(R.id.tv_btn1);
            tvBtn2 = view.findViewById(R.id.tv_btn2);


            ArrayList<OrderEntity> orderEntities = new ArrayList<>();
            orderEntities.add(new OrderEntity());
            // The listeners are attached once per view, but they read the button text and
            // orderEntity at click time, so a recycled row acts on whatever was bound last.
            tvBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn1();
                }
            });
            tvBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn2();
                }
            });
        }

        /**
         * Compares the second button's visible label against fixed strings; the first match wins,
         * and a label that matches none of them does nothing. The detail screen gets the order
         * number and type as strings, so order number 123 is sent as "123".
         */
        private void btn2() {
            if (tvBtn2.getText().toString().equals("取消订单")) {
                cancle();
            } else if (tvBtn2.getText().toString().equals("查看详情")) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("id", orderEntity.getOrderNo() + "");
                intent.putExtra("type", orderEntity.getOrderType() + "");
                mContext.startActivity(intent);
            } else if (tvBtn2.getText().toString().equals("确认收货")) {
                // Only the SURE operation sends the receipt confirmation; any other dialog result
                // closes it without a request.
                OrderDialog.sure_order(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        if (operation == DialogUtilsOld.Operation.SURE) {
                            sureOrder();
                        }
                    }
                }).show();
            } else if (tvBtn2.getText().toString().equals("再次发起")) {
                // The refund screen receives the order type under "status" and the record id under
                // "id", both converted to strings.
                Intent intent = new Intent(mContext, RefundActivity.class);
                intent.putExtra("status", orderEntity.getOrderType() + "");
                intent.putExtra("id", orderEntity.getId() + "");
                mContext.startActivity(intent);
            } else if (tvBtn2.getText().toString().equals("删除订单")) {
                OrderDialog.delet_order(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        if (operation == DialogUtilsOld.Operation.SURE) {
                            del();
                        }
                    }
                }).show();
            } else if (tvBtn2.getText().toString().equals("再次购买")) {
                // buying again has no action here
            } else if (tvBtn2.getText().toString().equals("查看物流")) {
                Intent intent = new Intent(mContext, LogisticsActivity.class);
                // Unlike the detail screen, the order number is put here as returned by the
                // getter, without string conversion.
                intent.putExtra("id", orderEntity.getOrderNo());
                // Type 1: the logistics screen opens for an order (an int, as it reads it).
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            }
        }

        /**
         * Dispatches on the first button's label the same way btn2 does. "确认收货", "查看详情", "删除订单"
         * and "再次发起" run the same actions as the matching labels in btn2.
         */
        private void btn1() {
            if (tvBtn1.getText().toString().equals("立即付款")) {
                Intent intent = new Intent(mContext, PayOrderActivity.class);
                // The whole bound item is serialised with fastjson and passed as a JSON string
                // under "orderInfo", together with the fixed type "3".
                intent.putExtra("orderInfo", JSON.toJSONString(itemData));
                intent.putExtra("type", "3");
                mContext.startActivity(intent);
            } else if (tvBtn1.getText().toString().equals("确认收货")) {
                OrderDialog.sure_order(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        if (operation == DialogUtilsOld.Operation.SURE) {
                            sureOrder();
                        }
                    }
                }).show();
            } else if (tvBtn1.getText().toString().equals("评价")) {
                Intent intent = new Intent(mContext, EvaluateActivity.class);
                intent.putExtra("name", orderEntity.getGoodsName());
                intent.putExtra("img", orderEntity.getGoodsLogo());
                intent.putExtra("id", orderEntity.getId() + "");
                mContext.startActivity(intent);
            } else if (tvBtn1.getText().toString().equals("提醒发货")) {
                tips();
            } else if (tvBtn1.getText().toString().equals("查看详情")) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("id", orderEntity.getOrderNo() + "");
                intent.putExtra("type", orderEntity.getOrderType() + "");
                mContext.startActivity(intent);
            } else if (tvBtn1.getText().toString().equals("删除订单")) {
                OrderDialog.delet_order(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        if (operation == DialogUtilsOld.Operation.SURE) {
                            del();
                        }
                    }
                }).show();
            } else if (tvBtn1.getText().toString().equals("再次发起")) {
                Intent intent = new Intent(mContext, RefundActivity.class);
                intent.putExtra("status", orderEntity.getOrderType() + "");
                intent.putExtra("id", orderEntity.getId() + "");
                mContext.startActivity(intent);
            }
        }

        private void tips() {
            // Sends the record id and the current user's uid. On success it shows a dialog whose
            // listener ignores the result, shows the server message, and marks and posts the
            // order. On failure it only shows the exception message.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).tips(orderEntity.getId() + "", UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> entity) {
                    OrderDialog.tips_send(mContext, new DialogUtilsOld.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtilsOld.Operation operation) {

                        }
                    }).show();
                    XToastUtil.showToast(entity.getMessage());
                    // The type is changed on the bound order object before posting, so EventBus
                    // subscribers receive it with type "4".
                    orderEntity.setType("4");
                    EventBus.getDefault().post(orderEntity);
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

        private void cancle() {
            // Sends only the record id. Only onNext acts; the other callbacks have empty bodies.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).cancleOrder(orderEntity.getId() + ""), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> entity) {
                    XToastUtil.showToast(entity.getMessage());
                    // Same update as the other actions: the type becomes "4" and the object is
                    // posted, leaving any list refresh to subscribers.
                    orderEntity.setType("4");
                    EventBus.getDefault().post(orderEntity);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        private void del() {
            // Called only after the delete dialog returns SURE. It sends the record id and on a
            // response updates and posts the order like the other requests.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).delectOrder(orderEntity.getId() + ""), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> entity) {
                    XToastUtil.showToast(entity.getMessage());
                    orderEntity.setType("4");
                    EventBus.getDefault().post(orderEntity);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }


        private void sureOrder() {
            // Sends the record id plus the fixed second argument "3"; on a response it marks and
            // posts the order like the other requests.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).sureOrder(orderEntity.getId() + "", "3"), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> entity) {
                    XToastUtil.showToast(entity.getMessage());
                    orderEntity.setType("4");
                    EventBus.getDefault().post(orderEntity);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        /**
         * The first argument gets a black background and black text, and the second gets a
         * yellow-stroke background and blue text. Callers pass the buttons in either order: type 0
         * passes (tvBtn2, tvBtn1), so "立即付款" gets the highlighted style, while type 7 passes
         * (tvBtn1, tvBtn2), so "查看详情" does.
         */
        public void setBg(TextView tv_btn1, TextView tv_btn2) {
            tv_btn1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_black));
            tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_btn2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_common_stork_yellow_button));
            tv_btn2.setTextColor(mContext.getResources().getColor(R.color.blue));
        }

        /**
         * Fills the shared text fields first, then styles the status and buttons by order type.
         * Each branch sets only what it names, so for a type with no branch (for example 13) the
         * status and buttons keep their values from the previous binding of this recycled view.
         */
        @Override
        protected void onBindData(OrderEntity itemData) {

            this.orderEntity = itemData;
            // Getter values are joined by string concatenation, so a null field appears as the
            // text "null".
            tvYunf.setText("(含运费:￥" + itemData.getExpress() + ")");
            orderNum.setText("订单号：" + itemData.getOrderNo());
            tv_name.setText(itemData.getGoodsName());
            tv_goods_totle_num.setText("共" + itemData.getTotal() + "件商品   合计：");
            tvTotlePrice.setText("￥" + itemData.getTotalMoney());
            tv_price.setText("￥" + itemData.getGoodsPrice());
            tv_count.setText("X" + itemData.getGoodsNum());
            // Type 0 shows both buttons: pay opens the payment screen and cancel calls cancle()
            // directly, with no dialog.
            if (itemData.getOrderType() == 0) {
                tv_type.setText("待付款");
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn1.setText("立即付款");
                tvBtn2.setText("取消订单");
                setBg(tvBtn2, tvBtn1);
            } else if (itemData.getOrderType() == 1) {
                tv_type.setText("待发货");
                // The text "退款" is set, but the button is then hidden, so only the reminder button
                // can be pressed.
                tvBtn2.setText("退款");
                tvBtn2.setVisibility(View.GONE);
                tvBtn1.setText("提醒发货");
                setBg(tvBtn2, tvBtn1);
            } else if (itemData.getOrderType() == 2) {
                tv_type.setText("待收货");
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn1.setText("确认收货");
                tvBtn2.setText("查看物流");
                setBg(tvBtn2, tvBtn1);
            } else if (itemData.getOrderType() == 3) {
                tv_type.setText("待评价");
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn1.setText("评价");
                tvBtn2.setText("删除订单");
                setBg(tvBtn2, tvBtn1);
            } else if (itemData.getOrderType() == 6) {
                tv_type.setText("退款中");
                tvBtn2.setVisibility(View.GONE);
                tvBtn1.setText("查看详情");
                setBg(tvBtn2, tvBtn1);
            } else if (itemData.getOrderType() == 7) {
                tv_type.setText("已退款");
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn2.setText("查看详情");
                tvBtn1.setText("删除订单");
                setBg(tvBtn1, tvBtn2);
            } else if (itemData.getOrderType() == 8) {
                tv_type.setText("退款失败");
                tvBtn2.setVisibility(View.VISIBLE);
                // For type 8, getStatus is checked for null before it is compared with 2. For
                // example, status 1 gives "提醒发货" and status 3 gives "确认收货", both with the second
                // button hidden. A null status gives "确认收货" with a visible "查看详情".
                if (itemData.getStatus() != null) {
                    if (itemData.getStatus() < 2) {
                        tvBtn1.setText("提醒发货");
                    } else {
                        tvBtn1.setText("确认收货");
                    }
                    tvBtn2.setVisibility(View.GONE);
                } else {
                    tvBtn2.setText("查看详情");
                    tvBtn1.setText("确认收货");
                    tvBtn2.setVisibility(View.VISIBLE);
                }
                setBg(tvBtn1, tvBtn2);
            } else if (itemData.getOrderType() == 9) {
                tv_type.setText("已分佣");
                tvBtn1.setText("查看详情");
                tvBtn2.setVisibility(View.GONE);
                setBg(tvBtn1, tvBtn2);
            } else if (itemData.getOrderType() == 5) {
                tv_type.setText("已关闭");
                tvBtn1.setText("查看详情");
                tvBtn2.setVisibility(View.GONE);
                setBg(tvBtn1, tvBtn2);
            } else if (itemData.getOrderType() == 4) {
                tv_type.setText("交易成功");
                tvBtn1.setText("查看详情");
                // The label "再次购买" is set but the button is hidden, and btn2 has no action for
                // that label.
                tvBtn2.setText("再次购买");
                tvBtn2.setVisibility(View.GONE);
                setBg(tvBtn1, tvBtn2);
            } else if (itemData.getOrderType() == 10) {
                tv_type.setText("申述中");
                tvBtn2.setVisibility(View.GONE);
                tvBtn1.setText("查看详情");
                setBg(tvBtn1, tvBtn2);
            } else if (itemData.getOrderType() == 11) {
                tv_type.setText("申述失败");
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn2.setText("删除订单");
                tvBtn1.setText("查看详情");
                setBg(tvBtn1, tvBtn2);
            } else if (itemData.getOrderType() == 12) {
                tv_type.setText("已结算");
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn2.setText("删除订单");
                tvBtn1.setText("查看详情");
                setBg(tvBtn1, tvBtn2);
            }
            // The goods image is loaded after the branch, so it is refreshed for every order type.
            X.image().loadCenterImage(mContext, itemData.getGoodsLogo(), img_logo);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("id", orderEntity.getOrderNo() + "");
            intent.putExtra("type", orderEntity.getOrderType() + "");
            mContext.startActivity(intent);
        }

    }
}
