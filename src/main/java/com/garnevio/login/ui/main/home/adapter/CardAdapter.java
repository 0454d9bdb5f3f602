/*
 * Binds home-page ad items into image cards. Each image is loaded as a Glide bitmap and sized to
 * half the screen width minus 45dp, with the height following the bitmap's aspect ratio. A click
 * posts a MainSettingEvent carrying the item's jump URL, jump type id and finish hours. The
 * pending Glide target is kept as a tag on the image view, so a recycled view cancels its older
 * load before starting a new one.
 */
package com.garnevio.login.ui.main.home.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.garnevio.login.R;
import com.garnevio.login.ui.main.home.data.HomePageAdBean;
import com.garnevio.login.ui.main.home.data.MainSettingEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardAdapter extends BaseQuickAdapter<HomePageAdBean, BaseViewHolder> {
    public CardAdapter(int layoutResId, List<HomePageAdBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePageAdBean data) {
        ImageView img_iv = holder.getView(R.id.img_iv);

        // The transforms run in order: center-crop first, then 5dp corners converted to pixels.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(XScreenUtils.dip2px(getContext(), 5)));
        // The tag keyed by R.id.img_iv holds the target from this view's previous bind. Clearing
        // it stops a late bitmap from an older item landing on this card, and the null drawable
        // hides the old image meanwhile.
        Object previousTarget = img_iv.getTag(R.id.img_iv);
        if (previousTarget instanceof SimpleTarget) {
            Glide.with(getContext()).clear((SimpleTarget<?>) previousTarget);
            img_iv.setImageDrawable(null);
        }
        SimpleTarget<Bitmap> target = Glide.with(getContext()).asBitmap().load(data.getImage()).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Width is (screen width − 45dp) / 2 in integer pixels, and height is that width
                // times height/width. For example, a 1080px screen at density 3 gives 945 / 2 =
                // 472, so a 600×900 bitmap gets a height of 708.
                ViewGroup.LayoutParams layoutParams = img_iv.getLayoutParams();
                float allRatio = (float) resource.getHeight() / (float) resource.getWidth();
                layoutParams.height = (int) (allRatio * ((XScreenUtils.getScreenWidth(getContext()) - XScreenUtils.dip2px(getContext(), 45)) / 2));
                layoutParams.width = (XScreenUtils.getScreenWidth(getContext()) - XScreenUtils.dip2px(getContext(), 45)) / 2;
                img_iv.setLayoutParams(layoutParams);
                img_iv.setImageBitmap(resource);
            }
        });
        // Stored so the next convert on this view can find and clear it.
        img_iv.setTag(R.id.img_iv, target);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted only when isFastClick returns true.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }

                EventBus.getDefault().post(new MainSettingEvent(data.getJumpUrl(),data.getJumpTypeId(),data.getFinishHours()));

            }
        });

    }
}
