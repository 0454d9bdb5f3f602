/*
 * Binds a NobleEntity into a row inflated from holder_noblebig, showing its image cropped to a
 * circle and its name. The outer class gives the framework adapter the layout, the span and a
 * factory for the inner ViewHolder. That ViewHolder looks up its two views once in initView, then
 * fills them in onBindData for each item.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.channel.NobleEntity;

/**
 * 贵族 大
 */

public class NobleBigHolder extends IViewHolder<NobleEntity> {

    @Override
    public int getLayout() {
        return R.layout.holder_noblebig;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    /**
     * Returns 3 as this holder's span, while NobleHolder does not override getSpan.
     */
    @Override
    public int getSpan() {
        return 3;
    }

    public class ViewHolder extends XViewHolder<NobleEntity>{

        private ImageView mIvImage;
        private TextView mTvName;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            mIvImage = (ImageView) findViewById(R.id.iv_image);
            mTvName = (TextView) findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(NobleEntity itemData) {
            X.image().loadCircleImage(mIvImage,itemData.getImage());
            mTvName.setText(itemData.getName());
        }

        /**
         * Taps on the row do nothing here.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
