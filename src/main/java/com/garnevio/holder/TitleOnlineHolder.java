/*
 * Shows a fixed title next to a per-item string in rows from holder_title_online. The title is
 * supplied once through the constructor and shared by every row this holder creates. Each bound
 * String item fills the number view.
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

public class TitleOnlineHolder extends IViewHolder {

    private final String title;

    public TitleOnlineHolder(String title) {
        this.title=title;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_title_online;
    }

    /**
     * As a non-static inner class it reads the enclosing holder's title, so every row built
     * through one TitleOnlineHolder shows the same title.
     */
    public class ViewHolder extends XViewHolder<String>{

        private TextView tvTitle;
        private TextView tvNum;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            tvTitle=findViewById(R.id.tv_title);
            tvNum=findViewById(R.id.tv_num);
        }

        @Override
        protected void onBindData(String data) {
            tvTitle.setText(title);
            tvNum.setText(data);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
