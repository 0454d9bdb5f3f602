/*
 * Renders WheatListEntity search results as a circular avatar and a "name(imNumber)" label. The
 * owner supplies the Context used for image loading through the constructor. Taps are not handled
 * here; they are passed on as the row position to the single listener set with setOnClickLisenler.
 * That listener must be set before any row is tapped, because onClick calls it without a null
 * check.
 */
package com.garnevio.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.entity.channel.WheatListEntity;

public class GiftSearchIdHolder extends IViewHolder {
    private Context context;

    public GiftSearchIdHolder(Context context){
        this.context = context;
    }
    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    public class ViewHolder extends XViewHolder<WheatListEntity> {

        private ImageView img;
        private TextView tvName;
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            img = (ImageView) findViewById(R.id.img);
            tvName = (TextView) findViewById(R.id.tvName);
        }

        @Override
        protected void onBindData(WheatListEntity entity) {
            X.image().loadCircleImage(context, entity.getImgPath(), img);
            // For example, name "abc" and imNumber 42 give the label "abc(42)".
            tvName.setText(entity.getName() + "("+entity.getImNumber()+")");
        }

        @Override
        public void onClick(View v) {
            // Passes only the inherited position, so the listener must look up the entity in its
            // own data list.
            onClikLinSenler.onClick(position);
        }
    }

    public void setOnClickLisenler(onClikLinSenler onclikLisenler){
        this.onClikLinSenler = onclikLisenler;
    }

    /**
     * One field shared by every row this holder creates, so a later call to setOnClickLisenler
     * replaces the listener for all rows.
     */
    private onClikLinSenler onClikLinSenler;
    public interface onClikLinSenler{
        void onClick(int position);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_seal_search_id;
    }
}
