/*
 * Describes one virtual lover profile: its portrait and media paths, a declaration, a mode int and
 * a profit rate for each of words, voice and video, chat, online and follow flags, and the owning
 * user and IM ids. It implements Serializable, so Java serialization writes every non-transient
 * field listed here. Each accessor copies its value straight in or out with no checks. toString
 * builds a debug line from a subset of the fields.
 */
package com.garnevio.entity;

import java.io.Serializable;

public class VirtualLoverInfoEntity implements Serializable {

    private int virtualLoverId;
    private String imgPortrait;
    private String name;
    private String position;
    private String voicePath;
    private String declaration;
    private String imgPath;
    private String videoPath;
    private int modeWords;
    private int modeVoice;
    private int modeVideo;
    private int userId;
    /**
     * The capitalised name differs from the setter's parameter imUserId only by case, which Java
     * treats as distinct, so setImUserId assigns it without this.
     */
    private int ImUserId;
    private int isChat;
    private int isOnline;

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Declared after its accessors; as an int it reads 0 until setIsFollow is called.
     */
    private int isFollow;

    public int getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * Declared after its accessors and kept as an int, so it reads 0 until setRecordTime is
     * called.
     */
    private int recordTime;

    public double getProfitVideo() {
        return profitVideo;
    }

    public void setProfitVideo(double profitVideo) {
        this.profitVideo = profitVideo;
    }

    public double getProfitVoice() {
        return profitVoice;
    }

    public void setProfitVoice(double profitVoice) {
        this.profitVoice = profitVoice;
    }

    public double getProfitWords() {
        return profitWords;
    }

    public void setProfitWords(double profitWords) {
        this.profitWords = profitWords;
    }

    public double getWordsFreeNum() {
        return wordsFreeNum;
    }

    public void setWordsFreeNum(double wordsFreeNum) {
        this.wordsFreeNum = wordsFreeNum;
    }

    /**
     * The three profit rates and wordsFreeNum are doubles, so a free count set as 3 reads back as
     * 3.0.
     */
    private double profitVideo;
    private double profitVoice;
    private double profitWords;
    private double wordsFreeNum;

    public int getImUserId() {
        return ImUserId;
    }

    public void setImUserId(int imUserId) {
        ImUserId = imUserId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public void setVirtualLoverId(int virtualLoverId) {
        this.virtualLoverId = virtualLoverId;
    }

    public int getVirtualLoverId() {
        return virtualLoverId;
    }

    public void setImgPortrait(String imgPortrait) {
        this.imgPortrait = imgPortrait;
    }

    public String getImgPortrait() {
        return imgPortrait;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setModeWords(int modeWords) {
        this.modeWords = modeWords;
    }

    public int getModeWords() {
        return modeWords;
    }

    public void setIsChat(int isChat) {
        this.isChat = isChat;
    }

    public int getIsChat() {
        return isChat;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getIsOnline() {
        return isOnline;
    }

    /**
     * The line covers fifteen fields: the id, the seven string fields, the three mode ints,
     * isChat, isOnline, userId and ImUserId. isFollow, recordTime, the three profit rates and
     * wordsFreeNum are not printed. Each string is wrapped in single quotes and a null prints as
     * 'null', so a name of Ann gives name='Ann'.
     */
    @Override
    public String toString() {
        return "VirtualLoverInfoEntity{" +
                "virtualLoverId=" + virtualLoverId +
                ", imgPortrait='" + imgPortrait + '\'' +
                ", name='" + name + '\'' +
                ", position='" + position + '\'' +
                ", voicePath='" + voicePath + '\'' +
                ", declaration='" + declaration + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", modeWords=" + modeWords +
                ", modeVoice=" + modeVoice +
                ", modeVideo=" + modeVideo +
                ", isChat=" + isChat +
                ", isOnline=" + isOnline +
                ", userId=" + userId +
                ", ImUserId=" + ImUserId +
                '}';
    }
}
