/*
 * Carries one search term as a mutable string, set by the constructor and replaceable later
 * through the setter.
 */
package com.garnevio.ui.okshop.order.fragment.data;

public class OrderSearchEvent {
    public OrderSearchEvent(String name){
        search_name = name;
    }

    public String getSearch_name() {
        return search_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

    private String search_name;
}
