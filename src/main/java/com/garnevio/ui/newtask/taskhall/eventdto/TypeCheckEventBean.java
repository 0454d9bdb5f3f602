package com.garnevio.ui.newtask.taskhall.eventdto;

/**
 * A task type picked in the hall: its position, name and id.
 */
public class TypeCheckEventBean {
    private int position;
    private String typeName;
    private String typeId;

    public TypeCheckEventBean(int position, String typeName, String typeId) {
        this.position = position;
        this.typeName = typeName;
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeId() {
        return typeId;
    }
}
