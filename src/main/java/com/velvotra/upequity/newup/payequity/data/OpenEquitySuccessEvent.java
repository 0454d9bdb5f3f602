package com.velvotra.upequity.newup.payequity.data;

public class OpenEquitySuccessEvent {
    private String message;
    public OpenEquitySuccessEvent(String message) {
        this.message = message;
    }

}
