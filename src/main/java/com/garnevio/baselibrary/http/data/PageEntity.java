package com.garnevio.baselibrary.http.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: the rows, the page number, the row total and the page total.
 */
public class PageEntity<T> implements IPage<T> {

    private int total;
    private int page;
    private int totalPages;
    private List<T> data;

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getTotalPages() {
        return totalPages;
    }

    @Override
    public List<T> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
