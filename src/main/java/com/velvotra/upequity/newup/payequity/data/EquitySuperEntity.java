package com.velvotra.upequity.newup.payequity.data;

public class EquitySuperEntity {
    private String imNumber;

    private String parentName;

    public String getImNumber() {
        return imNumber;
    }

    public String getParentName() {
        return parentName;
    }

}
