package com.velvotra.buycar.data;

public class ClearInvalidEvent {
    public ClearInvalidEvent(String arg0) {
    }

}
