/*
 * Plain data holder for six int counts, three task video numbers and three unlock video numbers.
 * Each count has its own getter and setter, and there is no array or derived total.
 */
package com.garnevio.ui.newcircle.main;

public class VideoNumBean {
    /**
     * The numbered values are separate members, not an indexed list, so another step needs a new
     * field with its own accessor pair. All of them read 0 until set.
     */
    private int taskVideoNum1;
    private int taskVideoNum2;
    private int taskVideoNum3;
    private int unlockVideoNum1;
    private int unlockVideoNum2;
    private int unlockVideoNum3;

    public int getTaskVideoNum1() {
        return taskVideoNum1;
    }

    public void setTaskVideoNum1(int taskVideoNum1) {
        this.taskVideoNum1 = taskVideoNum1;
    }

    public int getTaskVideoNum2() {
        return taskVideoNum2;
    }

    public void setTaskVideoNum2(int taskVideoNum2) {
        this.taskVideoNum2 = taskVideoNum2;
    }

    public int getTaskVideoNum3() {
        return taskVideoNum3;
    }

    public void setTaskVideoNum3(int taskVideoNum3) {
        this.taskVideoNum3 = taskVideoNum3;
    }

    public int getUnlockVideoNum1() {
        return unlockVideoNum1;
    }

    public void setUnlockVideoNum1(int unlockVideoNum1) {
        this.unlockVideoNum1 = unlockVideoNum1;
    }

    public int getUnlockVideoNum2() {
        return unlockVideoNum2;
    }

    public void setUnlockVideoNum2(int unlockVideoNum2) {
        this.unlockVideoNum2 = unlockVideoNum2;
    }

    public int getUnlockVideoNum3() {
        return unlockVideoNum3;
    }

    public void setUnlockVideoNum3(int unlockVideoNum3) {
        this.unlockVideoNum3 = unlockVideoNum3;
    }
}
