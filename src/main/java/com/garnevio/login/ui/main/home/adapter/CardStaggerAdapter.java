/*
 * A RecyclerView adapter for the home ad cards that manages its own list and view holders. It
 * inflates holder_home_card_layout and loads each image as a Glide bitmap sized to half the screen
 * width minus 45dp, with the height following the bitmap's aspect ratio. A click posts a
 * MainSettingEvent with the item's jump URL, jump type id and finish hours. Each holder keeps its
 * own pending Glide target, which is cleared before every rebind. setList replaces the whole
 * backing list and redraws every row.
 */
package com.garnevio.login.ui.main.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.garnevio.login.R;
import com.garnevio.login.ui.main.home.data.HomePageAdBean;
import com.garnevio.login.ui.main.home.data.MainSettingEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardStaggerAdapter extends RecyclerView.Adapter<CardStaggerAdapter.MyViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setList is called.
     */
    private List<HomePageAdBean> list = new ArrayList<>();

    /**
     * Used for the Glide requests, the corner size and screen measurement; inflation uses the
     * application instance from GarneVioManager instead.
     */
    Context context;

    public CardStaggerAdapter(Context context) {
        this.context=context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(GarneVioManager.app()).inflate(R.layout.holder_home_card_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        RequestOptions options = new RequestOptions()
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(XScreenUtils.dip2px(context, 5)));
        // Cancels the load this holder started for its previous item, so a late bitmap cannot
        // replace the new one. On a holder's first bind, target is still null.
        Glide.with(context).clear(holder.target);
        holder.target = Glide.with(context).asBitmap().load(list.get(position).getImage()).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ViewGroup.LayoutParams layoutParams = holder.img_iv.getLayoutParams();
                // Same sizing as the grid card: (screen width − 45dp) / 2 is computed with integer
                // division before scaling. For example, a 1080px screen at density 3 gives 472px
                // wide, and a 600×900 bitmap then gets a height of 708px.
                float allRatio = (float) resource.getHeight() / (float) resource.getWidth();
                layoutParams.height = (int) (allRatio * ((XScreenUtils.getScreenWidth(context) - XScreenUtils.dip2px(context, 45)) / 2));
                layoutParams.width = (XScreenUtils.getScreenWidth(context) - XScreenUtils.dip2px(context, 45)) / 2;
                holder.img_iv.setLayoutParams(layoutParams);
                holder.img_iv.setImageBitmap(resource);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }

                // The jump data is read from the list at the bound position when the click
                // happens.
                EventBus.getDefault().post(new MainSettingEvent(list.get(position).getJumpUrl(),list.get(position).getJumpTypeId(),list.get(position).getFinishHours()));

            }
        });

    }

    /**
     * Returns the backing list itself, so edits made through it appear only after a notify call.
     */
    public List<HomePageAdBean> getList() {
        return list;
    }

    /**
     * The list is kept by reference and every row is redrawn. It must not be null, since
     * getItemCount calls size on it.
     */
    public void setList(List<HomePageAdBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the image view and the Glide target tied to this holder across rebinds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_iv;
        SimpleTarget<Bitmap> target;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_iv = (ImageView) itemView.findViewById(R.id.img_iv);
        }
    }


}
