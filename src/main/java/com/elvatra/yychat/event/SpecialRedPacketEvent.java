/*
 * An immutable event holding one int position, fixed by its constructor; no setter changes it
 * afterwards.
 */
package com.elvatra.yychat.event;

import java.io.Serializable;

public class SpecialRedPacketEvent implements Serializable {
    private int position;

    public SpecialRedPacketEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
