/*
 * Renders the small tag chips under a goods item, where each ShopFlowDataListBean is either an
 * icon or a text badge. StrogeGoodsAdapter builds the tag list and hands it to this adapter inside
 * a flow layout.
 */
package com.velvotra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvotra.R;
import com.velvotra.data.ShopFlowDataListBean;

import java.util.List;

public class FlowTagAdapter extends BaseQuickAdapter<ShopFlowDataListBean, BaseViewHolder> {
    public FlowTagAdapter(int layoutResId, @Nullable List<ShopFlowDataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopFlowDataListBean item) {
        TextView text_tv = (TextView)helper.getView(R.id.text_tv);
        ImageView img_img = (ImageView)helper.getView(R.id.img_img);

        // Type 0 shows only the image from res_id, and type 1 shows only the text on the rounded
        // badge background. Each branch sets both visibilities because row views are reused
        // between types.
        switch (item.getType()){
            case 0:
                img_img.setVisibility(View.VISIBLE);
                text_tv.setVisibility(View.GONE);
                img_img.setImageResource(item.getRes_id());
                break;
            case 1:
                img_img.setVisibility(View.GONE);
                text_tv.setVisibility(View.VISIBLE);
                text_tv.setBackgroundResource(R.drawable.bg_fcefd0_radius_3);
                text_tv.setText(item.getText_msg());
                break;
        }

    }
}
