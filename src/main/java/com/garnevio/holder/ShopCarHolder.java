/*
 * Renders one shopping-cart row and reports its changes on the default EventBus as ShopCartEntity
 * events. initView looks up the views and wires two listeners: a checkbox tap posts an event with
 * true, the adapter position and the stored quantity, and a NumberButton change goes through
 * changeNum. changeNum sends the new count to the changeNum endpoint. Only on a successful
 * response does it store the count and post an event with false, the position and that count. Both
 * listeners read shopCarEntity, so onBindData must have run before the user can tap.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.entity.ShopCarEntity;
import com.garnevio.ui.shop.shopCar.NumberButton;
import com.garnevio.ui.shop.shopCar.ShopCartEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class ShopCarHolder extends IViewHolder {
    @Override
    public int getLayout() {
        return R.layout.item_shop_car;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    public class ViewHolder extends XViewHolder<ShopCarEntity> {

        protected CheckBox checkbox;

        protected ImageView imgLogo;

        protected TextView tvName;

        protected TextView tvPrice;

        protected TextView tvSpec;

        protected NumberButton numBtn;

        public ViewHolder(View item, XRecyclerViewAdapter adapter) {
            super(item, adapter);
        }

        @Override
        protected void initView(View view) {
            checkbox = (CheckBox) view.findViewById(R.id.checkbox);

            imgLogo = (ImageView) view.findViewById(R.id.img_logo);

            tvName = (TextView) view.findViewById(R.id.tv_name);

            tvPrice = (TextView) view.findViewById(R.id.tv_price);

            tvSpec = (TextView) view.findViewById(R.id.tv_spec);

            numBtn = (NumberButton) view.findViewById(R.id.num_btn);
            // This is a starting value only; onBindData replaces it with the item's goodsNo.
            numBtn.setCurrentNumber(1);
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The value true marks a check toggle, as opposed to the false sent after a
                    // quantity change; the count is the one stored by onBindData or by the last
                    // successful changeNum.
                    EventBus.getDefault().post( new ShopCartEntity(true,position,shopCarEntity.getNum()));
                }
            });
            numBtn.setOnNumchange(new NumberButton.onNumChangeListner() {
                @Override
                public void onNumChange(int number) {
                    ViewHolder.this.changeNum(number);
                }
            });
        }

        @Override
        public void onClick(View view) {

        }

        /**
         * Holds the currently bound item, so the listeners created once in initView act on
         * whatever row the view shows now.
         */
        ShopCarEntity shopCarEntity;

        @Override
        protected void onBindData(ShopCarEntity data) {
            // Both states are set explicitly because a recycled view would otherwise keep the
            // previous row's check state.
            if(data.isCheck()){
                checkbox.setChecked(true);
            }else{
                checkbox.setChecked(false);
            }
            shopCarEntity = data;
            numBtn.setCurrentNumber(data.getGoodsNo());
            // num starts equal to goodsNo, so with goodsNo 3 a checkbox event sent before any
            // change carries 3.
            shopCarEntity.setNum(data.getGoodsNo());
            tvPrice.setText("￥" + data.getGoodsPrice());
            X.image().loadCenterImage(mContext, data.getGoodsLogo(), imgLogo);
            tvName.setText(data.getGoodsName());
            tvSpec.setText(data.getKeyName());
        }

        private void changeNum(int num) {
            // carId and num become strings by concatenation, so 42 and 3 are sent as "42" and "3";
            // mContext must be an XBaseActivity for the cast.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).changeNum(shopCarEntity.getCarId()+"", num+""), new Observer<CommonEntity<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<Object> data) {
                    XToastUtil.showToast(data.getMessage());
                    // The local count changes only after the server replies; onError does nothing,
                    // so a failed request leaves num at its old value and posts no event.
                    shopCarEntity.setNum(num);
                    EventBus.getDefault().post( new ShopCartEntity(false,position,num));
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

    }

    protected View rootView;

    private void initView(View view) {

    }
}
