/*
 * Binds a NobleEntity into a row inflated from holder_noble, showing its image as a circle, its
 * name and its description. The outer class gives the framework adapter the layout and builds the
 * inner ViewHolder, whose initView resolves the three views before onBindData fills them. It
 * differs from NobleBigHolder by the extra description line and by leaving getSpan unoverridden.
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
 * 贵族 小
 */

public class NobleHolder extends IViewHolder<NobleEntity> {

    @Override
    public int getLayout() {
        return R.layout.holder_noble;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }


    public class ViewHolder extends XViewHolder<NobleEntity>{

        private ImageView mIvImage;
        private TextView mTvName;
        private TextView mDescribe;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            mIvImage = (ImageView) findViewById(R.id.iv_image);
            mTvName = (TextView) findViewById(R.id.tv_name);
            mDescribe = (TextView) findViewById(R.id.describe);
        }

        /**
         * Each bind writes all three views, so a recycled row shows only the current item's image,
         * name and description.
         */
        @Override
        protected void onBindData(NobleEntity itemData) {
            X.image().loadCircleImage(mIvImage,itemData.getImage());
            mTvName.setText(itemData.getName());
            mDescribe.setText(itemData.getDescribe());
        }

        @Override
        public void onClick(View v) {

        }
    }
}
