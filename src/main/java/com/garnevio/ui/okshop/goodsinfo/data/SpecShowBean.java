/*
 * Describes one selectable spec option: its key, its parent key, its display name and three
 * display flags. The constructor sets the check state from its argument and starts both the
 * no-more and no-all flags as false. Those two flags change only through setNoMore and setNoAll.
 */
package com.garnevio.ui.okshop.goodsinfo.data;

public class SpecShowBean {
    boolean isCheck;
    boolean isNoMore;
    boolean isNoAll;

    public boolean isNoAll() {
        return isNoAll;
    }

    public void setNoAll(boolean noAll) {
        isNoAll = noAll;
    }

    public boolean isNoMore() {
        return isNoMore;
    }

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Package-private, like the flags, so code in this package can read or change them without
     * going through the setters.
     */
    String key;
    String parentKey;
    String spec_name;

    public SpecShowBean(String key, String parentKey, String spec_name, boolean isCheck) {
        this.key = key;
        this.parentKey = parentKey;
        this.spec_name = spec_name;
        this.isCheck = isCheck;
        this.isNoMore = false;
        this.isNoAll = false;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }
}
