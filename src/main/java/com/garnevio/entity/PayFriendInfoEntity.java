/*
 * Plain holder for one entry: an int id, name, imagePath, the int authenStatus, the fansNum and
 * concernNum counts, and kdMoney and kbMoney as text. Each field has a setter and a getter and
 * nothing else, so no value is checked or converted.
 */
package com.garnevio.entity;

public class PayFriendInfoEntity {
    private int id;
    private String name;
    private String imagePath;
    private int authenStatus;
    /**
     * Both counts are ints, so neither can hold a value above Integer.MAX_VALUE, which is
     * 2147483647.
     */
    private int fansNum;
    private int concernNum;
    /**
     * Both amounts are Strings while the counts are ints, so adding kdMoney and kbMoney needs
     * parsing first. Using + on the two Strings concatenates them instead: "5" + "3" gives "53".
     */
    private String kdMoney;
    private String kbMoney;
    public void setId(int id){
        this.id = id;
    }
    public int getId(){
        return this.id;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
    public void setImagePath(String imagePath){
        this.imagePath = imagePath;
    }
    public String getImagePath(){
        return this.imagePath;
    }
    public void setAuthenStatus(int authenStatus){
        this.authenStatus = authenStatus;
    }
    public int getAuthenStatus(){
        return this.authenStatus;
    }
    public void setFansNum(int fansNum){
        this.fansNum = fansNum;
    }
    public int getFansNum(){
        return this.fansNum;
    }
    public void setConcernNum(int concernNum){
        this.concernNum = concernNum;
    }
    public int getConcernNum(){
        return this.concernNum;
    }
    public void setKdMoney(String kdMoney){
        this.kdMoney = kdMoney;
    }
    public String getKdMoney(){
        return this.kdMoney;
    }
    public void setKbMoney(String kbMoney){
        this.kbMoney = kbMoney;
    }
    public String getKbMoney(){
        return this.kbMoney;
    }


}
