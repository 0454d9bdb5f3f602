/*
 * Generic event identified by an int type code. Receivers branch on getType and read whichever of
 * data, msg or dataList the sender filled.
 */
package com.elvatra.mvpframework.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * EventBus事件: a type code plus optional data and message
 */
public class MyEventEntity {
    private final int type;
    private Object data;
    private String msg;
    /**
     * Starts empty, so a receiver can iterate it when the sender set no list.
     */
    private List dataList = new ArrayList();

    public MyEventEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List getDataList() {
        return dataList;
    }

    /**
     * The varargs are copied into a new ArrayList, so the list can be changed without touching the
     * caller's array. setDataList(a, b) gives [a, b], and a single List argument gives a
     * one-element list that contains that List.
     */
    public void setDataList(Object... data) {
        this.dataList = new ArrayList(Arrays.asList(data));
    }
}
