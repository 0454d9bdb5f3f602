package com.garnevio.enumerate;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * @description: 认证状态
 */

public enum AuthStateEnum {
    /**
     * 认证中
     */
    CERTIFICATION(1, "认证中"),

    /**
     * 认证失败
     */
    FAILURE(2, "认证失败"),

    /**
     * 认证成功
     */
    SUCCEED(3, "认证成功");

    private String name;
    /**
     * Jackson writes each constant as this number (1, 2 or 3), not its name.
     */
    @JsonValue
    private int value;

    AuthStateEnum(int value, String name) {
        this.name = name;
        this.value = value;
    }
}
