package com.garnevio.login.ui.main.home;

import com.garnevio.baselibrary.ui.data.BaseBean;

/**
 * Data of one commodity cell of the home list: the text HomeAdapter shows under its picture.
 */
public class HomeExtListBean extends BaseBean {
    private String content;

    public HomeExtListBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
