package com.elvatra.yychat.entity;

import java.io.Serializable;

public class NoticeBoardExplainEntity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
