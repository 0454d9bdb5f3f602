/*
 * Binds one team money record into a recycled list row. The outer holder supplies the
 * holder_a_bonus layout and creates the inner ViewHolder. That ViewHolder looks up its four views
 * once in initView and fills them from a TeamMoneyEntity on each onBindData call. Glide loads the
 * avatar asynchronously, so the text fields are set before the image arrives.
 */
package com.garnevio.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.TeamMoneyEntity;
import com.garnevio.utils.GlideCircleWithBorder;

public class ABonusHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_a_bonus;
    }

    public class ViewHolder extends XViewHolder<TeamMoneyEntity> {

        private ImageView imgHead;
        private TextView tvName;
        private TextView tvTime;
        private TextView TvPrice;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            imgHead = (ImageView) findViewById(R.id.img_head);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvTime = (TextView) findViewById(R.id.tv_time);
            TvPrice = (TextView) findViewById(R.id.tv_price);
        }

        @Override
        protected void onBindData(TeamMoneyEntity data) {
            // Shows default_head while loading and on failure. DiskCacheStrategy.ALL keeps both
            // the source image and the circular, 2-wide white-bordered result on disk, so
            // rebinding the same URL skips the download and the transform.
            Glide.with(imgHead)
                    .load(data.getImg())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.default_head)
                            .error(R.mipmap.default_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transforms(new GlideCircleWithBorder(2, Color.WHITE )))
                    .into(imgHead);
            tvName.setText(data.getCreateUserName());
            tvTime.setText(data.getCreateTime());
            // The amount is shown with a leading plus sign, e.g. money 5 gives "+5".
            TvPrice.setText("+"+data.getMoney());
        }

        @Override
        public void onClick(View v) {

        }
    }
}
