/*
 * Shows the hot search words as a list of tappable text items and turns each tap into an event on
 * the default EventBus instead of calling back directly. The word list is held by reference and
 * read on every bind and count, so replacing it through setData needs a separate
 * notifyDataSetChanged call before the screen changes.
 */
package com.garnevio.ui.okshop.search;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.okshop.search.data.NewShopHotSearchEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索热词适配器
 */
public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.HotHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null before the list
     * is laid out.
     */
    List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    Context context;

    public SearchHotAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public HotHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_shop_hot_layout,null);
        return new HotHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotHolder viewHolder, int i) {
        viewHolder.content_tv.setText(data.get(i));
        viewHolder.content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the word at tap time from the current list, using the position captured
                // when the row was bound.
                EventBus.getDefault().post(buildEvent(data.get(i)));
            }
        });
    }

    /**
     * The event a tapped word posts.
     */
    protected Object buildEvent(String word) {
        return new NewShopHotSearchEvent(word);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class HotHolder extends RecyclerView.ViewHolder {

        TextView content_tv;

        public HotHolder(@NonNull View itemView) {
            super(itemView);
            content_tv = itemView.findViewById(R.id.content_tv);
        }
    }
}
