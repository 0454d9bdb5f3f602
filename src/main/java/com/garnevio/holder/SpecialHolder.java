/*
 * Renders one album post as a list card: circular avatar, creation time, text, an unlock count, a
 * like count and an optional image grid built from a comma-separated image string. The outer
 * IViewHolder supplies the layout and builds the inner ViewHolder. The inner ViewHolder looks up
 * its views once in initView and refills them on every onBindData. Tapping the card opens
 * AlbumDetailActivity and posts the bound item as a sticky EventBus event, while taps on the
 * avatar and the time go to the outer class's listener instead.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.adapter.ActivityImageAdapter;
import com.garnevio.entity.ClassifiyEntity;
import com.garnevio.entity.album.AlbumEntity;
import com.garnevio.ui.album.albumDetail.AlbumDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialHolder extends IViewHolder implements View.OnClickListener {


    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_special_list;
    }

    @Override
    public void onClick(View view) {


    }

    public class ViewHolder extends XViewHolder<AlbumEntity> {
        protected TextView tvTime;
        protected View rootView;
        protected ImageView imgHead;
        protected GridViewForScrollView gridview;
        protected TextView tv_num;
        protected TextView tv_like;
        protected ImageView img_sc;
        protected TextView tv_content;
        ActivityImageAdapter activityImageAdapter;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);

        }

        @Override
        protected void initView(View view) {
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_like = (TextView) view.findViewById(R.id.tv_like);
            img_sc = (ImageView) view.findViewById(R.id.img_sc);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            // Both the avatar and the time view use the outer SpecialHolder as their listener, so
            // their taps never reach this ViewHolder's own onClick.
            imgHead.setOnClickListener(SpecialHolder.this);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvTime.setOnClickListener(SpecialHolder.this);
            gridview = (GridViewForScrollView) view.findViewById(R.id.gridview);
        }

        @Override
        protected void onBindData(AlbumEntity entity) {
            X.image().loadCircleImage(mContext, entity.getImghead(), imgHead);
            tvTime.setText(entity.getCreateTime());
            tv_content.setText(entity.getContent());
            // Appends the unlock suffix to the count, so a count of 12 is shown as "12人解锁".
            tv_num.setText(entity.getUnNumber() + "人解锁");
            tv_like.setText(entity.getGetnumber());
            // A fresh list is built on every bind, so images from a recycled row are not carried
            // over into this one.
            List<ClassifiyEntity.Data> listImage = new ArrayList<>();
            if (!TextUtils.isEmpty(entity.getImg())) {
                String[] split = entity.getImg().split(",");
                // The length check matters because String.split drops trailing empty strings:
                // "a.jpg,b.jpg" gives two entries, but ",," gives an empty array and the grid is
                // hidden.
                if (split.length > 0) {
                    gridview.setVisibility(View.VISIBLE);
                    for (int i = 0; i < split.length; i++) {
                        ClassifiyEntity.Data data = new ClassifiyEntity.Data();
                        data.setImgPath(split[i]);
                        listImage.add(data);
                    }
                    // A new ActivityImageAdapter is created for each bind instead of updating the
                    // previous one, so the grid always holds exactly this entity's images.
                    activityImageAdapter = new ActivityImageAdapter(mContext, listImage);
                    gridview.setAdapter(activityImageAdapter);
                } else {
                    gridview.setVisibility(View.GONE);
                }
            } else {
                gridview.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            mContext.startActivity(new Intent(mContext, AlbumDetailActivity.class));
            // The activity is started before the sticky post. postSticky keeps the item on the
            // bus, so a subscriber that registers once the detail screen is up still receives it.
            EventBus.getDefault().postSticky(itemData);
        }

    }
}
