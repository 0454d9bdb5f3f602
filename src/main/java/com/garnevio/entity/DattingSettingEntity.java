/*
 * Holds order settings: int prices and profit shares for the words, voice and video modes, plus a
 * time window as start and end text and a day cycle string, all through plain accessors with no
 * parsing.
 */
package com.garnevio.entity;

public class DattingSettingEntity {

    /**
     * modeWords : 文字价格 键值来由<接单区间编码-获取价格>组成
     * modeVoice : 语音价格
     * modeVideo : 视频价格
     * profitWords : 文字收益比        66：34
     * profitVoice : 语音收益比
     * profitVideo : 视频收益比
     * startTime : 封麦开始时间    00:00
     * endTime : 封麦结束时间
     * cycle : 封麦周期          0-6  文字说明：0.周日  1.周一 2.周二 3.周三 4.周四 5.周五 6.周六    1.2.3.4.5
     */

    private int modeWords;
    /**
     * The note describes modeWords as keyed by range code, but this class holds a single int for
     * each mode price.
     */
    private int modeVoice;
    private int modeVideo;
    /**
     * A share written as 66:34 is two numbers, yet each profit field holds only one int.
     */
    private int profitWords;
    private int profitVoice;
    private int profitVideo;
    /**
     * The times are raw strings such as 00:00. No parsing happens here, so a window such as 22:00
     * to 06:00 that crosses midnight is left for the caller to handle.
     */
    private String startTime;
    private String endTime;
    /**
     * cycle is stored unsplit, so callers split on the dots to get day numbers; for example,
     * 1.2.3.4.5 gives days 1 through 5.
     */
    private String cycle;

    public int getModeWords() {
        return modeWords;
    }

    public void setModeWords(int modeWords) {
        this.modeWords = modeWords;
    }

    public int getModeVoice() {
        return modeVoice;
    }

    public void setModeVoice(int modeVoice) {
        this.modeVoice = modeVoice;
    }

    public int getModeVideo() {
        return modeVideo;
    }

    public void setModeVideo(int modeVideo) {
        this.modeVideo = modeVideo;
    }

    public int getProfitWords() {
        return profitWords;
    }

    public void setProfitWords(int profitWords) {
        this.profitWords = profitWords;
    }

    public int getProfitVoice() {
        return profitVoice;
    }

    public void setProfitVoice(int profitVoice) {
        this.profitVoice = profitVoice;
    }

    public int getProfitVideo() {
        return profitVideo;
    }

    public void setProfitVideo(int profitVideo) {
        this.profitVideo = profitVideo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }
}
