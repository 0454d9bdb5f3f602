/*
 * Wraps a single content string exposed only through a getter.
 */
package com.garnevio.entity;

public class JobEntity {

    private String content;

    public String getContent() {
        return content;
    }
}
