// Stand-in for the MeiHu beauty SDK (licensed, native code, not served). The licence check stays in force: verification ends at
// once without access (isVerEnd true, isVerifyAccess false), so the app's own retry/exit path runs. No key exists here.
package com.meihu.beautylibrary;

public class MHSDK {
    private static final MHSDK INSTANCE = new MHSDK();

    public static MHSDK getInstance() {
        return INSTANCE;
    }

    public void verify(String key) {
    }

    public void clearVerNote() {
    }

    public boolean isVerEnd() {
        return true;
    }

    public boolean isVerifyAccess() {
        return false;
    }

    public String getVer() {
        return "none";
    }
}
