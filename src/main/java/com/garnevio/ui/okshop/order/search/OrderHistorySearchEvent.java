/*
 * Event that carries one search word, which OrderSearchHistoryAdapter.buildEvent builds from a
 * history word.
 */
package com.garnevio.ui.okshop.order.search;

public class OrderHistorySearchEvent {
    private String name;

    public OrderHistorySearchEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
