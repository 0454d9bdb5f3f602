/*
 * Carries one spec choice as three strings (parent key, key and display name), fixed by the
 * constructor and replaceable through setters. The class holds no logic of its own.
 */
package com.garnevio.ui.okshop.goodsinfo.data;

public class SpecCheckEvent {

    private String check_parentKey;
    private String check_key;
    private String check_Name;


    /**
     * Any of the three values may be null; nothing here checks them.
     */
    public SpecCheckEvent(String check_parentKey, String check_key, String check_Name) {
        this.check_parentKey = check_parentKey;
        this.check_key = check_key;
        this.check_Name = check_Name;
    }

    public String getCheck_parentKey() {
        return check_parentKey;
    }

    public void setCheck_parentKey(String check_parentKey) {
        this.check_parentKey = check_parentKey;
    }

    public String getCheck_key() {
        return check_key;
    }

    public void setCheck_key(String check_key) {
        this.check_key = check_key;
    }

    public String getCheck_Name() {
        return check_Name;
    }

    public void setCheck_Name(String check_Name) {
        this.check_Name = check_Name;
    }
}
