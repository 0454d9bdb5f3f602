/*
 * Shows one short-video card with a cover, a circular avatar and a like count, and handles two
 * taps. Tapping the like label sends a like request for the bound video, and tapping the card
 * opens the video viewer at its adapter position. The bound entity is kept in shortVideoEntity so
 * the like request knows which video it targets.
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
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ShortVideoEntity;
import com.garnevio.ui.live.lookvideo.LookVideoActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * @类描述: 视频列表Holder
 */
public class ShortVideoHolder extends IViewHolder{

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    public class ViewHolder extends XViewHolder<ShortVideoEntity> {

        private ImageView mIvImage,mIvHead;
        private TextView mTvLike;

        /**
         * Set on every bind; like() reads it at tap time, so a like targets the item currently
         * shown in this holder.
         */
        ShortVideoEntity shortVideoEntity;
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            mIvImage = findViewById(R.id.iv_image);
            mIvHead = findViewById(R.id.iv_head);
            mTvLike = findViewById(R.id.tv_like);
            mTvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        like();
                }
            });
        }

        private void like() {
            // Sends the user's uid and the video id. On a response the server message is shown as
            // a toast and the same entity is posted on the default EventBus, which leaves any
            // refresh of the count to subscribers, since this holder does not change the number it
            // shows. Errors are ignored.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).addNumber(UserInfoUtil.getUserInfo().getUid(),shortVideoEntity.getId()+""), new Observer<CommonEntity<String>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<String> commonEntity) {
                    XToastUtil.showToast( commonEntity.getMsg());
                    EventBus.getDefault().post(shortVideoEntity);
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onComplete() {
                }
            });
        }

        @Override
        protected void onBindData(ShortVideoEntity entity) {
            this.shortVideoEntity = entity;
            X.image().loadFitImage(mIvImage,entity.getVideoPath());
            X.image().loadCircleImage(mIvHead,entity.getImgPath(),R.mipmap.default_head);
            // Counts of 10000 and above are shown in units of 万 with two decimals in the default
            // locale, so 12345 becomes "1.23万"; smaller counts such as 9999 are shown as they are.
            if (entity.getNum() >= 10000){
                mTvLike.setText(String.format("%.2f",(((float) entity.getNum())/10000)) + "万");
            }else {
                mTvLike.setText(entity.getNum()+"");
            }
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, LookVideoActivity.class);
            // The viewer receives only the list position, as a string, not the video id.
            intent.putExtra("position", getAdapterPosition() + "");
            mContext.startActivity(intent);
        }

    }

    /**
      * 设置布局id
      */
    @Override
    public int getLayout() {
        return R.layout.holder_short_video;
    }

}
