/*
 * Draws the header row of the mic list: the number of queued entries, read from the adapter's data
 * section 1, and a label for the channel's speaking mode. It reads everything when bound and keeps
 * no state of its own.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.newlive.LiveManager;
import com.garnevio.ui.newlive.NewLiveActivity;
import com.garnevio.ui.newlive.data.LiveHolderEntity;

import java.util.List;

public class MICTopHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_mic_top;
    }


    public class ViewHolder extends XViewHolder<Object> {
        private TextView mTvMSequenceNum;
        private TextView tv_now_model;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            mTvMSequenceNum = (TextView) findViewById(R.id.tv_mSequenceNum);
            tv_now_model = (TextView) findViewById(R.id.tv_now_model);
        }

        @Override
        protected void onBindData(Object dataInfo) {
            // A missing section counts as 0. The count refreshes only when this header row is
            // rebound.
            List serialList = adapter.getData(1);
            int count = serialList == null ? 0 : serialList.size();
            mTvMSequenceNum.setText(count + "");
            LiveHolderEntity holderEntity = LiveManager.getInstance().getHolderEntity();
            // Model "1" is read from LiveManager's holder entity. The "2" branch reads
            // NewLiveActivity.liveInfoEntity instead but still needs the holder entity to be
            // non-null. Any other case leaves the label text as it was.
            if (holderEntity!=null&&holderEntity.getChannel_model().equals("1")) {
                tv_now_model.setText("自由模式");
            } else if (holderEntity!=null&&NewLiveActivity.liveInfoEntity.getChannel_model().equals("2")) {
                tv_now_model.setText("麦序模式:1号麦可以发言");
            }
        }

        @Override
        public void onClick(View view) {
        }
    }
}
