/*
 * Renders an app version update note from the official channel. It shows a platform label picked
 * from the item's id, then the version number, update content and update time, each after a fixed
 * Chinese prefix.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.entity.ImProblemVersionEntity;
import com.garnevio.R;

/**
 * ok 官方频道app版本更新说明
 */

public class OfficalNoticeVersionHolder extends IViewHolder<ImProblemVersionEntity> {

    @Override
    public int getLayout() {
        return R.layout.header_offical_notice_version_view;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    public class ViewHolder extends XViewHolder<ImProblemVersionEntity> {
        private TextView tv_type;
        private TextView tv_version;
        private TextView tv_content;
        private TextView tv_time;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_version = (TextView) view.findViewById(R.id.tv_version);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }

        @Override
        protected void onBindData(ImProblemVersionEntity itemData) {
            // Ids 1, 2 and 3 select the Android, iOS and PC labels. Any other id leaves tv_type
            // untouched, so a recycled row keeps the label it showed before; for example id 2 sets
            // the iOS label while id 4 changes nothing.
            if (itemData.getId() == 1) {
                tv_type.setText("android 平台");
            } else if (itemData.getId() == 2) {
                tv_type.setText("ios 平台");
            } else if (itemData.getId() == 3) {
                tv_type.setText("pc 平台");
            }
            // The values are appended by string concatenation, so a null field shows as the text
            // "null" after its prefix.
            tv_version.setText("版本号：" + itemData.getVersionNo());
            tv_content.setText("更新内容：" + itemData.getVersionInfo());
            tv_time.setText("更新时间：" + itemData.getUpdateTime());
        }

        /**
         * Row taps are ignored.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
