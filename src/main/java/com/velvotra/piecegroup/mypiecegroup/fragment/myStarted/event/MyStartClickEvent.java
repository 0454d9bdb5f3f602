/*
 * Same shape as MyJoinClickEvent: it pairs a MyGroupBuyingListBean with an integer type code. Both
 * are fixed in the constructor and exposed through getters, with no setters.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.event;

public class MyStartClickEvent {
    private int type;

    private com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean bean;

    public MyStartClickEvent(com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean getBean() {
        return bean;
    }

}
