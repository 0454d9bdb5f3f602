package com.velvotra.piecegroup.mypiecegroup.fragment.dialog.Bean;

public class GroupBuyingTypeSelectBean {
    private String name;

    private String id;

    private boolean select;

    public GroupBuyingTypeSelectBean(String arg0, int arg1, boolean arg2) {
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

}
