/*
 * Event that carries one search word, set at construction and read through getName.
 */
package com.garnevio.ui.okshop.search.data;

public class NewShopHotSearchEvent {
    private String name;

    public NewShopHotSearchEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
