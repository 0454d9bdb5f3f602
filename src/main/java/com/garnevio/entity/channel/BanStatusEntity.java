/*
 * Public-field holder for ban and speak status, with isOn starting false.
 */
package com.garnevio.entity.channel;

public class BanStatusEntity {
    public boolean isOn=false;
    public boolean banStatus;
    public int speakStatus;
}
