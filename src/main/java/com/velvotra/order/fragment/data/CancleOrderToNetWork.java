package com.velvotra.order.fragment.data;

public class CancleOrderToNetWork {
    public CancleOrderToNetWork(String arg0, String arg1) {
    }

}
