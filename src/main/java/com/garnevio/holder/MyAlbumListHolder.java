/*
 * Shows one album as a card with a rounded cover, the album name and an unlock count, and opens
 * the album's detail screen on tap. initView finds the views and sizes the cover once per holder,
 * while onBindData only fills in content. The tapped AlbumEntity reaches AlbumDetailActivity as a
 * sticky EventBus event rather than through the Intent.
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

public class MyAlbumListHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_my_album_list;
    }

    public class ViewHolder extends XViewHolder<AlbumEntity> {
        private ImageView mIvCover;
        private ImageView img_head;
        private TextView mTvAddNum;
        private TextView mTvId;
        private TextView mTvOnLock;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            mIvCover = (ImageView) findViewById(R.id.iv_cover);
            mTvId = (TextView) findViewById(R.id.tv_id);
            mTvOnLock = (TextView) findViewById(R.id.tv_onLock);
            mTvAddNum = (TextView) findViewById(R.id.tv_addNum);
            img_head=(ImageView) findViewById(R.id.img_head);
            // cover height: half the screen width minus margin, at a fixed aspect ratio
            ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
            // Example: an integer screen width of 1080 px and a 20 dp margin worth 60 px give (540
            // - 60) / 1.3739837 ≈ 349 px. The same params object is then given to mTvAddNum, so
            // that label takes the cover's size too.
            layoutParams.height = (int) ((XScreenUtils.getScreenWidth(MyAlbumListHolder.this.mContext)/2- XScreenUtils.dip2px(MyAlbumListHolder.this.mContext,20))/1.3739837f);
            mIvCover.setLayoutParams(layoutParams);
            mTvAddNum.setLayoutParams(layoutParams);

        }

        @Override
        protected void onBindData(AlbumEntity data) {
            X.image().loadRoundImage(MyAlbumListHolder.this.mContext,data.getImg(), mIvCover, R.color.color_hint, XScreenUtils.dip2px(MyAlbumListHolder.this.mContext,4));
            X.image().loadCircleImage(MyAlbumListHolder.this.mContext,data.getImghead(),img_head);
            img_head.setVisibility(View.GONE);
            // With getGetNumber() returning 12, the texts read "解锁:12人" and "+12".
            mTvOnLock.setText("解锁:"+data.getGetNumber()+"人");
            mTvId.setText(data.getName());
            mTvAddNum.setText("+"+data.getGetNumber());
            mTvAddNum.setVisibility(View.GONE);

        }

        @Override
        public void onClick(View view) {
            // The event is posted sticky before the activity starts, so EventBus keeps holding it.
            // The new screen then receives this item when it registers, even though it subscribes
            // after the post.
            EventBus.getDefault().postSticky(itemData);
            MyAlbumListHolder.this.mContext.startActivity(new Intent(MyAlbumListHolder.this.mContext, AlbumDetailActivity.class));
        }

    }

}
