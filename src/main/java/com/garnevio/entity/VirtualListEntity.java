/*
 * Read-only integer id, image path, name, age, city and integer sex code. age is text, so it needs
 * parsing before numeric use, and sex reads 0 when absent.
 */
package com.garnevio.entity;

public class VirtualListEntity {
    private int virtualLoverId;

    private String imgPath;
    private String name;
    private String age;
    private String city;
    private int sex;

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public int getSex() {
        return sex;
    }

    public int getVirtualLoverId() {
        return virtualLoverId;
    }
}
