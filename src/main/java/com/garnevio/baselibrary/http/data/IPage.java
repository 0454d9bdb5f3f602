/*
 * Contract for one page of a paged result: total count, page, total pages and items.
 */
package com.garnevio.baselibrary.http.data;

import java.util.List;

public interface IPage<T> {

    /**
     * 总数
     */
    int getTotal();

    /**
     * 分页
     */
    int getPage();

    /**
     * 总页数
     */
    int getTotalPages();

    /**
     * 分页列表
     */
    List<T> getData();
}
