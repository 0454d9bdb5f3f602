/*
 * Displays one favourited goods entry from a CollectEntity as a logo, a name and a price prefixed
 * with "￥". Tapping the row opens the goods detail screen for the entry's goods id. Tapping the
 * img_foucs icon instead sends a delete request for the favourite record's own id; on a response
 * it toasts the server message and calls remove(). The outer class only supplies the layout and
 * creates the inner ViewHolder.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.view.View;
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
import com.garnevio.entity.CollectEntity;
import com.garnevio.ui.shop.goodsDetail.GoodsDetailActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CollectHolder extends IViewHolder implements View.OnClickListener {

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(itemView, recyclerViewAdapter);
    }

    private void initView(View view) {

    }

    @Override
    public int getLayout() {
        return R.layout.holder_collect;
    }

    @Override
    public void onClick(View v) {

    }

    public class ViewHolder extends XViewHolder<CollectEntity> {
        /**
         * Kept from onBindData so that onClick can read the goods id from it.
         */
        CollectEntity collectEntity;
        protected ImageView imgLogo;
        protected TextView tvPrice;
        protected ImageView imgFoucs;
        protected TextView tvName;
        protected View rootView;

        public ViewHolder(View itemView, XRecyclerViewAdapter recyclerViewAdapter) {
            super(itemView, recyclerViewAdapter);
        }

        @Override
        protected void initView(View view) {
            imgLogo = (ImageView) view.findViewById(R.id.img_logo);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            imgFoucs = (ImageView) view.findViewById(R.id.img_foucs);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            // Only this icon triggers deletion; a tap on the row itself navigates in onClick.
            imgFoucs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    del();
                }
            });
        }

        private void del() {
            // Sends the favourite record id (getId), not the goods id, as a String. mContext is
            // cast to XBaseActivity, so the holder must be hosted in such an activity or the cast
            // throws ClassCastException.
            BaseApi.request((XBaseActivity)mContext,BaseApi.createApi(Api.class).delCollectList(itemData.getId() +""),new Observer<CommonEntity<Object>>(){

                @Override
                public void onNext(CommonEntity<Object> entity) {
                    XToastUtil.showToast(entity.getMsg());
                    remove();
                }

                @Override
                public void onSubscribe(Disposable d) {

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

        @Override
        protected void onBindData(CollectEntity itemData) {
            collectEntity = itemData;

            X.image().loadCenterImage(mContext, itemData.getGoodsLogo(), imgLogo);
            tvName.setText(itemData.getGoodsName());
            // The currency sign is prepended to getGoodsOrgprice, so an original price of 25 shows
            // as "￥25".
            tvPrice.setText("￥"+itemData.getGoodsOrgprice());
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            // The goods id is passed to the detail screen as a String extra under the key "id".
            intent.putExtra("id",""+collectEntity.getGoodsId());
            mContext.startActivity(intent);
        }
    }
}
