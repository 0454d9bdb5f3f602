/*
 * Binds hot channels into a name, an ID line, a 5dp rounded image and a shortened heat count. The
 * click listener goes only on the into_tv view, not the whole row, and it runs the fast-click
 * guard and then the tourist check.
 */
package com.garnevio.login.ui.main.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.TouristManager;
import com.garnevio.login.R;
import com.garnevio.login.ui.main.home.data.HomeChannelShowBean;

import java.util.List;

public class HomeHotChannelAdapter extends BaseQuickAdapter<HomeChannelShowBean, BaseViewHolder> {
    public HomeHotChannelAdapter(int layoutResId, List<HomeChannelShowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeChannelShowBean ItemData) {
        holder.setText(R.id.channel_name_tv, ItemData.getName());
        holder.setText(R.id.channel_number_tv,"ID:"+ ItemData.getNumber());
        // Counts above 9999 show ten-thousands with one truncated decimal and a 万 suffix. For
        // example, 123456 gives 12 and (3456 / 1000) = 3, so "12.3万". Exactly 10000 gives "1.0万".
        String s = ItemData.getHotNumber() + "";
        if (ItemData.getHotNumber() > 9999) {
            s = (ItemData.getHotNumber() / 10000)+"."+ (ItemData.getHotNumber() % 10000) / 1000 +"万";
        }

        // Checked after the 万 case so it overwrites that string for larger counts. For example,
        // 1234567890 gives 12 and (34567890 / 10000000) = 3, so "12.3亿".
        if (ItemData.getHotNumber() > 999999999) {
            s = (ItemData.getHotNumber() / 100000000)+"."+(ItemData.getHotNumber() % 100000000) / 10000000 +"亿";
        }

        holder.setText(R.id.hot_num_tv,s);

        ImageView hotChannelImg = (ImageView) holder.getView(R.id.hotchannel_img);
        GarneVioManager.image().loadRoundImage(hotChannelImg, ItemData.getImgPath(), getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5));

        holder.getView(R.id.into_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tourist check runs only when isFastClick returns true.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }

                if (TouristManager.checkIsTourist(getContext())) {
                }

            }
        });
    }
}
