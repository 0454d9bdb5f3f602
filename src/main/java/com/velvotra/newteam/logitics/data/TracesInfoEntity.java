package com.velvotra.newteam.logitics.data;

public class TracesInfoEntity {
    private String acceptStation;

    private String acceptTime;

    public String getAcceptStation() {
        return acceptStation;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

}
