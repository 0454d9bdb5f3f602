/*
 * Shows picked local images, followed by one add tile while fewer than 3 images are held; at 3 or
 * more the add tile is not shown. Taps are not handled here. They are posted to the default
 * EventBus as ImageStringList events that carry the tapped position and a code: 1 for the add
 * tile, 2 for an image's delete icon and 3 for an image itself. The listener has to change the
 * list and call setData so that positions are rebound.
 */
package com.garnevio.ui.okshop.order.tools.adapter;

import android.content.Context;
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
import com.garnevio.R;
import com.garnevio.entity.event.ImageStringList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewShopImageListAdapter extends RecyclerView.Adapter<NewShopImageListAdapter.MyViewHolder> {
    /**
     * Holds the caller's list by reference, because the constructor replaces this initializer. A
     * null list would throw in getItemCount.
     */
    private List<LocalMedia> list = new ArrayList<LocalMedia>();
    private Context context;

    public NewShopImageListAdapter(List<LocalMedia> addData, Context context) {
        this.list = addData;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newshopimage_list_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Replaces the list and rebinds every row, which also refreshes the positions captured by the
     * click listeners.
     */
    public void setData(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        // The slot at index list.size() exists only when fewer than 3 images are held. For
        // example, with 2 images positions 0 and 1 load images, and position 2 shows the add
        // drawable with the delete icon hidden.
        if (position != list.size()) {
            // Loads the file path with a rounding of 5 dp, converted to pixels for the screen
            // density.
            X.image().loadRoundImage(myViewHolder.img.getContext(), list.get(position).getPath(), myViewHolder.img, XScreenUtils.dip2px(myViewHolder.img.getContext(), 5));
            myViewHolder.imgDel.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(R.mipmap.refund_btn_uploadpz).into(myViewHolder.img);
            myViewHolder.imgDel.setVisibility(View.GONE);
        }
        // The listener captures the bind-time position, so it stays correct only while the list is
        // unchanged or has been rebound through setData.
        myViewHolder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ImageStringList(position, 2));
            }
        });
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // With 3 images the count is 3, so no position equals list.size() and no add tile is
        // bound.
        if (list.size() < 3) {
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
     * Decodes only the image header. BitmapFactory leaves outWidth at -1 when the file cannot be
     * decoded, so any readable bitmap returns true.
     */
    public static boolean isImageFile(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return options.outWidth != -1;
    }
}
