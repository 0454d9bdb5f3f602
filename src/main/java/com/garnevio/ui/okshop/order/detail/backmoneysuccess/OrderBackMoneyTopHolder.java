/*
 * Declares a recycler-view holder factory whose create method wraps each row view in a
 * BackMoneyHolder typed to NewShopOrderDetailBean. The inner holder's setup, binding and click
 * methods have empty bodies, so bound rows show nothing from the bean. getLayout reports 0 as the
 * layout resource.
 */
package com.garnevio.ui.okshop.order.detail.backmoneysuccess;

import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public class OrderBackMoneyTopHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new BackMoneyHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return 0;
    }

    class BackMoneyHolder extends XViewHolder<NewShopOrderDetailBean> {

        public BackMoneyHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View v) {

        }

        @Override
        protected void onBindData(NewShopOrderDetailBean data) {

        }

        @Override
        public void onClick(View v) {

        }
    }


}
