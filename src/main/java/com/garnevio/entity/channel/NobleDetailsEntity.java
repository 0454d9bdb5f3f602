/*
 * Bean describing one noble tier: an int id, a name, an image reference and four text fields, plus
 * a list of NobleEntity items. Every member is a plain getter or setter with no checks, so nulls
 * pass through unchanged.
 */
package com.garnevio.entity.channel;

import java.util.List;

public class NobleDetailsEntity {
    private int id;
    private String name;
    private String imglog;
    private String open;
    private String renew;
    private String restore;
    private String privilege;
    /**
     * Despite its name this is a List, null until setMap is called; getMap returns the same list
     * reference the entity holds.
     */
    private List<NobleEntity> map;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImglog() {
        return imglog;
    }

    public void setImglog(String imglog) {
        this.imglog = imglog;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getRenew() {
        return renew;
    }

    public void setRenew(String renew) {
        this.renew = renew;
    }

    public String getRestore() {
        return restore;
    }

    public void setRestore(String restore) {
        this.restore = restore;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public List<NobleEntity> getMap() {
        return map;
    }

    public void setMap(List<NobleEntity> map) {
        this.map = map;
    }
}
