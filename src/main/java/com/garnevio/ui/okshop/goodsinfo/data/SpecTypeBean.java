/*
 * Groups the options of one spec type: the type's key and name, the name and key of the option
 * currently checked, and the list of SpecShowBean options shown for it. The constructor sets the
 * four strings. The list stays null until setShow_spec_list is called, so readers must handle null
 * before then.
 */
package com.garnevio.ui.okshop.goodsinfo.data;

import java.util.List;

public class SpecTypeBean {

    private String typeKey;
    private String typeName;
    private String nowcheck_name;
    private String nowcheck_key;
    private List<SpecShowBean> show_spec_list;

    public SpecTypeBean(String typeKey, String typeName, String nowcheck_name, String nowcheck_key) {
        this.typeKey = typeKey;
        this.typeName = typeName;
        this.nowcheck_name = nowcheck_name;
        this.nowcheck_key = nowcheck_key;
    }

    public String getTypeKey() {
        return typeKey;
    }

    public void setTypeKey(String typeKey) {
        this.typeKey = typeKey;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getNowcheck_name() {
        return nowcheck_name;
    }

    public void setNowcheck_name(String nowcheck_name) {
        this.nowcheck_name = nowcheck_name;
    }

    public String getNowcheck_key() {
        return nowcheck_key;
    }

    public void setNowcheck_key(String nowcheck_key) {
        this.nowcheck_key = nowcheck_key;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean's options.
     */
    public List<SpecShowBean> getShow_spec_list() {
        return show_spec_list;
    }

    public void setShow_spec_list(List<SpecShowBean> show_spec_list) {
        this.show_spec_list = show_spec_list;
    }
}
