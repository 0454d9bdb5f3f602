// Stand-in for the one-key login SDK (no registry serves it): told the outcome of a login on the page.
package com.tencent.tendinsv.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
