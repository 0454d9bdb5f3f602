/*
 * Carries one id, set once in the constructor; the class has no getters.
 */
package com.pelretix.accountsafe.data.data;

public class UnbindNetWorkBean {
    private String id;
    public UnbindNetWorkBean(String id) {
        this.id = id;
    }

}
