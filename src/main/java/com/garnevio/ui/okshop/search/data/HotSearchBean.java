/*
 * Read model that holds one hot search word string, exposed only through getWords.
 */
package com.garnevio.ui.okshop.search.data;

public class HotSearchBean {
    private String words;

    public String getWords() {
        return words;
    }

}
