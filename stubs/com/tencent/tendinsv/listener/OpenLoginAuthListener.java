// Stand-in for the one-key login SDK (no registry serves it): told whether the login page opened.
package com.tencent.tendinsv.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
