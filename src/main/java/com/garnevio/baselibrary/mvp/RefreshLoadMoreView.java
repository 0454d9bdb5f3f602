/*
 * View contract for lists of T that refresh and load more pages.
 */
package com.garnevio.baselibrary.mvp;

import java.util.List;

public interface RefreshLoadMoreView<T> extends BaseView {
    void loadNoraml();//点击加载更多，重置为普通状态
    void setData(List<T> data);//设置数据
    void setTotalPage(int total);//设置总页数
}
