package com.garnevio.entity;

public class ReportOptionEntity {

    private boolean input;
    private String title;
    private boolean selected;

    public boolean isInput() {
        return input;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
