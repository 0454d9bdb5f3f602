/*
 * One page of list results as read by Jackson: the items in data plus total, page and totalPages,
 * with unknown fields ignored.
 */
package com.elvatra.mvpframework.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageEntity<T> extends BaseEntity implements IPage<T> {
    /**
     * Defaults to an empty list, so a response without data gives an empty page. An explicit
     * "data": null still sets it to null through the setter.
     */
    private List<T> data = new ArrayList<>();
    /**
     * total, page and totalPages stay 0 when the response omits them.
     */
    private int total;
    private int page;
    private int totalPages;

    @Override
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
