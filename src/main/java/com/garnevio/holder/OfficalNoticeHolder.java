/*
 * Shows the title of an important official-channel notice and, when the row is tapped, opens a
 * dialog with the notice's full content. onBindData sets only the name. The content is read from
 * the bound item at click time, so itemData must already hold this row's entity when onClick runs.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.entity.NoticeBoardExplainEntity;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;

/**
 * ok 官方频道重要公告
 */

public class OfficalNoticeHolder extends IViewHolder<NoticeBoardExplainEntity> {

    @Override
    public int getLayout() {
        return R.layout.header_offical_notice_view;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    public class ViewHolder extends XViewHolder<NoticeBoardExplainEntity> {
        private TextView tv_name;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(NoticeBoardExplainEntity itemData) {
            tv_name.setText(itemData.getName());
        }

        @Override
        public void onClick(View v) {
            // The listener returns on SURE and ignores every other operation too, so none of the
            // dialog's choices triggers further work here. show is called on the returned dialog
            // right away.
            DialogUtils.Official_notice(mContext, itemData.getContent(), new DialogUtilsOld.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtilsOld.Operation operation) {
                    if (operation == DialogUtilsOld.Operation.SURE) {
                        return;
                    }
                }
            }).show();
        }
    }
}
