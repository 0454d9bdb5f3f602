/*
 * Draws a flash-sale goods card and routes its taps by status. The outer IViewHolder only supplies
 * the layout and creates the inner Holder, which binds a SeckillGoodsEntity into the image, name,
 * prices, a sold-percentage bar and a status image. A tap on status "1" opens the detail screen
 * directly, while "2" and "3" only show a toast. Status "4" first asks the server whether a
 * default address exists, then opens the detail screen on success or offers the address screen
 * when the error code is 202.
 */
package com.garnevio.ui.fragment.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.common.Api;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.ui.my.shop.addressAdmin.AddressAdminActivity;
import com.garnevio.ui.shop.msgoods.NewMsGoodsDetailActivity;
import com.garnevio.utils.RoundedCornersTransformation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SeckillGoodsHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_seckill_goods;
    }

    /**
     * Views are found once in initView and reused for every bind; itemData, mContext and position
     * are inherited from XViewHolder.
     */
    private class Holder extends XViewHolder<SeckillGoodsEntity> {
        private ImageView img, tvType;
        private TextView tvName, tvPrice, tvOldPrice, tvQuota;
        private ProgressBar progressBar;

        public Holder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            img = (ImageView) itemView.findViewById(R.id.img);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvOldPrice = (TextView) itemView.findViewById(R.id.tv_old_price);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            tvQuota = (TextView) itemView.findViewById(R.id.tv_quota);
            tvType = (ImageView) itemView.findViewById(R.id.tv_type);

        }

        @Override
        protected void onBindData(SeckillGoodsEntity data) {
            // Each transformation rounds one top corner with a 4 dp radius and 0 margin; applied
            // after CenterCrop, the image fills the view with only its top corners rounded.
            RoundedCornersTransformation topLeft = new RoundedCornersTransformation(
                    XScreenUtils.dip2px(mContext, 4),
                    0,
                    RoundedCornersTransformation.CornerType.TOP_LEFT
            );
            RoundedCornersTransformation topRight = new RoundedCornersTransformation(
                    XScreenUtils.dip2px(mContext, 4),
                    0,
                    RoundedCornersTransformation.CornerType.TOP_RIGHT
            );
            MultiTransformation multi = new MultiTransformation(new CenterCrop(), topLeft, topRight);
            Glide.with(mContext).load(data.getGoodsLogo()).apply(RequestOptions.bitmapTransform(multi)).into(img);
            tvName.setText(data.getGoodsName());
            // Prices are doubles concatenated to strings, so 9.9 shows as "9.9" and 10 shows as
            // "10.0".
            tvPrice.setText(data.getSpikePrice() + "");
            tvOldPrice.setText(data.getGoodsOrgPrice() + "");
            // The sold percentage is truncated toward zero: 37 sold of 120 gives 30.83, shown as
            // 30%. With goodsNumber 0, the double division gives NaN when nothing is sold, which
            // casts to 0, or Infinity otherwise, which casts to Integer.MAX_VALUE.
            int i = (int) (data.getSellNumber() / (double) data.getGoodsNumber() * (double) 100);
            progressBar.setProgress(i);
            tvQuota.setText("已售" + i + "%");
            // Codes outside "1" to "4" set no image, so a recycled card keeps the image of its
            // previous item.
            if (data.getSpikeGoodsStatus().equals("1")) {
                tvType.setImageResource(R.drawable.mall_btn_nostart1);
            } else if (data.getSpikeGoodsStatus().equals("2")) {
                tvType.setImageResource(R.drawable.mall_btn_over1);
            } else if (data.getSpikeGoodsStatus().equals("3")) {
                tvType.setImageResource(R.drawable.mall_btn_soldout);
            } else if (data.getSpikeGoodsStatus().equals("4")) {
                tvType.setImageResource(R.drawable.mall_btn_bobuy);
            }
        }

        @Override
        public void onClick(View v) {
            // Status "1" opens details with canbuy "2", while "4" goes through the address check
            // and opens details with canbuy "1"; other codes do nothing.
            switch (itemData.getSpikeGoodsStatus()) {
                case "1":
                    Intent intent = new Intent(mContext, NewMsGoodsDetailActivity.class);
                    intent.putExtra("spikeGoodsId", itemData.getSpikeGoodsId() + "");
                    intent.putExtra("periodId", itemData.getPeriodId());
                    intent.putExtra("canbuy", "2");
                    mContext.startActivity(intent);
                    break;
                case "2":
                    XToastUtil.showToast("秒杀活动已结束");
                    break;
                case "3":
                    XToastUtil.showToast("商品已被抢光");
                    break;
                case "4":
                    checkIsHaveDefaultAddress();
                    break;
            }
        }

        /**
         * Opens the detail screen with canbuy "1"; within this holder it is reached only after the
         * address check succeeds.
         */
        public void GoToDetail(){
            Intent intent = new Intent(mContext, NewMsGoodsDetailActivity.class);
            intent.putExtra("spikeGoodsId", itemData.getSpikeGoodsId() + "");
            intent.putExtra("periodId", itemData.getPeriodId());
            intent.putExtra("canbuy", "1");
            mContext.startActivity(intent);
        }

        public void checkIsHaveDefaultAddress() {
            // The loading dialog is passed as the last argument to the request, and mContext must
            // be an XBaseActivity for the cast.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                            .checkIsHaveDefaultAddress(),
                    new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity commonEntity) {
                            // A response that is not a success and raises no error does nothing,
                            // so the tap has no visible result.
                            if (commonEntity.isSuccess()){
                                GoToDetail();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only code 202 is handled. It shows a tips dialog saying there is no
                            // default shipping address and the item cannot be bought, with Cancel
                            // and Go to settings buttons; other errors show nothing from this
                            // handler.
                            if (((HttpException) e).getCode() == 202) {
                                TipsDialog tipsDialog = new TipsDialog(mContext);
                                tipsDialog.showListener("温馨提示", "您没有默认收货地址，无法购买，请先设置", "取消", "去设置", 2, new TipsDialog.TipsDialogListener() {
                                    @Override
                                    public void cancelClick() {
                                        tipsDialog.dismiss();
                                    }

                                    @Override
                                    public void sureClick() {
                                        // Closes the dialog, then opens address management so the
                                        // user can set a default address and tap again.
                                        tipsDialog.dismiss();
                                        Intent intent = new Intent(mContext, AddressAdminActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
        }
    }
}
