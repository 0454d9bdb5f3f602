/*
 * Drives the image grid on the publish screen. Each selected image gets a rounded thumbnail with a
 * delete button, and while fewer than nine are chosen, one extra trailing tile shows an add
 * button. Taps are not handled here: each one posts an ImageStringList event carrying the tapped
 * position and a type code (1 for the add tile, 2 for delete, 3 for a thumbnail), which the
 * activity receives. isImageFile is a static helper that checks whether a path decodes as an
 * image.
 */
package com.garnevio.ui.newtask.publishTask;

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
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(MobSDK.getContext()).inflate(R.layout.task_publish_item_image_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Replaces the list reference and redraws every item; the activity passes the same list it
     * keeps editing.
     */
    public void setData(List<LocalMedia> lists) {
        this.list = lists;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
        // A position equal to the size can only be the add tile, which getItemCount appends while
        // there are fewer than nine images.
        if (i != list.size()) {
            // The corner radius is 5dp converted to pixels for this device.
            X.image().loadRoundImage(myViewHolder.img.getContext(), list.get(i).getPath(), myViewHolder.img, XScreenUtils.dip2px(myViewHolder.img.getContext(), 5));
            myViewHolder.imgDel.setVisibility(View.VISIBLE);
        } else {
            Glide.with(MobSDK.getContext()).load(R.drawable.put_btn_add).into(myViewHolder.img);
            myViewHolder.imgDel.setVisibility(View.GONE);
        }
        //点击删除
        myViewHolder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ImageStringList(i, 2));
            }
        });
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same test as in binding: the position just past the last image is the add tile.
                if (i == list.size()) {
                    EventBus.getDefault().post(new ImageStringList(i, 1));
                } else {
                    EventBus.getDefault().post(new ImageStringList(i, 3));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: with 3 images the count is 4 and position 3 is the add tile; with 9 images the
        // count is 9 and no add tile appears, so selection stops there.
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
     * 用于判断文件是否是图片
     *
     * @param filePath
     * @return
     */
    public static boolean isImageFile(String filePath) {
        //根据filePath创建图像对象
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只解码出inJustDecodeBounds指定的图片的大小，返回的bmp是null
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // BitmapFactory sets outWidth to -1 when it cannot decode the file, so any other width
        // means the header was read as an image.
        if (options.outWidth != -1) {
            return true;
        } else {
            return false;
        }
    }
}
