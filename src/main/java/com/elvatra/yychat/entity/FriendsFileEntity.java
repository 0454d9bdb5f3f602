/*
 * Carries details of one file as four strings, a url, a file name, a separate local name and a
 * size, in a Serializable object with a getter and setter for each.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class FriendsFileEntity implements Serializable {
    private String url;
    private String fileName;
    private String localName;
    /**
     * size is kept as a String, so its unit and format are whatever the setter received, and no
     * numeric check is done.
     */
    private String size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
