// Stand-in for the Alibaba real-person verification SDK (camera and liveness check, not served): the outcomes.
package com.alibaba.security.realidentity;

public enum RPResult { AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT, AUDIT_EXCEPTION }
