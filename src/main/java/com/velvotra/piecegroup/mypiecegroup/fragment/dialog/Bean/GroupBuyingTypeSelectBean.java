/*
 * A selectable option: a name and an integer id fixed at construction, plus a select flag that
 * setSelect can change later, so a caller can mark which option is chosen.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.dialog.Bean;

public class GroupBuyingTypeSelectBean {
    private String name;

    private int id;

    private boolean select;

    public GroupBuyingTypeSelectBean(String name, int id, boolean select) {
        this.name = name;
        this.id = id;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

}
