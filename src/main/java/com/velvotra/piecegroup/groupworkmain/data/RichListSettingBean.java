/*
 * Holds a single integer configuration status, exposed only through its getter.
 */
package com.velvotra.piecegroup.groupworkmain.data;

public class RichListSettingBean {
    private int configStatus;

    public int getConfigStatus() {
        return configStatus;
    }

}
