/*
 * Holds a type id, content and images as strings, all set in the constructor.
 */
package com.pelretix.feedback.data;

public class FeedBackToNetWorkBean {
    private String images;
    private String content;
    private String typeId;
    public FeedBackToNetWorkBean(String typeId, String content, String images) {
        this.typeId = typeId;
        this.content = content;
        this.images = images;
    }

}
