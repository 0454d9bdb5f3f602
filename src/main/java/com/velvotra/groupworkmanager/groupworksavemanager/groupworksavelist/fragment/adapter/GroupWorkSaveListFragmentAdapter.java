/*
 * Binds each group-save goods item to a list row with a rounded logo, the name, the remaining
 * inventory, the price and a status label chosen by goodsStatus. The status also decides which row
 * actions appear. The details button opens GroupWorkSaveGoodsInfoActivity with the item. The close
 * button asks for confirmation and then posts a CloseGoodsEvent instead of calling the server, so
 * the request is left to the fragment listening on EventBus.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavegoodsinfo.GroupWorkSaveGoodsInfoActivity;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.data.GroupSaveActivityGoodsBean;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.event.CloseGoodsEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupWorkSaveListFragmentAdapter extends BaseQuickAdapter<GroupSaveActivityGoodsBean, BaseViewHolder> {

    public GroupWorkSaveListFragmentAdapter(int layoutResId, @Nullable List<GroupSaveActivityGoodsBean> data){
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupSaveActivityGoodsBean groupSaveActivityGoodsBean) {
        ImageView imageView = holder.getView(R.id.img_goods);
        // The default goods icon serves as the placeholder, and the corner radius is the dp_5
        // dimension converted to pixels.
        GarneVioManager.image()
                .loadRoundImage(getContext(), groupSaveActivityGoodsBean.getGoodsLogo(), imageView,
                        R.mipmap.goods_icon_default_small, getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));
        holder.setText(R.id.name_tv,groupSaveActivityGoodsBean.getGoodsName());
        holder.setText(R.id.inventory_tv,"剩余库存: " + groupSaveActivityGoodsBean.getInventory());
        holder.setText(R.id.price_tv,BdUtils.getAddResult(groupSaveActivityGoodsBean.getDiscountPrice(),"0").toString());
        // Stays empty for a status outside 1 to 5, so the label then shows nothing.
        String result="";
        // Statuses 1 and 4 hide the whole action bar, 2 shows only close, 3 shows only details,
        // and 5 shows both.
        switch (groupSaveActivityGoodsBean.getGoodsStatus()){
            case 1:{
                result = "活动中";
                holder.getView(R.id.bottom_ll).setVisibility(View.GONE);
                break;
            }
            case 2: {
                result = "待审核";
                holder.getView(R.id.bottom_ll).setVisibility(View.VISIBLE);
                holder.getView(R.id.details_tv).setVisibility(View.GONE);
                holder.getView(R.id.close_tv).setVisibility(View.VISIBLE);
                break;
            }
            case 3:{
                result = "未通过";
                holder.getView(R.id.bottom_ll).setVisibility(View.VISIBLE);
                holder.getView(R.id.details_tv).setVisibility(View.VISIBLE);
                holder.getView(R.id.close_tv).setVisibility(View.GONE);
                break;
            }
            case 4:{
                result = "已过期";
                holder.getView(R.id.bottom_ll).setVisibility(View.GONE);
                break;
            }
            case 5:{
                result = "已禁用";
                holder.getView(R.id.bottom_ll).setVisibility(View.VISIBLE);
                holder.getView(R.id.details_tv).setVisibility(View.VISIBLE);
                holder.getView(R.id.close_tv).setVisibility(View.VISIBLE);
                break;
            }
        }
        holder.setText(R.id.status_tv,result);
        // Listeners are set on every bind, so a recycled row acts on the item it now shows rather
        // than the one it showed before.
        holder.getView(R.id.details_tv).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Bundle bundle = new Bundle();
                // The whole bean is passed under the key "data", which relies on it being
                // Serializable.
                bundle.putSerializable("data",groupSaveActivityGoodsBean);
                ActivityStartUtils.startActivityWithBundle(getContext(), GroupWorkSaveGoodsInfoActivity.class,bundle);
            }
        });
        holder.getView(R.id.close_tv).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The dialog opens only when ClickFastUtils.isFastClick returns true; otherwise
                // the tap is ignored.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                TipsDialog dialog=new TipsDialog(getContext());
                dialog.showListener("提示","确定取消该商品?","取消","确定",2,"","",new TipsDialog.TipsDialogListener(){
                    @Override
                    public void cancelClick(){
                        // Cancelling only closes the dialog, and no event is posted.
                        dialog.dismiss();
                    }

                    @Override
                    public void sureClick(){
                        dialog.dismiss();
                        // Only the saveGoodsId travels in the event; the fragment wraps it in a
                        // CloseGoodsNetWorkBean for the cancel request.
                        EventBus.getDefault().post(new CloseGoodsEvent(groupSaveActivityGoodsBean.getSaveGoodsId()));
                    }
                });
            }
        });
    }
}
