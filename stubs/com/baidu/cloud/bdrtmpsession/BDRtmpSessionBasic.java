// Stand-in for the Baidu Cloud live-streaming SDK (native code, not served): the roles of an RTMP session.
package com.baidu.cloud.bdrtmpsession;

public class BDRtmpSessionBasic {
    public enum UserRole { Host, Guest, Audience }
}
