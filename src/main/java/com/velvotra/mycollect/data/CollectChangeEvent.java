package com.velvotra.mycollect.data;

public class CollectChangeEvent {
    public CollectChangeEvent(String arg0) {
    }

}
