package com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate.event;

public class MyJoinClickEvent {
    private int type;

    private String bean;

    public MyJoinClickEvent(com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean arg0, int arg1) {
    }

    public int getType() {
        return type;
    }

    public String getBean() {
        return bean;
    }

}
