package com.velvotra.order.search.adapter;

import android.content.Context;

import com.garnevio.ui.okshop.order.search.OrderHistorySearchEvent;
import com.velvotra.search.adapter.SearchHotAdapter;

import java.util.List;

/**
 * 订单搜索历史: a tap posts the word as OrderHistorySearchEvent.
 */
public class OrderSearchHistoryAdapter extends SearchHotAdapter {

    public OrderSearchHistoryAdapter(List<String> data, Context context) {
        super(data, context);
    }

    @Override
    protected Object buildEvent(String word) {
        return new OrderHistorySearchEvent(word);
    }
}
