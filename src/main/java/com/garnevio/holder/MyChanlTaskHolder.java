/*
 * Supplies a list row for a channel entry. The outer holder gives the row layout and builds the
 * inner ViewHolder. That ViewHolder labels the channel by its type, loads a round avatar and shows
 * the channel number. A click on the row writes the row's adapter position onto the bound entity
 * and posts that entity on the default EventBus. The row itself does no navigation; whatever
 * subscribes for that entity type handles it.
 */
package com.garnevio.holder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.elvatra.yychat.entity.MyChalEntity;

import org.greenrobot.eventbus.EventBus;

public class MyChanlTaskHolder extends IViewHolder implements View.OnClickListener {


    @Override
    protected XViewHolder create(View rootView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    public class ViewHolder extends XViewHolder<MyChalEntity> {
        /**
         * Kept from the last bind so onClick posts the entity currently shown; every rebind of
         * this recycled holder replaces it.
         */
        MyChalEntity chanleListEntity;
        protected View rootView;
        protected ImageView imgHead;
        protected TextView tvId, tvName;
        protected LinearLayout llContain;

        public ViewHolder(View rootView, XRecyclerViewAdapter adapter) {
            super(rootView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgHead = rootView.findViewById(R.id.img_head);
            tvId = rootView.findViewById(R.id.tv_id);
            tvName = rootView.findViewById(R.id.tv_name);
            llContain = rootView.findViewById(R.id.ll_contain);
        }

        @Override
        protected void onBindData(MyChalEntity entity) {
            this.chanleListEntity = entity;
            // Type must be non-null because equals is called on it. Codes 1 to 4 pick the game,
            // entertainment, task and training labels, and any other code, such as "5", falls to
            // the other-channel label. For example, type "2" with name "abc" shows 【娱乐频道】abc.
            if (entity.getType().equals("1")) {
                tvName.setText("【游戏频道】" + entity.getName());
            } else if (entity.getType().equals("2")) {
                tvName.setText("【娱乐频道】" + entity.getName());
            } else if (entity.getType().equals("3")) {
                tvName.setText("【任务频道】" + entity.getName());
            }else if (entity.getType().equals("4")) {
                tvName.setText("【培训频道】" + entity.getName());
            } else {
                tvName.setText("【其他频道】" + entity.getName());
            }
            String imgurl;
            // The dedicated head image wins when it is non-empty; a null or empty one falls back
            // to the general image.
            if (TextUtils.isEmpty(chanleListEntity.getImghead())) {
                imgurl = entity.getImg();
            } else {
                imgurl = entity.getImghead();
            }
            X.image().loadCircleImage(mContext, imgurl, imgHead);
            tvId.setText("频道id：" + entity.getNumber());
        }

        @Override
        public void onClick(View v) {
            Log.i("执行跳转", "触发");
            // The position is written onto the entity before posting so the receiver knows which
            // row sent it. It is RecyclerView.NO_POSITION when the holder is not bound to a row.
            chanleListEntity.setPos(getAdapterPosition());
            EventBus.getDefault().post(chanleListEntity);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.holder_chanl_task;
    }

    private void initView(View rootView) {

    }

    @Override
    public void onClick(View v) {

    }
}
