package com.velvotra.order.fragment.data;

public class OrderDeleteToNetWork {
    public OrderDeleteToNetWork(String arg0) {
    }

}
