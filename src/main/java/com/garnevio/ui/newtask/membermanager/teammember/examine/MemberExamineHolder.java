/*
 * Defines a row type for an XRecyclerView adapter. create wraps each view inflated from
 * holder_memberexamine_layout in an ExamineHolder, whose initView looks up an avatar image and
 * four text views. Rows are typed on String, and onBindData and onClick leave the views as
 * inflated.
 */
package com.garnevio.ui.newtask.membermanager.teammember.examine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;

public class MemberExamineHolder extends IViewHolder{
    @Override
    protected XViewHolder create(View convertView, XRecyclerViewAdapter adapter) {
        return new ExamineHolder(convertView,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_memberexamine_layout;
    }

    /**
     * XViewHolder<String> makes onBindData receive each row's item as a String.
     */
    class ExamineHolder extends XViewHolder<String>{
        ImageView head_img;
        TextView name_tv,refuse_tv,number_tv,agree_tv;

        public ExamineHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * The five view fields are null until this lookup runs against the row's item view.
         */
        @Override
        protected void initView(View itemView) {
            head_img = findViewById (R.id.head_img);
            name_tv = findViewById (R.id.name_tv);
            refuse_tv = findViewById (R.id.refuse_tv);
            number_tv = findViewById (R.id.number_tv);
            agree_tv = findViewById (R.id.agree_tv);
        }

        @Override
        protected void onBindData(String s) {

        }

        @Override
        public void onClick(View v) {

        }
    }
}
