package com.velvotra.order.search.data;

public class OrderHistorySearchEvent {
    private String name;

    public String getName() {
        return name;
    }

}
