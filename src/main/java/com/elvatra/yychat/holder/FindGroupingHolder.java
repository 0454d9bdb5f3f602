/*
 * Binds one selectable group entry: its name, plus a check image shown only when the entity is
 * marked selected. Taps are not handled here. The row position is sent to the
 * SelectiveGroupingActivity given at construction, which decides what a tap does.
 */
package com.elvatra.yychat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.FindGroupingEntity;
import com.elvatra.yychat.okui.selectiveGrouping.SelectiveGroupingActivity;

public class FindGroupingHolder extends IViewHolder {
    /**
     * Kept for the holder's lifetime so every row it creates can send taps to the same activity.
     */
    private final SelectiveGroupingActivity selectiveGroupingActivity;

    public FindGroupingHolder(SelectiveGroupingActivity selectiveGroupingActivity) {
        this.selectiveGroupingActivity=selectiveGroupingActivity;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_find_grouping;
    }

    public class ViewHolder extends XViewHolder<FindGroupingEntity> {

        private TextView tvName;
        private ImageView ImgSelect;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            tvName = itemView.findViewById(R.id.tv_name);
            ImgSelect = itemView.findViewById(R.id.img_select);
        }

        @Override
        protected void onBindData(FindGroupingEntity entity) {
            tvName.setText(entity.getName());
            if (entity.isIselect()) {
                ImgSelect.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the check's space, so names stay aligned
                // whether or not a row is selected.
                ImgSelect.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            // Sends only the row position; the activity must find the entity from that position
            // itself.
            selectiveGroupingActivity.onClick(position);
        }
    }
}
