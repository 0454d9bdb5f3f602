/*
 * Shows picked media as rounded thumbnails with a trailing "add" tile while fewer than nine items
 * are held. Taps are not handled here. They go out on the default EventBus as an ImageStringList
 * with the bound position and a code: 1 for the add tile, 2 for a delete button, 3 for a
 * thumbnail. The list is replaced only through setData, which redraws every row. A static helper
 * tests whether a path decodes as an image.
 */
package com.velvotra.order.tools.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.data.ImageStringList;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.velvotra.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewShopPjImageListAdapter extends RecyclerView.Adapter<NewShopPjImageListAdapter.MyViewHolder> {

    /**
     * The constructor overwrites this with the caller's list reference, which must be non-null
     * because getItemCount reads its size.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private Context context;

    public NewShopPjImageListAdapter(List<LocalMedia> list, Context mcontext){
        this.list=list;
        this.context=mcontext;
    }

    @NonNull
    @Override
    public NewShopPjImageListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.holder_newshopimagelist_layout, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Replaces the reference and refreshes every row with notifyDataSetChanged.
     */
    public void setData(List<LocalMedia> data){
        this.list=data;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull NewShopPjImageListAdapter.MyViewHolder holder, int position) {
        // Only the extra add tile sits at index list.size(). Example: four images give a count of
        // 5, so positions 0–3 are thumbnails and position 4 is the add tile.
        if(position!=list.size()){
            // Rounded corners of 5dp, converted to pixels for the view's density.
            GarneVioManager.image().loadRoundImage(holder.img.getContext(),list.get(position).getPath(),holder.img, XScreenUtils.dip2px(holder.img.getContext(),5));
            holder.imgDel.setVisibility(View.VISIBLE);
        }else{
            // The add tile shows a fixed upload drawable and hides delete, so code 2 is only sent
            // for real images.
            Glide.with(context).load(R.mipmap.evaluate_btn_uploadtp).into(holder.img);
            holder.imgDel.setVisibility(View.GONE);
        }
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 with the position captured when the row was bound.
                ImageStringList imageStringList=new ImageStringList(position,2);
                EventBus.getDefault().post(imageStringList);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks code 1 for the add tile and code 3 for an existing image, using the same
                // test as in binding.
                if(position==list.size()){
                    EventBus.getDefault().post(new ImageStringList(position,1));
                }
                else {
                    EventBus.getDefault().post(new ImageStringList(position,3));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Up to 8 images show size+1 rows including the add tile. At 9 or more the add tile goes
        // away, so picking stops at nine.
        if(list.size()<9){
            return list.size()+1;
        }else{
            return list.size();
        }
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView img;
        private ImageView imgDel;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.img);
            imgDel=itemView.findViewById(R.id.img_del);
        }
    }

    /**
     * With inJustDecodeBounds set, only the dimensions are read. An outWidth of -1 means decoding
     * failed, and false is returned.
     */
    public static boolean isImageFile(String str)
    {
        // 获取图片的宽和高，并不把图片加载到内存中，只是证明该图片是否可以使用
        Boolean isImage = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置为true,则在解码的时候不会返回bitmap,只会返回图片的长宽等信息。
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        if (options.outWidth == -1)
        {
            isImage = false;
        }
        else
        {
            isImage = true;
        }
        return isImage ;
    }
}
