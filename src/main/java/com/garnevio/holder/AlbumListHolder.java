/*
 * Shows one album as a grid tile and opens its detail screen on click. initView sizes the cover
 * once from the screen width. onBindData fills the cover, lock text, name and count. The clicked
 * album reaches AlbumDetailActivity as a sticky EventBus event rather than an Intent extra.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.album.AlbumEntity;
import com.garnevio.ui.album.albumDetail.AlbumDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class AlbumListHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_album_list;
    }

    public class ViewHolder extends XViewHolder<AlbumEntity> {

        private ImageView mIvCover;//封面
        private TextView mTvId;//ID
        private TextView mTvOnLock;//未解锁
        private TextView mTvAddNum;//+1

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            mIvCover = (ImageView) findViewById(R.id.iv_cover);
            mTvId = (TextView) findViewById(R.id.tv_id);
            mTvOnLock = (TextView) findViewById(R.id.tv_onLock);
            mTvAddNum = (TextView) findViewById(R.id.tv_addNum);

            ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
            // The height is half the screen width less 20dp, divided by 1.3739837. On a 1080px
            // screen where 20dp is 60px, 540 - 60 = 480, and 480 / 1.3739837 ≈ 349px.
            layoutParams.height = (int) ((XScreenUtils.getScreenWidth(mContext) / 2 - XScreenUtils.dip2px(mContext, 20)) / 1.3739837f);
            mIvCover.setLayoutParams(layoutParams);
            // The same LayoutParams object is given to the +count label, so it gets the cover's
            // height.
            mTvAddNum.setLayoutParams(layoutParams);
        }

        @Override
        protected void onBindData(AlbumEntity data) {
            X.image().loadRoundImage(mContext, data.getImg(), mIvCover, R.color.color_hint, XScreenUtils.dip2px(mContext, 4));
            mTvOnLock.setText(mContext.getString(R.string.onLock, data.getUnNumber()));
            mTvId.setText(data.getName() + "");
            mTvAddNum.setText("+" + data.getNumber());
        }

        @Override
        public void onClick(View v) {

            mContext.startActivity(new Intent(mContext, AlbumDetailActivity.class));
            // Posted as sticky so the detail screen, which starts after this call returns, can
            // still receive the album when it subscribes.
            EventBus.getDefault().postSticky(itemData);
        }
    }
}
