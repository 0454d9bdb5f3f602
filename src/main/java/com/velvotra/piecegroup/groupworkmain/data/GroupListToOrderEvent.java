/*
 * Carries a goods row and a type string together as one event object, both fixed at construction.
 */
package com.velvotra.piecegroup.groupworkmain.data;

public class GroupListToOrderEvent {
    private String type;

    private com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean bean;

    /**
     * The order is bean first, then type, the reverse of the field order.
     */
    public GroupListToOrderEvent(com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean bean, String type) {
        this.bean = bean;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean getBean() {
        return bean;
    }

}
