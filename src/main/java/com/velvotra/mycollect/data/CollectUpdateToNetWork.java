package com.velvotra.mycollect.data;

public class CollectUpdateToNetWork {
    public CollectUpdateToNetWork(String arg0) {
    }

}
