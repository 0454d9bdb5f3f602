package com.velvotra.piecegroup.groupworkmain.data;

public class GroupListToOrderEvent {
    private String type;

    private String bean;

    public GroupListToOrderEvent(com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean arg0, String arg1) {
    }

    public String getType() {
        return type;
    }

    public String getBean() {
        return bean;
    }

}
