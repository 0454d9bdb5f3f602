/*
 * Carries one search string, set by the constructor or by setSearch_name, as a plain event object.
 */
package com.velvotra.order.fragment.data;

public class OrderSearchEvent {

    private String search_name;

    public OrderSearchEvent(String search_name) {
        this.search_name = search_name;
    }

    public String getSearch_name() {
        return search_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

}
