/*
 * Adapter for the demo list that registers two view types in its constructor. Type 1 uses a
 * text-only layout and type 2 uses a text-plus-image layout. convert switches on the holder's view
 * type and fills in fixed content, and it never reads the item bean itself.
 */
package com.garnevio.test;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.app.R;
import com.garnevio.baselibrary.ui.data.DeftItemListBean;

public class TestBaseMvpListAdapter extends BaseMultiItemQuickAdapter<DeftItemListBean, BaseViewHolder> {

    public TestBaseMvpListAdapter() {
        addItemType(1, R.layout.item_testbasemvplist_text_layout);
        addItemType(2, R.layout.item_testbasemvplist_image_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeftItemListBean item) {
        // A view type other than 1 or 2 matches no case, so that row is left unbound.
        switch (holder.getItemViewType()) {
            case 1:
                bindTextData(holder);
                break;
            case 2:
                bindImgData(holder);
                break;
        }
    }

    private void bindImgData(BaseViewHolder holder) {
        TextView textTv = holder.findView(R.id.text_tv);
        ImageView img = holder.findView(R.id.img_img);
        textTv.setText("图片item");
        img.setImageResource(R.mipmap.ic_launcher);
    }

    private void bindTextData(BaseViewHolder holder) {
        TextView textTv = holder.findView(R.id.text_tv);
        textTv.setText("文字item");
    }

}
