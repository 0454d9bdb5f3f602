/*
 * Read-only image, name and contribution strings. contribution is text, so ranking by it needs
 * parsing first.
 */
package com.garnevio.entity.channel;

public class BillBoardEntity {

    private String img;
    private String name;
    private String contribution;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getContribution() {
        return contribution;
    }
}
