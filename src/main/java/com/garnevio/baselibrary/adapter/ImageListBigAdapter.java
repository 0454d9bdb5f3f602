/*
 * RecyclerView adapter for a grid of picked images that shows one extra add cell after the images
 * while fewer than maxLenth are picked. Image rows load the image path with corners rounded by 5dp
 * and show a delete badge; the extra row shows the upload icon without the badge. Taps are posted
 * on the default EventBus as ImageStringList events.
 */
package com.garnevio.baselibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnevio.R;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.data.ImageStringList;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The picked images plus an add cell while fewer than the maximum are picked. Taps are posted as
 * ImageStringList(position, 1 add / 2 delete / 3 show).
 */
public class ImageListBigAdapter extends RecyclerView.Adapter<ImageListBigAdapter.ImageHolder> {

    private List<LocalMedia> list;
    /**
     * Cap on picked images, 3 unless setMaxlenth changes it; at or above the cap the add cell
     * disappears.
     */
    private int maxLenth = 3;

    public ImageListBigAdapter(List<LocalMedia> list) {
        this.list = list;
    }

    public void setMaxlenth(int maxLenth) {
        this.maxLenth = maxLenth;
    }

    public void setData(List<LocalMedia> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_newshopimagelist_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // A position equal to list.size() is the add cell, which only exists while the list is
        // under the cap.
        if (position != list.size()) {
            GarneVioManager.image().loadRoundImage(holder.img.getContext(), list.get(position).getPath(), holder.img,
                    XScreenUtils.dip2px(holder.img.getContext(), 5));
            holder.imgDel.setVisibility(View.VISIBLE);
        } else {
            Glide.with(holder.img).load(R.mipmap.refund_btn_uploadpz).into(holder.img);
            holder.imgDel.setVisibility(View.GONE);
        }
        // The delete listener is set on every row, but the add cell hides its badge, so only image
        // rows can fire it.
        holder.imgDel.setOnClickListener(v -> EventBus.getDefault().post(new ImageStringList(position, 2)));
        // The position is captured at bind time, so events carry the index the row had when it was
        // last bound.
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new ImageStringList(position, position == list.size() ? 1 : 3)));
    }

    @Override
    public int getItemCount() {
        // For example, 2 images with cap 3 give 3 rows (2 images plus add), and 3 images give 3
        // rows with no add cell.
        return list.size() < maxLenth ? list.size() + 1 : list.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView imgDel;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            imgDel = itemView.findViewById(R.id.img_del);
        }
    }
}
