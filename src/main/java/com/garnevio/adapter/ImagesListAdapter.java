/*
 * Shows picked media as a grid of rounded thumbnails, followed by an add tile while fewer than
 * nine items are chosen. Taps are not handled here but posted to the default EventBus as an
 * ImageStringList carrying the position and an action code: 1 for the add tile, 2 for a delete
 * icon, 3 for a thumbnail. setData swaps in a new list and redraws every row.
 */
package com.garnevio.adapter;

import android.graphics.BitmapFactory;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.MobSDK;
import com.garnevio.R;
import com.garnevio.entity.event.ImageStringList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImagesListAdapter extends RecyclerView.Adapter<ImagesListAdapter.MyViewHolder> {
    private List<LocalMedia> list = new ArrayList<>();

    public ImagesListAdapter(List<LocalMedia> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MobSDK.getContext()).inflate(R.layout.item_image_list, parent, false);
        return new MyViewHolder(view);
    }

    public void setData(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A position equal to the list size is the add tile; for example, with 3 items, positions
        // 0 to 2 get thumbnails with a visible delete icon and position 3 gets the add button.
        if (position != list.size()) {
            // The corner radius is 5dp converted to pixels for the current screen density.
            X.image().loadRoundImage(holder.img.getContext(), list.get(position).getPath(), holder.img, XScreenUtils.dip2px(holder.img.getContext(), 5.0F));

            holder.imgDel.setVisibility(View.VISIBLE);
        } else {
            Glide.with(MobSDK.getContext()).load(R.drawable.put_btn_add).into(holder.img);
            holder.imgDel.setVisibility(View.GONE);
        }

        //删除
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ImageStringList(position,2));
            }
        });
        //选择
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same size test as the binding above to choose between code 1 for the
                // add tile and code 3 for a thumbnail.
                if (position == list.size()) {
                    EventBus.getDefault().post(new ImageStringList(position, 1));
                } else {
                    EventBus.getDefault().post(new ImageStringList(position, 3));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // With 0 to 8 items the count is size plus one to make room for the add tile; with 9 or
        // more it is exactly the size, so the add tile disappears once nine are picked.
        if (list.size() < 9) {
            return list.size() + 1;
        } else {
            return list.size();
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private ImageView imgDel;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            imgDel = itemView.findViewById(R.id.img_del);
        }
    }

    /**
     * 根据文件获取是不是图片
     */
    public static boolean isImageFile(String filePath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read and no bitmap is allocated; outWidth stays -1 when the file
        // cannot be decoded as an image, and that value is the test below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options.outWidth != -1;

    }
}
