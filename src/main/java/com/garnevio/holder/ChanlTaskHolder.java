/*
 * Binds one channel entry in a recycler list, showing its name, a round avatar and a hidden id
 * line, and highlights it when its check flag is set. The bound MyChalEntity is kept in the
 * ViewHolder. On a click, the row's onClick stamps the current adapter position on it with setPos
 * and posts that same entity on the default EventBus.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.entity.MyChalEntity;
import com.garnevio.R;

import org.greenrobot.eventbus.EventBus;

public class ChanlTaskHolder extends IViewHolder implements View.OnClickListener {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter myBaseRecyclerViewAdapter) {
        return new ViewHolder(view, myBaseRecyclerViewAdapter);
    }


    private void initView(View view) {}

    @Override
    public int getLayout() {
        return R.layout.holder_chanl_task;
    }

    public class ViewHolder extends XViewHolder<MyChalEntity> {
        /**
         * Holds the item from the last bind, which onClick needs; a click before any bind would
         * find it null.
         */
        MyChalEntity chanleListEntity;
        protected ImageView imgHead;
        protected View rootView;
        protected TextView tvId, tv_name;
        protected LinearLayout llContain;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            imgHead = view.findViewById(R.id.img_head);
            tv_name = view.findViewById(R.id.tv_name);
            tvId = view.findViewById(R.id.tv_id);
            llContain = view.findViewById(R.id.ll_contain);
        }

        @Override
        protected void onBindData(MyChalEntity chanleListEntity) {
            this.chanleListEntity = chanleListEntity;
            tv_name.setText(chanleListEntity.getName());
            X.image().loadCircleImage(mContext, chanleListEntity.getImghead(), imgHead);
            // The id line is filled and coloured but then hidden, so its text and colour show
            // nothing while it is GONE.
            tvId.setText("频道id：" + chanleListEntity.getId());
            tvId.setVisibility(View.GONE);
            // Checked rows get the primary colour background with white id text. Both branches set
            // both colours, so recycling never mixes states.
            if (chanleListEntity.isCheck()){
                llContain.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                tvId.setTextColor(mContext.getResources().getColor(R.color.color_white));
            }else{
                llContain.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
                tvId.setTextColor(mContext.getResources().getColor(R.color.black));
            }

        }

        @Override
        public void onClick(View v) {
            // The position is stamped at click time, not at bind time, so it reflects the row's
            // current place in the adapter. Subscribers receive the entity object itself, with its
            // new pos.
            chanleListEntity.setPos(getAdapterPosition());
            EventBus.getDefault().post(chanleListEntity);
        }
    }

    @Override
    public void onClick(View v) {

    }


}
