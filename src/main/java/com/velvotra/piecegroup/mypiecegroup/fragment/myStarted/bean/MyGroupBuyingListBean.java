/*
 * Holds one entry of the user's started group-buying list as plain string fields plus a list of
 * image paths, filled through setters and read through getters. Every value, including prices and
 * counts, is kept as text, and only the remaining count gets a default.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean;

import com.garnevio.baselibrary.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGroupBuyingListBean {

    /**
     * Amounts, times and counts stay raw strings; nothing here parses or checks them, so callers
     * convert them themselves.
     */
    private String commissionAmount;
    private String goodsId;
    private String cooperateId;
    private String startTime;
    private String endTime;
    private String goodsLogo;
    private String goodsName;
    private String needNum;
    private String launchGroupStatus;
    private String joinGroupStatus;
    private String price;
    private String cashBack;
    private String surplusNum;

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCooperateId() {
        return cooperateId;
    }

    public void setCooperateId(String cooperateId) {
        this.cooperateId = cooperateId;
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

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getNeedNum() {
        return needNum;
    }

    public void setNeedNum(String needNum) {
        this.needNum = needNum;
    }

    public String getLaunchGroupStatus() {
        return launchGroupStatus;
    }

    public void setLaunchGroupStatus(String launchGroupStatus) {
        this.launchGroupStatus = launchGroupStatus;
    }

    public String getJoinGroupStatus() {
        return joinGroupStatus;
    }

    public void setJoinGroupStatus(String joinGroupStatus) {
        this.joinGroupStatus = joinGroupStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCashBack() {
        return cashBack;
    }

    public void setCashBack(String cashBack) {
        this.cashBack = cashBack;
    }

    /**
     * When StrUtils.isEmpty reports surplusNum empty, this getter overwrites the field with "0",
     * so a missing count reads as zero and stays "0" after the first read.
     */
    public String getSurplusNum() {
        if (StrUtils.isEmpty(surplusNum)){
            surplusNum = "0";
        }
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    /**
     * Returns the held list itself, so changes made through it change this bean.
     */
    public List<String> getImgPathList() {
        return imgPathList;
    }

    public void setImgPathList(List<String> imgPathList) {
        this.imgPathList = imgPathList;
    }

    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list unless setImgPathList
     * was given null.
     */
    private List<String> imgPathList = new ArrayList<>();
}
