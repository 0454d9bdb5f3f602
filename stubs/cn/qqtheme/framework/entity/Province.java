// Replacement for AndroidPicker (cn.qqtheme.framework, not served): an area of the address picker, by id and name.
package cn.qqtheme.framework.entity;

public class Province {
    private String areaId;
    private String areaName;

    public Province() {
    }

    public Province(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() { return areaId; }
    public void setAreaId(String areaId) { this.areaId = areaId; }
    public String getAreaName() { return areaName; }
    public void setAreaName(String areaName) { this.areaName = areaName; }

    @Override
    public String toString() {
        return areaName;
    }
}
