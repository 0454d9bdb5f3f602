/*
 * Pairs an int type code with a text message and an int res_id, all given at construction and
 * changeable later through setters.
 */
package com.velvotra.data;

public class ShopFlowDataListBean {
    private int type;
    private String text_msg;
    private int res_id;

    /**
     * All three values must be supplied up front; the class has no no-argument constructor.
     */
    public ShopFlowDataListBean(int type, String text_msg, int res_id) {
        this.type = type;
        this.text_msg = text_msg;
        this.res_id = res_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText_msg() {
        return text_msg;
    }

    public void setText_msg(String text_msg) {
        this.text_msg = text_msg;
    }

    public int getRes_id() {
        return res_id;
    }

    public void setRes_id(int res_id) {
        this.res_id = res_id;
    }
}
