/*
 * One specification group: its key, its display name, the key and name currently chosen, and the
 * list of options in the group. SpecCheckTypeAdapter shows the name and hands the option list to
 * the nested option adapter.
 */
package com.velvotra.goodsinfo.data;

import java.util.List;

public class SpecTypeBean {

    private String typeKey;
    private String typeName;
    //选中的名字
    private String nowcheck_name;
    //选中的key
    private String nowcheck_key;
    //spec集合
    private List<SpecShowBean> show_spec_list;

    /**
     * Leaves the option list null; setShow_spec_list must be called before the group is bound, or
     * the nested adapter receives null.
     */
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
     * Returns the stored list itself, so changes to the returned list's flags show up the next
     * time the group is rebound.
     */
    public List<SpecShowBean> getShow_spec_list() {
        return show_spec_list;
    }

    public void setShow_spec_list(List<SpecShowBean> show_spec_list) {
        this.show_spec_list = show_spec_list;
    }
}
