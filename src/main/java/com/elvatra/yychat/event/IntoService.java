/*
 * An immutable carrier of one URL string, set by the constructor and read with getUrl; there is no
 * setter.
 */
package com.elvatra.yychat.event;

import java.io.Serializable;

public class IntoService implements Serializable {
    private String url;

    public IntoService(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
