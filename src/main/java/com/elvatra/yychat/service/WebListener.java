/*
 * Callback type for receiving text as a plain message string.
 */
package com.elvatra.yychat.service;

/**
 * TCP监听接口接口
 *
 */
public interface WebListener {
    /**
     * Receives one message as text.
     */
    public void output(String message);
}
