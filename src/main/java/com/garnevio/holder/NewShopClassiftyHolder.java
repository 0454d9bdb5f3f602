package com.garnevio.holder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.adapter.ClassDetailSubAdapter;
import com.garnevio.entity.ClassifiyEntity;
import com.garnevio.ui.shop.goodsList.GoodsListActivity;
import com.garnevio.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one second-level category: its name as a header and its children in a grid. Tapping a
 * child opens the goods list for that child.
 */
public class NewShopClassiftyHolder extends IViewHolder<ClassifiyEntity.Data.Children> {

    @Override
    public int getLayout() {
        return R.layout.header_new_shop_classifty;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    public class ViewHolder extends XViewHolder<ClassifiyEntity.Data.Children> {

        private ClassDetailSubAdapter classDetailSubAdapter;
        private NoScrollGridView listViewRight;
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
            if (data.getChildren() != null) {
                // A new adapter is built on every bind, so a recycled holder never keeps the
                // previous item's children.
                classDetailSubAdapter = new ClassDetailSubAdapter(mContext, data.getChildren());
                listViewRight.setAdapter(classDetailSubAdapter);
                // The listener reads the adapter field when clicked, so it always uses the list
                // bound last.
                listViewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    /**
                     * Callback method to be invoked when an item in this AdapterView has
                     * been clicked.
                     * <p>
                     * Implementers can call getItemAtPosition(position) if they need
                     * to access the data associated with the selected item.
                     *
                     * @param parent   The AdapterView where the click happened.
                     * @param view     The view within the AdapterView that was clicked (this
                     *                 will be a view provided by the adapter)
                     * @param position The position of the view in the adapter.
                     * @param id       The row id of the item that was clicked.
                     */
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent goodsListIntent = new Intent(mContext, GoodsListActivity.class);
                        // The id is sent as a String extra under "id", for example 12 becomes
                        // "12".
                        goodsListIntent.putExtra("id", classDetailSubAdapter.getList().get(position).getId() + "");
                        mContext.startActivity(goodsListIntent);
                    }
                });
            } else {
                // With no children, an empty adapter replaces the old one, so the grid shows
                // nothing instead of the previous item's entries.
                List<ClassifiyEntity.Data.Children.Childrens> li = new ArrayList<>();
                classDetailSubAdapter = new ClassDetailSubAdapter(mContext, li);
                listViewRight.setAdapter(classDetailSubAdapter);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

}
