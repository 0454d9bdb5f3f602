package com.garnevio.ui.newtask.taskhall.data;

/**
 * A task type from the server (id, rname), and whether it is picked.
 */
public class TaskTypeBean {
    private String id;
    private String rname;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getRname() {
        return rname;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
