package com.pelretix.feedback.data;

public class FeedBackTypeListShowBean {
    private String typeId;

    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

}
