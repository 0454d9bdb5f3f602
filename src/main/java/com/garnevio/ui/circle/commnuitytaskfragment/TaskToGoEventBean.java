package com.garnevio.ui.circle.commnuitytaskfragment;

/**
 * A tap on "go" of a community task; type is the task type.
 */
public class TaskToGoEventBean {

    private String type;

    public TaskToGoEventBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
