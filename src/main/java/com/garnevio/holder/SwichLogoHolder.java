/*
 * Binds a JobEntity's content text into the single TextView of the holder_job layout. The outer
 * class builds the inner ViewHolder, which finds tv_content once and sets its text on each bind.
 * Taps do nothing.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.JobEntity;

public class SwichLogoHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    private void initView(View view) {
    }

    @Override
    public int getLayout() {
        return R.layout.holder_job;
    }

    public class ViewHolder extends XViewHolder<JobEntity> {

        protected TextView tvContent;
        protected View rootView;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }

        @Override
        protected void onBindData(JobEntity entity) {
            // Each bind overwrites the text, so a recycled row never keeps an older entity's
            // content.
            tvContent.setText(entity.getContent());
        }

        @Override
        public void onClick(View view) {
        }
    }
}
