/*
 * Describes a channel node that can hold child nodes of the same type in map, forming a tree, plus
 * an expand flag per node. Name, id, image, number, type name and heat are writable. imghead,
 * anchorId, anchorNumber, reception and status have only getters, so they keep their filled
 * values.
 */
package com.garnevio.entity.channel;

import java.util.ArrayList;

public class ChannelEntity {
    private String imghead;
    private String anchorId;
    private String anchorNumber;
    private String reception;
    private int status;

    private String name;
    private String id;
    /**
     * Despite its name, map is an ArrayList of ChannelEntity children, not a key-value map. Each
     * child can carry its own map, and nothing here limits the depth. getMap returns the stored
     * list itself, and it is null when never set.
     */
    private ArrayList<ChannelEntity> map;
    /**
     * expand starts false and changes only through setExpand. Nothing keeps it in step with map,
     * so a node whose map is null or empty can still be marked expanded.
     */
    private boolean expand;
    private String img;
    private String number;
    private String typename;
    /**
     * heat is an int and reads 0 when not filled.
     */
    private int heat;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<ChannelEntity> getMap() {
        return map;
    }

    public void setMap(ArrayList<ChannelEntity> map) {
        this.map = map;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public String getImghead() {
        return imghead;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorNumber() {
        return anchorNumber;
    }

    public String getReception() {
        return reception;
    }

    public int getStatus() {
        return status;
    }
}
