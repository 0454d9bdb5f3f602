package com.velvotra.upequity.newup.payequity.data;

public class OpenEquitySuccessEvent {
    public OpenEquitySuccessEvent(String arg0) {
    }

}
