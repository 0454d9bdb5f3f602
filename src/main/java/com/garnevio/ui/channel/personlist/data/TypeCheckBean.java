package com.garnevio.ui.channel.personlist.data;

/**
 * One role in the role filter, and whether it is picked.
 */
public class TypeCheckBean {
    private String name;
    private boolean check;

    public TypeCheckBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
