/*
 * Event posted by SpecDetailShowAdapter when the user taps an available, unchecked spec option. It
 * carries the spec-type key, the option key and the option name.
 */
package com.velvotra.goodsinfo.data;

public class SpecCheckEvent {
    //父类的key
    private String check_parentKey;
    /**
     * Key of the tapped option within its spec type.
     */
    private String check_key;
    /**
     * Display name of the tapped option, as shown on the chip.
     */
    private String check_Name;

    public SpecCheckEvent(String check_parentKey ,String check_key, String check_Name) {
        this.check_parentKey = check_parentKey;
        this.check_key = check_key;
        this.check_Name = check_Name;
    }

    public String getCheck_parentKey() {
        return check_parentKey;
    }

    public void setCheck_parentKey(String check_parentKey) {
        this.check_parentKey = check_parentKey;
    }

    public String getCheck_key() {
        return check_key;
    }

    public void setCheck_key(String check_key) {
        this.check_key = check_key;
    }

    public String getCheck_Name() {
        return check_Name;
    }

    public void setCheck_Name(String check_Name) {

        this.check_Name = check_Name;
    }
}
