/*
 * Renders one second-level category in the right pane of OkShopAllTypeActivity: its name as a
 * heading and its third-level entries in a grid. The activity binds this holder to its
 * XRecyclerView; create builds the ViewHolder for the layout from getLayout, and onBindData runs
 * for each Children item. Tapping a grid cell opens AllGoodsActivity for that entry.
 */
package com.garnevio.ui.okshop.alltype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.adapter.ClassDetailSubAdapter;
import com.garnevio.entity.ClassifiyEntity;
import com.garnevio.ui.okshop.allgoods.AllGoodsActivity;
import com.garnevio.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class OkShopAllTypeDetailHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.header_new_shop_classifty;
    }

    public class ViewHolder extends XViewHolder<ClassifiyEntity.Data.Children> {
        private NoScrollGridView listViewRight;
        private ClassDetailSubAdapter classDetailSubAdapter;
        private TextView tvErClassifty;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            listViewRight = (NoScrollGridView) findViewById(R.id.listView_right);
             tvErClassifty = (TextView) findViewById(R.id.tv_er_calssifty);

        }

        @Override
        protected void onBindData(ClassifiyEntity.Data.Children data) {
            tvErClassifty.setText(data.getCategoryName());
            // A recycled holder still shows its previous grid, so a null child list installs an
            // empty adapter to clear those cells.
            if (data.getChildren()!=null) {
                // A new adapter is built on every bind and stored in the field the click listener
                // reads at tap time, so a tap resolves against the list bound most recently.
                classDetailSubAdapter = new ClassDetailSubAdapter(mContext, data.getChildren());
                listViewRight.setAdapter(classDetailSubAdapter);
                listViewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, AllGoodsActivity.class);
                        Bundle bundle = new Bundle();
                        // The tapped entry's id, turned into a string, becomes the "key" extra
                        // that AllGoodsActivity receives.
                        bundle.putString("key",classDetailSubAdapter.getList().get(position).getId()+"");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }else {
                List<ClassifiyEntity.Data.Children.Childrens>items=new ArrayList<>();
                 classDetailSubAdapter = new ClassDetailSubAdapter(mContext, items);
                listViewRight.setAdapter(classDetailSubAdapter);

            }

        }


        @Override
        public void onClick(View v) {

        }
    }

}
