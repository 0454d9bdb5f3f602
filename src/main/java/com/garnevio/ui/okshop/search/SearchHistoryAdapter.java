package com.garnevio.ui.okshop.search;

import android.content.Context;

import java.util.List;

/**
 * 搜索历史: a tap searches the word again, as a hot word does.
 */
public class SearchHistoryAdapter extends SearchHotAdapter {

    public SearchHistoryAdapter(List<String> data, Context context) {
        super(data, context);
    }
}
