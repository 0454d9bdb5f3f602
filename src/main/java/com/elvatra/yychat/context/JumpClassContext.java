/*
 * Static registry of activity classes, letting other code open those screens without referencing
 * them directly. Every getter returns null until its matching setter has run, so each class must
 * be registered before anything jumps to it.
 */
package com.elvatra.yychat.context;

/**
 * 记录跳转destinationClass类
 */
public class JumpClassContext {
    private static Class mainActivity;

    private static Class changePayPwdActivity;
    private static Class friendRangeOneActivity;
    private static Class bestieRangeUserInfoActivity;

    /**
     * Returns the class that was last registered, or null; there is no default.
     */
    public static Class getFriendRangeOneActivity() {
        return friendRangeOneActivity;
    }

    public static void setFriendRangeOneActivity(Class friendRangeOneActivity) {
        JumpClassContext.friendRangeOneActivity = friendRangeOneActivity;
    }

    public static Class getChangePayPwdActivity() {
        return changePayPwdActivity;
    }

    public static void setChangePayPwdActivity(Class changePayPwdActivity) {
        JumpClassContext.changePayPwdActivity = changePayPwdActivity;
    }

    public static Class getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(Class mainActivity) {
        JumpClassContext.mainActivity = mainActivity;
    }

    public static Class getBestieRangeUserInfoActivity() {
        return bestieRangeUserInfoActivity;
    }

    public static void setBestieRangeUserInfoActivity(Class bestieRangeUserInfoActivity) {
        JumpClassContext.bestieRangeUserInfoActivity = bestieRangeUserInfoActivity;
    }
}
