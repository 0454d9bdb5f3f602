/*
 * Describes a bottom navigation icon with front and queen image strings, a serial number, a status
 * and a name, plus a list of NavigationTopEntity entries that repeat serial number, status and
 * name without images. Everything is read-only, and list order is whatever was stored, since
 * nothing in this class sorts by serialNumber.
 */
package com.garnevio.entity;

import java.util.List;

public class NavigationBottomEntity {

    private String frontImg;
    private String queenImg;
    private int serialNumber;
    private int status;
    private String iconName;
    private List<NavigationBottomEntity.NavigationTopEntity> iconTopDTOS;

    public String getFrontImg() {
        return frontImg;
    }

    public String getQueenImg() {
        return queenImg;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getIconName() {
        return iconName;
    }

    public List<NavigationBottomEntity.NavigationTopEntity> getIconTopDTOS() {
        return iconTopDTOS;
    }

    public static class NavigationTopEntity {

        private int serialNumber;
        private int status;
        private String iconName;

        public int getSerialNumber() {
            return serialNumber;
        }

        public int getStatus() {
            return status;
        }

        public String getIconName() {
            return iconName;
        }
    }
}
