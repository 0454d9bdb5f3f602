/*
 * Renders rows of a time-ban setting list, each with a title and a selection marker. The bound
 * item is never read: every row gets the same constant title, and the marker depends only on the
 * row's adapter position. Taps do nothing.
 */
package com.elvatra.yychat.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;

public class TimeBanSettingHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View root, XRecyclerViewAdapter recyclerViewAdapter) {
        return new ViewHolder(root, recyclerViewAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.chat_item_time_ban;
    }

    public class ViewHolder extends XViewHolder {
        private TextView mTvTitle;
        private View mIvSelected;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            mTvTitle = (TextView) findViewById(R.id.tv_title);
            mIvSelected = findViewById(R.id.iv_selected);
        }

        @Override
        protected void onBindData(Object bean) {
            mTvTitle.setText("时间便具体");
            // Even adapter positions show the marker and odd ones hide it. For example, rows 0 and
            // 2 show it while rows 1 and 3 do not, and GONE also removes the marker's space.
            if (getAdapterPosition() % 2 == 0) {
                mIvSelected.setVisibility(View.VISIBLE);
            } else {
                mIvSelected.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

}
