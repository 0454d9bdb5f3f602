/*
 * Fills the three-place podium header of the contribution board from ContribTopEntity's
 * billBoardTop list. List index 0 goes to place 1, index 1 to place 2 and index 2 to place 3. A
 * place with no entry gets a placeholder from setLeave instead, and entries past index 2 are not
 * shown here.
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
import com.garnevio.entity.ContribTopEntity;
import com.garnevio.entity.channel.BillBoardEntity;

import java.util.List;

public class ContribTopHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_contrib_top;
    }

    /**
     * The field suffixes 1, 2 and 3 match the podium place, not the order in which the views are
     * declared.
     */
    public class ViewHolder extends XViewHolder<ContribTopEntity> {

        private ImageView imgHead2;
        private TextView tvName2;
        private TextView tvGongx2;
        private ImageView imgHead3;
        private TextView tvName3;
        private TextView tvGongx3;
        private ImageView imgHead1;
        private TextView tvName1;
        private TextView tvGongx1;
        private TextView tvPlace2;
        private TextView tvPlace3;
        private TextView tvPlace1;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            imgHead2 = (ImageView) findViewById(R.id.img_head2);
            tvName2 = (TextView) findViewById(R.id.tv_name2);
            tvGongx2 = (TextView) findViewById(R.id.tv_gongx2);
            imgHead3 = (ImageView) findViewById(R.id.img_head3);
            tvName3 = (TextView) findViewById(R.id.tv_name3);
            tvGongx3 = (TextView) findViewById(R.id.tv_gongx3);
            imgHead1 = (ImageView) findViewById(R.id.img_head1);
            tvName1 = (TextView) findViewById(R.id.tv_name1);
            tvGongx1 = (TextView) findViewById(R.id.tv_gongx1);
            tvPlace2 = (TextView) findViewById(R.id.tv_place2);
            tvPlace3 = (TextView) findViewById(R.id.tv_place3);
            tvPlace1 = (TextView) findViewById(R.id.tv_place1);
        }

        @Override
        protected void onBindData(final ContribTopEntity entity) {
            // If the list is null, nothing is bound, so the views keep whatever they last showed.
            if (entity.getBillBoardTop() != null) {
                List<BillBoardEntity> list = entity.getBillBoardTop();
                // Each place is checked on its own. A list of size 2, for example, fills places 1
                // and 2 and puts the placeholder in place 3, and an empty list puts placeholders
                // in all three.
                if (list.size() >= 1) {
                    setData(imgHead1, tvName1, tvGongx1, list.get(0));
                } else {
                    setLeave(imgHead1, tvName1, tvGongx1);
                }
                if (list.size() >= 2) {
                    setData(imgHead2, tvName2, tvGongx2, list.get(1));
                } else {
                    setLeave(imgHead2, tvName2, tvGongx2);
                }
                if (list.size() >= 3) {
                    setData(imgHead3, tvName3, tvGongx3, list.get(2));
                } else {
                    setLeave(imgHead3, tvName3, tvGongx3);
                }
            }
        }

        /**
         * The parameter names echo place 1, but the method fills whichever place's views are
         * passed in.
         */
        private void setData(ImageView imgHead1, TextView tvName1, TextView tvGongxian, BillBoardEntity entity) {
            X.image().loadCircleImage(imgHead1, entity.getImg(), R.mipmap.default_head);
            tvName1.setText(entity.getName());
            tvGongxian.setText("贡献" + entity.getContribution());
        }

        /**
         * The placeholder passes an empty image URL with default_head as the fallback, the name
         * "虚位以待" (seat awaiting) and a contribution of "贡献0".
         */
        private void setLeave(ImageView imgHead1, TextView tvName1, TextView tvGongxian) {
            X.image().loadCircleImage(imgHead1, "", R.mipmap.default_head);
            tvName1.setText("虚位以待");
            tvGongxian.setText("贡献0");
        }

        @Override
        public void onClick(View v) {

        }
    }
}
