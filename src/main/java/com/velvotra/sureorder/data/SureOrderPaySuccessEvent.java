package com.velvotra.sureorder.data;

public class SureOrderPaySuccessEvent {
    public SureOrderPaySuccessEvent(String arg0) {
    }

}
