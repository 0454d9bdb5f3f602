package com.velvotra.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotra.R;
import com.garnevio.ui.okshop.search.data.NewShopHotSearchEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 搜索热词适配器: a tap posts the word as NewShopHotSearchEvent, which ShopSearchActivity searches for.
 */
public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.WordHolder> {

    List<String> data;
    Context context;

    public SearchHotAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    protected Object buildEvent(String word) {
        return new NewShopHotSearchEvent(word);
    }

    @NonNull
    @Override
    public WordHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new WordHolder(LayoutInflater.from(context).inflate(R.layout.holder_shop_hot_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WordHolder holder, int i) {
        holder.content_tv.setText(data.get(i));
        holder.content_tv.setOnClickListener(v -> EventBus.getDefault().post(buildEvent(data.get(i))));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class WordHolder extends RecyclerView.ViewHolder {
        TextView content_tv;

        WordHolder(@NonNull View itemView) {
            super(itemView);
            content_tv = itemView.findViewById(R.id.content_tv);
        }
    }
}
