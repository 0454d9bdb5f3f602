package com.velvotra.search.adapter;

import android.content.Context;

import java.util.List;

/**
 * 搜索历史适配器: a tap searches the word again, like a hot word.
 */
public class SearchHistoryAdapter extends SearchHotAdapter {

    public SearchHistoryAdapter(List<String> data, Context context) {
        super(data, context);
    }
}
