package com.velvotra.order.fragment.data;

public class SureGetToNetWork {
    public SureGetToNetWork(String arg0) {
    }

}
