/*
 * Wraps one answer field, original_id, read through a getter of the same name.
 */
package com.velvotra.data;

public class RcResultBean {
    private String original_id;

    public String getOriginal_id() {
        return original_id;
    }

}
