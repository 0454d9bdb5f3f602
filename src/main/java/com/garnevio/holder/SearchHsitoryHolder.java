/*
 * Shows one search history entry as a line of text and reports taps by position. The owner
 * registers the listener through the onClick(onClickListener) setter, which is separate from the
 * inner view holder's onClick(View).
 */
package com.garnevio.holder;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

public class SearchHsitoryHolder extends IViewHolder{
    private onClickListener onClickListener;
    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v,adapter);
    }
    public void onClick(onClickListener onClickListener){
        this.onClickListener=onClickListener;
    }
    public interface onClickListener{
        void onClick(int position);
    }
    public class ViewHolder extends XViewHolder<String>{

        private TextView tv_name;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
        tv_name=findViewById(R.id.tv_name);
        }

        @Override
        protected void onBindData(String data) {
            tv_name.setText(data);
        }

        @Override
        public void onClick(View v) {
            // Passes the adapter position rather than the text, so the owner looks the entry up in
            // its own list; the listener must be registered before a tap.
            onClickListener.onClick(position);
        }
    }
    public int getLayout(){
        return R.layout.item_string;
    }
}
