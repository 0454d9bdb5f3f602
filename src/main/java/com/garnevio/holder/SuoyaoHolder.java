/*
 * Shows one gift choice inside a SuoYaoDialog: a circular image, the gift's name, its price with a
 * "K币" suffix, and a marker view visible only for the selected gift. The dialog passed to the
 * constructor handles the taps. A logged-in user's tap calls subSpecies with the tapped adapter
 * position, while a logged-out user is sent to LoginActivity instead.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.dialog.SuoYaoDialog;
import com.garnevio.entity.SuoyaoGiftEntity;
import com.garnevio.ui.login.LoginActivity;

import java.util.List;

public class SuoyaoHolder extends IViewHolder {
    List<SuoyaoGiftEntity> list1;
    private String id;
    private String anchorId;
    private int type;
    /**
     * The dialog that owns this list; a logged-in user's tap on a row is forwarded to it.
     */
    private SuoYaoDialog giftDialog;

    public void setData(List<SuoyaoGiftEntity> list) {
        this.list1 = list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SuoyaoHolder(SuoYaoDialog popupPlayDialog) {
        this.giftDialog = popupPlayDialog;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_suoyaogift;
    }

    public class ViewHolder extends XViewHolder<SuoyaoGiftEntity> {
        private ImageView ivImage, tvNum;
        private TextView tvName, tvPrice;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            ivImage = (ImageView) findViewById(R.id.iv_image);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvPrice = (TextView) findViewById(R.id.tv_price);
            tvNum = (ImageView) findViewById(R.id.tv_num);
        }

        @Override
        protected void onBindData(SuoyaoGiftEntity suoyaoGiftEntity) {
            X.image().loadCircleImage(ivImage, suoyaoGiftEntity.getImg());
            tvName.setText(suoyaoGiftEntity.getName());
            tvPrice.setText(suoyaoGiftEntity.getMoney() + "K币");
            // The marker follows isCheck() on every bind, so selection state lives in the entity
            // and not in the recycled view.
            if (suoyaoGiftEntity.isCheck()) {
                tvNum.setVisibility(View.VISIBLE);
            } else {
                tvNum.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            if (!X.user().isLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                // getAdapterPosition() gives the row's current position in the adapter at the
                // moment of the tap.
                giftDialog.subSpecies(getAdapterPosition());
            }
        }
    }
}
