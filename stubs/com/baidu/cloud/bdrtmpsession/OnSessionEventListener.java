// Stand-in for the Baidu Cloud live-streaming SDK (native code, not served): the RTMP session events.
package com.baidu.cloud.bdrtmpsession;

public interface OnSessionEventListener {
    enum FailureReason { NETWORK_ERROR, TIMEOUT, REJECTED }

    void onSessionConnected();

    void onError(int statusCode);

    void onConversationStarted(String sessionId);

    void onConversationEnded(String sessionId);

    void onConversationFailed(String sessionId, FailureReason reason);

    void onConversationRequest(String sessionId, String url);
}
