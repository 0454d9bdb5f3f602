/*
 * Plays one short video per row and shows its poster, author avatar, name, caption and a like
 * count. A tap on the like icon toggles the like through a server call. onBindData keeps the bound
 * entity in a field and starts playback at once. like() sends the user id and video id, then uses
 * the reply message to flip the icon and count both on screen and on that entity. The outer
 * class's own onClick only reads the view id.
 */
package com.garnevio.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LookVideoHolder extends IViewHolder implements View.OnClickListener {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter xRecyclerViewAdapter) {
        return new ViewHolder(view, xRecyclerViewAdapter);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    protected View rootView;

    @Override
    public int getLayout() {
        return R.layout.holder_look_video;
    }

    /**
     * holder内部类
     */
    public class ViewHolder extends XViewHolder<ShortVideoEntity> {
        protected JzvdStd video;
        protected ImageView imgHead;
        protected ImageView imgSc;
        protected TextView tvContent;
        protected TextView tvName;
        protected TextView tvNum;
        ShortVideoEntity shortVideoEntity;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            video = view.findViewById(R.id.video);
            imgHead = view.findViewById(R.id.img_head);
            tvName = view.findViewById(R.id.tv_name);
            tvContent = view.findViewById(R.id.tv_content);
            imgSc = view.findViewById(R.id.img_sc);
            imgSc.setOnClickListener(LookVideoHolder.this);
            tvNum = view.findViewById(R.id.tv_num);
            // setOnClickListener keeps only the last listener, so this replaces the outer-class
            // listener set just above, and taps on imgSc run like().
            imgSc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    like();
                }
            });
            // Both calls go through the class, so they set player options shared by every JzvdStd,
            // not just this row. They run again each time a holder's views are initialised.
            Jzvd.setVideoImageDisplayType(1);
            JzvdStd.TOOL_BAR_EXIST = false;
        }

        private void like() {
            Api api = BaseApi.createApi(Api.class);
            // The entity is captured when the icon is tapped, so the reply updates the item that
            // was tapped even if onBindData has stored another by then.
            final ShortVideoEntity entity = shortVideoEntity;
            Observable<CommonEntity<String>> observable = api.addNumber(UserInfoUtil.getUserInfo().getUid(), shortVideoEntity.getId() + "");
            // mContext must be an XBaseActivity or this cast throws ClassCastException. onError is
            // empty, so a failed request leaves the icon and count as they were.
            BaseApi.request((XBaseActivity) LookVideoHolder.this.mContext, observable, new Observer<CommonEntity<String>>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> stringCommonEntity) {
                    XToastUtil.showToast(stringCommonEntity.getMsg());
                    // Only the exact reply 点赞成功 counts as liked. Any other message takes the
                    // unlike path, which swaps back the icon and lowers both counts by one; the
                    // server text is shown as a toast in either case.
                    if (TextUtils.equals("点赞成功", stringCommonEntity.getMsg())) {//已收藏
                        imgSc.setImageResource(R.mipmap.ic_shoucang_xz);
                        // tvNum must hold an integer or parseInt throws. The tapped entity's num
                        // and isDz change with the views, so a rebind shows the same.
                        tvNum.setText((Integer.parseInt(tvNum.getText().toString()) + 1) + "");
                        entity.setNum(entity.getNum() + 1);
                        entity.setIsDz(1);
                    } else {//收藏
                        imgSc.setImageResource(R.mipmap.ic_shoucang);
                        tvNum.setText((Integer.parseInt(tvNum.getText().toString()) - 1) + "");
                        entity.setNum(entity.getNum() - 1);
                        entity.setIsDz(0);

                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        @Override
        protected void onBindData(ShortVideoEntity shortVideoEntity) {
            // Stored so like() can read it when the icon is tapped later.
            this.shortVideoEntity = shortVideoEntity;
            // The title is empty. startVideo follows right after the poster load, so each bound
            // row begins playing as soon as it is bound.
            video.setUp(shortVideoEntity.getVideoPath(), "", 0);
            X.image().loadCenterImage(LookVideoHolder.this.mContext, shortVideoEntity.getPhoto(), video.posterImageView);

            video.startVideo();
            X.image().loadCircleImage(LookVideoHolder.this.mContext, shortVideoEntity.getImgPath(), imgHead);
            tvContent.setText(shortVideoEntity.getContent());
            tvName.setText(shortVideoEntity.getName());
            tvNum.setText(shortVideoEntity.getNum() + "");
            // An isDz of 0 shows the unliked icon, and any other value shows the liked one. The
            // count text is set from num first, so like() can parse it as an integer.
            if (shortVideoEntity.getIsDz() == 0) {//收藏
                imgSc.setImageResource(R.mipmap.ic_shoucang);
            } else {//已收藏
                imgSc.setImageResource(R.mipmap.ic_shoucang_xz);
            }
        }

        /**
         * Row taps do nothing; only imgSc has a working listener.
         */
        @Override
        public void onClick(View view) {
        }
    }
}
