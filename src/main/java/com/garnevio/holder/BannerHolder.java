/*
 * Places an image carousel in a recycler list. getSpan returns 2, so the row takes two span units
 * of the list's layout. onBindData gives the BannerView an adapter built from the entity's banner
 * list. Each image is loaded through X.image().loadCenterImage with a placeholder drawable. Titles
 * are left as they are, and taps on images do nothing.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.garnevio.R;
import com.garnevio.entity.BannerEntity;

public class BannerHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter myBaseRecyclerViewAdapter) {
        return new ViewHolder(view, myBaseRecyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_banner;
    }

    @Override
    public int getSpan() {
        return 2;
    }

    public class ViewHolder extends XViewHolder<BannerEntity> {
        private BannerView bannerView;
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            bannerView = (BannerView) findViewById(R.id.banner_view);
        }

        @Override
        protected void onBindData(BannerEntity entity) {
            // A null or empty list sets no new adapter, so a recycled row keeps the adapter set on
            // an earlier bind.
            if (entity.getList() != null && entity.getList().size() > 0) {
                bannerView.setAdapter(new BannerAdapter<BannerEntity.Banner>(entity.getList()) {
                    @Override
                    public void onItemClicked(int position, BannerEntity.Banner item) {
//                        图片点击事件
                    }

                    @Override
                    public void bindImage(ImageView imageView, BannerEntity.Banner item) {
                        // Each banner's img is loaded into the page's ImageView, with the
                        // placeholder resource passed as the default image.
                        X.image().loadCenterImage(mContext, item.getImg(), imageView, R.mipmap.bg_okyy);
                    }

                    @Override
                    public void bindTitle(TextView textView, BannerEntity.Banner item) {
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
        }
    }
}
