package com.pelretix.feedback.data;

public class FeedBackToNetWorkBean {
    public FeedBackToNetWorkBean(String arg0, String arg1, String arg2) {
    }

}
