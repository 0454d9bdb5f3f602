/*
 * Holds one in-progress spec pick: subscript, an int index set by the caller, and the chosen value
 * string. Nothing here checks the index range.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data;

public class TemporarySelectSpec {
    public void setValue(String value) {
        this.value = value;
    }

    private int subscript;

    private String value;

    public void setSubscript(int subscript) {
        this.subscript = subscript;
    }

    public int getSubscript() {
        return subscript;
    }

    public String getValue() {
        return value;
    }

}
