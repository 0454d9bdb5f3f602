package com.velvotra.sureorder.data;

public class SureOrderPaySuccessEvent {
    private String message;
    public SureOrderPaySuccessEvent(String message) {
        this.message = message;
    }

}
