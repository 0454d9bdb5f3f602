/*
 * Supplies rows for a team member list of String items: create wraps each view inflated from
 * holder_teammmebr_layout in an inner MemeberHolder, which looks up its avatar, name, number and
 * three action text views in initView.
 */
package com.garnevio.ui.newtask.membermanager.teammember;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

public class TaskTeamMemberHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        // Each call returns a fresh MemeberHolder tied to the given view and adapter.
        return new MemeberHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_teammmebr_layout;
    }

    class MemeberHolder extends XViewHolder<String> {
        ImageView head_img;
        TextView name_tv, number_tv, mananger_change_tv, prohibit_change_tv,out_change_tv;


        public MemeberHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            // Lookups happen once here, and the fields keep the views for later binding.
            head_img = (ImageView) findViewById(R.id.head_img);
            name_tv = (TextView) findViewById(R.id.name_tv);
            number_tv = (TextView) findViewById(R.id.number_tv);
            mananger_change_tv = (TextView) findViewById(R.id.mananger_change_tv);
            prohibit_change_tv=(TextView)findViewById(R.id.prohibit_change_tv);
            out_change_tv=(TextView)findViewById(R.id.out_change_tv);
        }

        @Override
        protected void onBindData(String itemData) {
        }


        @Override
        public void onClick(View view) {

        }
    }
}
