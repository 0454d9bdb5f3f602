/*
 * Shows a grid of up to eight image paths in a RecyclerView, with an extra "add photo" cell in
 * front while fewer than eight images are held. getItemCount and onBindViewHolder use the same
 * size-below-eight test. In that case each adapter position is one past its list index; once the
 * list holds exactly eight, positions and indexes match. Every cell reports its adapter position
 * to the click listener, so the caller must tell the add cell apart from an image.
 */
package com.garnevio.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvatra.mvpframework.X;
import com.garnevio.R;

import java.util.ArrayList;
import java.util.List;

public class MyShowImgAdapter extends RecyclerView.Adapter<MyShowImgAdapter.ViewHolder> {
    private final Context context;
    /**
     * Starts empty so the size checks still work when the constructor gets null; otherwise it
     * holds the caller's list object itself.
     */
    private List<String> mList = new ArrayList<>();
    private final itemClickListener itemClickListener;

    public MyShowImgAdapter(Context context, List<String> list, itemClickListener itemClickListener) {
        this.context = context;
        if (list != null) {
            this.mList = list;
        }
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }
    /**
     * Replaces the entry at a list index rather than inserting one, so the index must already
     * exist in the list.
     */
    public void addData(int position,String list) {
        mList.set(position,list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }
    public List<String> getData() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_show_img, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With fewer than 8 images the first cell is the "add photo" button
        if (position == 0 && mList.size() < 8) {
            holder.img.setImageResource(R.drawable.image_btn_photo);
        } else if (position != 0 && mList.size() < 8) {
            // Skips the add cell at position 0; for example, with three images, position 2 loads
            // mList.get(1).
            X.image().loadCenterImage(context, mList.get(position - 1), holder.img);
        } else if(mList.size() == 8){
            X.image().loadCenterImage(context, mList.get(position), holder.img);
        }

        // The listener captures the bound adapter position, not the list index, so while fewer
        // than eight images are held, position 0 means the add cell.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // One extra cell for the add button: five images give six cells, and eight images give
        // eight.
        if (mList.size() < 8){
            return mList.size()+1;
        }else{
            return mList.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView img;

        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
        }
    }


    public interface itemClickListener {
        void onItemClick(int position);
    }
}
