/*
 * Holds two strings, content and models, each with a getter and setter and null until assigned.
 */
package com.garnevio.entity;

public class MaiXuEntity {

    private String content;
    private String models;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }
}
