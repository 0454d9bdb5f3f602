/*
 * Shows one flash-sale product row in a recycler list. The outer class supplies the layout and
 * creates the inner holder, which finds its views once in initView and fills them from an
 * OkShopSeckillBean in onBindData. A tap reads the bound bean again through itemData and routes on
 * its status string, either to a toast or to GoToDetail, which opens the detail screen with the
 * item's spike goods id and period id. checkIsHaveDefaultAddress asks the server whether a default
 * address exists. On success it opens the detail screen, and on error code 202 it offers to open
 * the address manager.
 */
package com.garnevio.ui.okshop.home;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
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
import com.garnevio.ui.okshop.addressmanager.NewShopAddressManagerActivity;
import com.garnevio.ui.okshop.home.data.OkShopSeckillBean;
import com.garnevio.ui.okshop.msgoodsinfo.ShopMsGoodsDetailInfoActivity;
import com.garnevio.utils.RoundedCornersTransformation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OkShopHomeSeckillGoodsHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new Holder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_okshop_seckill_goods_layout;
    }

    /**
     * onClick and GoToDetail read the bean from the last bind through the inherited itemData.
     */
    private class Holder extends XViewHolder<OkShopSeckillBean>{
        private ImageView img;
        private TextView tvName;
        private TextView tvPrice,tvOldPrice;
        private ProgressBar progressBar;
        private TextView tvQuota;
        private ImageView tvType;
        private TextView tv_profit_tv;
        public Holder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            img= (ImageView) view.findViewById(R.id.img);
            tvName= (TextView) view.findViewById(R.id.tv_name);
            tvPrice= (TextView) view.findViewById(R.id.tv_price);
            tvOldPrice= (TextView) view.findViewById(R.id.tv_old_price);
            progressBar= (ProgressBar) view.findViewById(R.id.progressBar);
            tvQuota= (TextView) view.findViewById(R.id.tv_quota);
            tvType= (ImageView) view.findViewById(R.id.tv_type);
            tv_profit_tv=view.findViewById(R.id.tv_profit_tv);
        }


        @Override
        protected void onBindData(OkShopSeckillBean data) {
            // Both transforms use the same 4dp radius and zero margin, one for each top corner.
            // They run after CenterCrop, so the image is cropped to fill the view first and then
            // only its top edge is rounded.
            RoundedCornersTransformation cornersTransformation=new RoundedCornersTransformation(XScreenUtils.dip2px(mContext,4),0, RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation cornersTransformation1=new RoundedCornersTransformation(XScreenUtils.dip2px(mContext,4),0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
            MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(),cornersTransformation,cornersTransformation1);
            Glide.with(mContext).load(data.getGoodsLogo()).apply(RequestOptions.bitmapTransform(multiTransformation)).into(img);
            tvName.setText(data.getGoodsName());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString ss1 = new SpannableString("￥");
            builder.append(ss1);
            // Concatenating with an empty string turns the price into text whatever its type. Only
            // this number part gets the 1.5x span, so the currency sign before it keeps the base
            // size.
            SpannableString ss2 = new SpannableString(data.getSpikePrice()+"");
            int len2 = ss2.length();
            ss2.setSpan(new RelativeSizeSpan(1.5f), 0, len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss2);
            tvPrice.setText(builder);
            tvOldPrice.setText("原价￥"+data.getGoodsOrgPrice());
            // Sold percentage, capped at 100
            int total=data.getGoodsNumber();
            int curInt=data.getSellNumber();
            // The double cast keeps the fraction: 3 sold of 4 gives 75.0, then 75. The int cast
            // truncates, so 2 of 3 gives 66. With a goodsNumber of 0 the result is NaN when
            // nothing is sold, which casts to 0. Otherwise it is Infinity, which casts to
            // Integer.MAX_VALUE and is then clamped to 100.
            double i = (curInt/(double)total)*100;
            int progress= (int) i;
            if (progress>100){
                progress=100;
            }
            progressBar.setProgress(progress);
            tvQuota.setText("已售"+progress+"%");
            // A status outside 1 to 4 sets no image, so the badge keeps whatever this view showed
            // from its previous bind.
            if (data.getSpikeGoodsStatus().equals("1")){
                tvType.setImageResource(R.mipmap.shop_btn_button_nostart);
            }else if (data.getSpikeGoodsStatus().equals("2")){
                tvType.setImageResource(R.mipmap.shop_btn_over);
            }else if (data.getSpikeGoodsStatus().equals("3")){
                tvType.setImageResource(R.mipmap.shop_btn_empty);
            }else if (data.getSpikeGoodsStatus().equals("4")){
                tvType.setImageResource(R.mipmap.shop_btn_gobuy);
            }
            tv_profit_tv.setText("赚 ￥"+data.getCommissionPrice());
        }

        @Override
        public void onClick(View v) {
            // Status 2 only shows a toast. Statuses 1, 3 and 4 open the detail screen, and any
            // other value does nothing. A switch on a String needs a non-null value.
            switch (itemData.getSpikeGoodsStatus()){
                case "1":
                    GoToDetail();
                    break;
                case "2":
                    XToastUtil.showToast("秒杀活动已结束");
                    break;
                case "3":
                    GoToDetail();
                    break;
                case "4":
                    GoToDetail();
                    break;
            }
        }

        /**
         * spikeGoodsId is sent as a string built by concatenation, while periodId keeps its own
         * type, so the receiving screen must read each with the matching getter.
         */
        public void GoToDetail(){
            Intent intent=new Intent(mContext, ShopMsGoodsDetailInfoActivity.class);
            intent.putExtra("spikeGoodsId",itemData.getSpikeGoodsId()+"");
            intent.putExtra("periodId",itemData.getPeriodId());
            mContext.startActivity(intent);
        }
        public void checkIsHaveDefaultAddress(){
            // The hosting context is cast to XBaseActivity, so this holder must live in such an
            // activity. The last argument is a loading dialog made by CustomDialogUtil for this
            // call.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopHaveNormalAddress(), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity value) {
                    if (value.isSuccess()){
                        GoToDetail();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Only error code 202 leads to the dialog. Any other code ends here with no
                    // feedback.
                    HttpException he = (HttpException) e;
                    int code = he.getCode();
                    if (code==202){
                        TipsDialog tipsDialog=new TipsDialog(mContext);
                        // Both buttons dismiss the dialog. Nothing here repeats the request after
                        // the user goes to the address manager.
                        tipsDialog.showListener("温馨提示","您没有默认收货地址，无法购买，请先设置", "取消","去设置", 2, new TipsDialog.TipsDialogListener() {
                            @Override
                            public void cancelClick() {
                                tipsDialog.dismiss();
                            }

                            @Override
                            public void sureClick() {
                                tipsDialog.dismiss();
                                Intent intent=new Intent(mContext, NewShopAddressManagerActivity.class);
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
