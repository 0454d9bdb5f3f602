/*
 * Renders a user search result row with a circular avatar and the name followed by the IM number
 * in parentheses, and reports row taps to an outside listener. The outer holder supplies the
 * layout and creates the inner view holders. Each inner holder looks up its two views once in
 * initView and fills them in onBindData. A tap forwards the row's adapter position through the
 * listener the owner registers with setOnClickLisenler.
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
import com.garnevio.entity.channel.OnlineEntity;

public class SealSearchIdHolder extends IViewHolder {
    private Context context;

    public SealSearchIdHolder(Context context) {
        this.context = context;
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_seal_search_id;
    }

    public class ViewHolder extends XViewHolder<OnlineEntity> {

        private TextView tvName;
        private ImageView img;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            img = findViewById(R.id.img);
            tvName = findViewById(R.id.tvName);
        }

        @Override
        protected void onBindData(OnlineEntity data) {
            X.image().loadCircleImage(img, data.getAvatar(), R.mipmap.default_head);
            // The number is wrapped in parentheses after the name, so name abc with number 10086
            // displays as abc(10086).
            tvName.setText(data.getName() + "(" + data.getImNumber() + ")");
        }

        @Override
        public void onClick(View v) {
            // The listener is read from the outer holder at click time, so it has to be registered
            // before any row is tapped.
            onClikLinSenler.onClick(position);
        }
    }


    private onClikLinSenler onClikLinSenler;

    public void setOnClickLisenler(onClikLinSenler onClikLinSenler) {
        this.onClikLinSenler = onClikLinSenler;
    }

    public interface onClikLinSenler {
        void onClick(int position);
    }

}
