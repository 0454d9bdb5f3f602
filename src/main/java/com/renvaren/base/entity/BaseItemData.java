package com.renvaren.base.entity;

/**
 * 通用条目: a label and the object it stands for
 */
public class BaseItemData {
    private String baseName;
    private Object baseData;

    public BaseItemData() {
    }

    public BaseItemData(String baseName, Object baseData) {
        this.baseName = baseName;
        this.baseData = baseData;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public Object getBaseData() {
        return baseData;
    }

    public void setBaseData(Object baseData) {
        this.baseData = baseData;
    }
}
