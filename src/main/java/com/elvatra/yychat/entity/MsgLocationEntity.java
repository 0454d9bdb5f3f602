/*
 * Mutable location record with lat, lon, address and pic strings, each with a plain getter and
 * setter.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MsgLocationEntity implements Serializable {
    /**
     * lat and lon are text. Numeric use such as a distance needs Double.parseDouble, which throws
     * on null or non-numeric input.
     */
    private String lat;
    private String lon;
    private String address;
    private String pic;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
