/*
 * Carries name, sex, autograph, imgPath, country and source, all set once by the constructor, with
 * no getters.
 */
package com.pelretix.editPersonalData.data;

public class UpdateUserNetWorkBean {
    private String source;
    private String country;
    private String imgPath;
    private String autograph;
    private String sex;
    private String name;
    /**
     * The argument order is the reverse of the field declarations, so calls must follow this
     * signature.
     */
    public UpdateUserNetWorkBean(String name, String sex, String autograph, String imgPath, String country, String source) {
        this.name = name;
        this.sex = sex;
        this.autograph = autograph;
        this.imgPath = imgPath;
        this.country = country;
        this.source = source;
    }

}
