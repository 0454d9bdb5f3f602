/*
 * Binds child category items into an icon, loaded centered through the app image loader, and a
 * name. A click posts a MainSettingEvent with the item's jump URL, jump type id and finish hours
 * on the default EventBus, the same event the home card adapters post.
 */
package com.garnevio.login.ui.main.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.login.R;
import com.garnevio.login.ui.main.home.data.HomeChildTypeBean;
import com.garnevio.login.ui.main.home.data.MainSettingEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeChildTypeAdapter extends BaseQuickAdapter<HomeChildTypeBean, BaseViewHolder> {
    public HomeChildTypeAdapter(int layoutResId, List<HomeChildTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeChildTypeBean itemData) {

        ImageView childTypeImg = (ImageView) holder.getView(R.id.child_type_img);
        TextView childTypeNameTv = (TextView) holder.getView(R.id.child_type_name_tv);


        GarneVioManager.image().loadCenterImage(childTypeImg, itemData.getImage());
        childTypeNameTv.setText(itemData.getName());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The event is posted only when isFastClick returns true.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }

                EventBus.getDefault().post(new MainSettingEvent(itemData.getJumpUrl(), itemData.getJumpTypeId(), itemData.getFinishHours()));

            }
        });
    }
}
