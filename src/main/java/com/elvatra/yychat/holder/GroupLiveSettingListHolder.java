/*
 * Binds selectable live-setting rows. Each row shows a checkbox that mirrors the item's selection
 * flag and an icon plus label chosen by the item's numeric type. Taps are not handled here; they
 * are forwarded, with the row position, to a listener that the owner registers through
 * itemOnClick.
 */
package com.elvatra.yychat.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.yychat.R;
import com.elvatra.yychat.entity.GroupLiveSetting;

public class GroupLiveSettingListHolder extends IViewHolder {
    /**
     * Must be set through itemOnClick before any row is tapped, because ViewHolder.onClick calls
     * it without a null check.
     */
    private onClick onClick;

    public void itemOnClick(onClick onClick){
        this.onClick = onClick;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_group_live_setting;
    }

    public class ViewHolder extends XViewHolder<GroupLiveSetting> {

        private CheckBox cbSelection;
        private ImageView imgType;
        private TextView tvName;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            cbSelection = (CheckBox) view.findViewById(R.id.cb_Selection);
            imgType = (ImageView) view.findViewById(R.id.img_type);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(GroupLiveSetting itemData) {
            // Only the stored flag is shown; nothing here writes a checkbox change back to the
            // item, so the owner's listener has to update the selection and rebind.
            cbSelection.setChecked(itemData.isSelection());
            // Types 3 to 9 and 11 each map to one icon and a matching label. Any other value, such
            // as 10, sets nothing, so a recycled row keeps the icon and label of the item it
            // showed before.
            if (itemData.getType() == 3) {
                imgType.setImageResource(R.mipmap.vp);
                tvName.setText("VP");
            } else if (itemData.getType() == 4) {
                imgType.setImageResource(R.mipmap.ma);
                tvName.setText("MA");
            } else if (itemData.getType() == 5) {
                imgType.setImageResource(R.mipmap.ca1);
                tvName.setText("CA1");
            } else if (itemData.getType() == 6) {
                imgType.setImageResource(R.mipmap.ca2);
                tvName.setText("CA2");
            } else if (itemData.getType() == 7) {
                imgType.setImageResource(R.mipmap.r);
                tvName.setText("R");
            } else if (itemData.getType() == 8) {
                imgType.setImageResource(R.mipmap.vip);
                tvName.setText("VIP");
            } else if (itemData.getType() == 9) {
                imgType.setImageResource(R.mipmap.g);
                tvName.setText("G");
            } else if (itemData.getType() == 11) {
                //AN
                imgType.setImageResource(R.mipmap.an);
                tvName.setText("AN");
            }
        }

        @Override
        public void onClick(View view) {
            // position is the inherited field, passed on unchanged so the listener can find the
            // item in its own list.
            onClick.onClick(view,position);
        }
    }

    public interface onClick{
        void onClick(View view,int position);
    }
}
