/*
 * Binds TracesInfoEntity items into rows from header_traces_info, showing each entry's station
 * text and time. onBindData also hides the top or bottom view depending on whether the row is
 * first or last in the adapter, so the end rows look different from the middle ones.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.TracesInfoEntity;

public class TracesInfoHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.header_traces_info;
    }

    private class ViewHolder extends XViewHolder<TracesInfoEntity> {
        private TextView tvContent;
        private TextView tvTime;
        private View viewTop;
        private View viewBottom;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            viewTop = view.findViewById(R.id.view_top);
            viewBottom = view.findViewById(R.id.view_bottom);
        }

        @Override
        protected void onBindData(TracesInfoEntity data) {
            // The first-row test runs first, so with a single item (position 0 and also the last)
            // the top view is hidden and the bottom one stays visible. With five items, position 4
            // matches the second branch and hides the bottom view instead.
            if (position == 0) {
                // INVISIBLE keeps the view's layout space, so the row's content does not shift.
                viewTop.setVisibility(View.INVISIBLE);
                viewBottom.setVisibility(View.VISIBLE);
            } else if (position == (adapter.getItemCount() - 1)) {
                viewTop.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.INVISIBLE);
            } else {
                viewTop.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.VISIBLE);
            }

            tvContent.setText(data.getAcceptStation());
            tvTime.setText(data.getAcceptTime());
        }

        @Override
        public void onClick(View v) {

        }
    }
}
