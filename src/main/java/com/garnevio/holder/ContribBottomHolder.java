/*
 * Binds one contribution leaderboard row below the podium, showing the rank, the round avatar, the
 * name and the contribution prefixed with "贡献" (contribution).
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
import com.garnevio.entity.channel.BillBoardEntity;

public class ContribBottomHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_contrib_bottom;
    }

    public class ViewHolder extends XViewHolder<BillBoardEntity> {
        private TextView tvNum;
        private ImageView imgHead;
        private TextView tvName;
        private TextView tvContribution;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            tvNum = (TextView) findViewById(R.id.tv_num);
            imgHead = (ImageView) findViewById(R.id.img_head);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvContribution = (TextView) findViewById(R.id.tv_contribution);
        }

        @Override
        protected void onBindData(final BillBoardEntity entity) {
            // Ranks here start at 4, so data position 0 shows "4" and position 5 shows "9". Ranks
            // 1 to 3 are left to the three podium slots filled by ContribTopHolder.
            tvNum.setText("" + (getDataPosition() + 4));
            X.image().loadCircleImage(imgHead, entity.getImg());
            tvName.setText(entity.getName());
            tvContribution.setText("贡献" + entity.getContribution());
        }

        @Override
        public void onClick(View v) {

        }
    }
}
