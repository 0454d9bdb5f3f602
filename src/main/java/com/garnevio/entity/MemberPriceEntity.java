/*
 * Carries a single member price as text through a getter and setter; it reads null until set.
 */
package com.garnevio.entity;

public class MemberPriceEntity {

    private String memberPrice;

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
}
