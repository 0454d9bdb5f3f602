/*
 * Holds one public field, from, which starts as an empty string rather than null.
 */
package com.garnevio.entity;

public class MxEntity {

    public String from;

    public MxEntity() {
        from = "";
    }
}
