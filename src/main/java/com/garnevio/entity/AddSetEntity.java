package com.garnevio.entity;

public class AddSetEntity {

    private String loginAccount;
    private String type;
    private String problemName;
    private String answer;

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getType() {
        return type;
    }

    public String getProblemName() {
        return problemName;
    }

    public String getAnswer() {
        return answer;
    }
}
