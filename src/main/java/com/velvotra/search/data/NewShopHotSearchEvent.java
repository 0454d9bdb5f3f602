package com.velvotra.search.data;

public class NewShopHotSearchEvent {
    private String name;

    public String getName() {
        return name;
    }

}
