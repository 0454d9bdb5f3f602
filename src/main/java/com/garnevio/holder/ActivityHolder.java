/*
 * Renders one activity post in a list row and lets the user like it. initView looks up the views
 * once and wires the like icon to like(). onBindData runs on every bind and stores the item in
 * activityEntity, so like() acts on the row currently shown. It also picks one of three media
 * areas: an image grid, a video cover or a gift image. A successful like posts the same
 * ActivityEntity on the default EventBus, leaving any refresh to its subscribers.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.adapter.ActivityImageAdapter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ActivityEntity;
import com.garnevio.entity.ClassifiyEntity;
import com.garnevio.ui.my.videoplay.VideoPlayActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityHolder extends IViewHolder implements View.OnClickListener {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_activity_list;
    }

    @Override
    public void onClick(View view) {

    }

    public class ViewHolder extends XViewHolder<ActivityEntity> {

        /**
         * Item last passed to onBindData. like() reads it at click time, so it must be bound
         * before the like icon is tapped.
         */
        ActivityEntity activityEntity;
        protected View rootView;
        protected FrameLayout img_cover;
        protected ImageView img_lw;
        protected ImageView img1;
        protected ImageView img_sc;
        protected TextView tv_num;
        protected TextView tv_content;
        protected ImageView imgHead;
         protected TextView tvTime;
        ActivityImageAdapter activityImageAdapter;
        protected GridViewForScrollView gridview;
        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            img_cover = (FrameLayout) view.findViewById(R.id.img_cover);
            img_lw = (ImageView) view.findViewById(R.id.img_lw);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            img_sc = (ImageView) view.findViewById(R.id.img_sc);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            img1 = (ImageView) view.findViewById(R.id.img1);
            imgHead.setOnClickListener(ActivityHolder.this);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvTime.setOnClickListener(ActivityHolder.this);
            gridview = (GridViewForScrollView) view.findViewById(R.id.gridview);
            img_sc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    like();
                }
            });
        }

        /**
         * Sends the current user's uid and the bound item's id, as text, to addNumber. On a
         * response it toasts the server message and posts activityEntity on the default EventBus.
         */
        private void like() {
            BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).addNumber(UserInfoUtil.getUserInfo().getUid(),activityEntity.getId()+""), new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<String> stringCommonEntity) {
                    XToastUtil.showToast(stringCommonEntity.getMsg());
                    EventBus.getDefault().post(activityEntity);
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
        protected void onBindData(final ActivityEntity itemData) {
            activityEntity = itemData;
            X.image().loadCircleImage(mContext,itemData.getImghead(),imgHead);
            tvTime.setText(itemData.getCreateTime());
            tv_content.setText(itemData.getContent());
            // Concatenating with an empty string turns the count into a String, so setText
            // receives text whatever the count's type.
            tv_num.setText(itemData.getNumber()+"");
            // A good value of "0" selects the ic_shouc icon; any other value selects
            // ic_shoucang_xz.
            if(itemData.getGood().equals("0")){
                img_sc.setBackgroundResource(R.mipmap.ic_shouc);
            }else {
                img_sc.setBackgroundResource(R.mipmap.ic_shoucang_xz);
            }
            List<ClassifiyEntity.Data> list = new ArrayList<ClassifiyEntity.Data>();
            // A non-empty path means an image post and hides the video cover. Each comma-separated
            // path becomes one grid cell, e.g. "a.jpg,b.jpg" gives two ClassifiyEntity.Data items.
            if(!TextUtils.isEmpty(itemData.getPath())){

                img_cover.setVisibility(View.GONE);
                String[] ss = itemData.getPath().split(",");
                if(ss.length > 0){
                    gridview.setVisibility(View.VISIBLE);
                 for(int i=0;i<ss.length;i++){
                    ClassifiyEntity.Data data = new ClassifiyEntity.Data();
                    data.setImgPath(ss[i]);
                    list.add(data);
                }
                // A new adapter is built on every bind because the row is recycled and must show
                // only this item's images.
                activityImageAdapter = new ActivityImageAdapter(mContext,list);
                gridview.setAdapter(activityImageAdapter);
            }else {
                    gridview.setVisibility(View.GONE);
                }
            }else{
                // With no image paths the row shows the video cover, using the photo as its
                // thumbnail.
                gridview.setVisibility(View.GONE);
                img_cover.setVisibility(View.VISIBLE);
                X.image().loadCenterImage(mContext,itemData.getPhoto(),img1);
                // The listener is replaced on each bind and captures itemData. A tap therefore
                // plays the video of the item bound at that moment, passed as the path extra.
                img_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, VideoPlayActivity.class);
                        intent.putExtra("path",itemData.getVideoPath());
                        mContext.startActivity(intent);
                    }
                });

            }
            // Runs after the branch above and overrides it. When both the image paths and the
            // video path are empty, the grid and cover are hidden and only the gift image is
            // shown. Otherwise the gift view is hidden so a recycled row does not keep it.
            if(TextUtils.isEmpty(itemData.getPath())&&TextUtils.isEmpty(itemData.getVideoPath())){
                gridview.setVisibility(View.GONE);
                img_cover.setVisibility(View.GONE);
                img_lw.setVisibility(View.VISIBLE);
                X.image().loadCenterImage(mContext,itemData.getGiftImg(),img_lw);
            }else{
                img_lw.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {

        }
    }
  }
