/*
 * Carries the activity explanation text as one read-only content string.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.data;

public class ActivityExplainBean {
    private String content;

    public String getContent() {
        return content;
    }

}
