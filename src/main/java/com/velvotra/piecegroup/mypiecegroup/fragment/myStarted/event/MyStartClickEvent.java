package com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.event;

public class MyStartClickEvent {
    private int type;

    private String bean;

    public MyStartClickEvent(com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean arg0, int arg1) {
    }

    public int getType() {
        return type;
    }

    public String getBean() {
        return bean;
    }

}
