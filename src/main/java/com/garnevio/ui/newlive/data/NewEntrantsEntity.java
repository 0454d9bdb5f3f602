/*
 * Holds one listed user's data: ids, name and image, level, noble and seal display values, the
 * type code, and the wheat flags and status. Almost every member is a plain getter or setter, but
 * three getters shape what they return. getEntrants_noble_level reads "0" for an empty or "null"
 * value, getEntrants_level stores "10" when empty, and isEntrants_seal_status drops an expired
 * seal by clearing its image and end time. Because that check writes to the fields, calling it
 * changes what getEntrants_seal_img and getEntrants_seal_endTime return afterward.
 */
package com.garnevio.ui.newlive.data;

import com.aliyun.common.utils.StringUtils;
import com.garnevio.entity.UserSealEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewEntrantsEntity {
    private boolean entrants_lock_wheat;
    private boolean entrants_wheat_online;
    /**
     * Held as a double, so it reads 0.0 until a setter runs.
     */
    private double entrants_money;                    //贡献值
    private String entrants_noble_img;                //贵族图标
    private String entrants_noble_text;               //聊天文字颜色
    private String entrants_noble_level;              //贵族等级
    private String entrants_level;                    //用户等级
    private List<UserSealEntity> entrants_seal_msg;   //印章
    private String entrants_seal_img;                 //展示的印章图标
    private String entrants_seal_endTime;             //印章失效时间
    /**
     * Kept as text and never checked in this class, so a value outside the listed codes is stored
     * and returned as given.
     */
    private String entrants_type;               //0-管理员 1-大厅用户列表 2-麦上用户 3-大厅用户列表-游客 4-麦上用户-游客 5-自动补位 6、7-假用户 8-房间内禁言用户
    private boolean entrants_forbidden_status;          //单独禁言
    private String entrants_userId;
    private String entrants_name;
    private String entrants_img;
    private String entrants_imUserId;
    private String entrants_ok_number;
    private String entrants_number;
    /**
     * An int flag with no named values here; it stays 0 until setIsCa is called.
     */
    private int isCa;//标记当前用户是否为自己
    /**
     * Starts at "0", so the getter returns the default state rather than null before any setter
     * runs.
     */
    private String entrants_wheat_status="0";    //麦位状态：0-默认状态 1-测试连麦状态 2-繁忙连麦状态 3-连麦状态 4-自增状态 5-连麦中状态

    public boolean isEntrants_lock_wheat() {
        return entrants_lock_wheat;
    }

    public void setEntrants_lock_wheat(boolean entrants_lock_wheat) {
        this.entrants_lock_wheat = entrants_lock_wheat;
    }

    public boolean isEntrants_wheat_online() {
        return entrants_wheat_online;
    }

    public void setEntrants_wheat_online(boolean entrants_wheat_online) {
        this.entrants_wheat_online = entrants_wheat_online;
    }

    public double getEntrants_money() {
        return entrants_money;
    }

    public void setEntrants_money(double entrants_money) {
        this.entrants_money = entrants_money;
    }

    public int getIsCa() {
        return isCa;
    }

    public void setIsCa(int isCa) {
        this.isCa = isCa;
    }

    public String getEntrants_noble_img() {
        return entrants_noble_img;
    }

    public void setEntrants_noble_img(String entrants_noble_img) {
        this.entrants_noble_img = entrants_noble_img;
    }

    public String getEntrants_noble_text() {
        return entrants_noble_text;
    }

    public void setEntrants_noble_text(String entrants_noble_text) {
        this.entrants_noble_text = entrants_noble_text;
    }

    public String getEntrants_wheat_status() {
        return entrants_wheat_status;
    }

    public void setEntrants_wheat_status(String entrants_wheat_status) {
        this.entrants_wheat_status = entrants_wheat_status;
    }

    /**
     * Maps missing values to "0" without writing back, so the field keeps whatever the setter
     * stored. Example: a stored "" and the four-letter text "null" both read as "0", while a
     * stored "3" reads as "3".
     */
    public String getEntrants_noble_level() {
        if(StringUtils.isEmpty(entrants_noble_level)){
            return "0";
        }else if(!StringUtils.isEmpty(entrants_noble_level)){
            if(entrants_noble_level.equals("null")){
                return "0";
            }
        }
        return entrants_noble_level;
    }

    public void setEntrants_noble_level(String entrants_noble_level) {
        this.entrants_noble_level = entrants_noble_level;
    }

    public List<UserSealEntity> getEntrants_seal_msg() {
        return entrants_seal_msg;
    }

    public void setEntrants_seal_msg(List<UserSealEntity> entrants_seal_msg) {
        this.entrants_seal_msg = entrants_seal_msg;
    }

    public String getEntrants_seal_endTime() {
        return entrants_seal_endTime;
    }

    public void setEntrants_seal_endTime(String entrants_seal_endTime) {
        this.entrants_seal_endTime = entrants_seal_endTime;
    }

    public String getEntrants_seal_img() {
        return entrants_seal_img;
    }

    public void setEntrants_seal_img(String entrants_seal_img) {
        this.entrants_seal_img = entrants_seal_img;
    }

    /**
     * Reports whether a seal is still showing and clears it once expired. It returns false when
     * StringUtils.isEmpty finds the image or the end time empty. Otherwise it parses the end time
     * with the pattern below, in the default time zone, and compares it with the current
     * millisecond.
     */
    public boolean isEntrants_seal_status() {
        if(StringUtils.isEmpty(entrants_seal_img)){
            return false;
        }
        if(StringUtils.isEmpty(entrants_seal_endTime)){
            return false;
        }else{
            Date curTime = new Date();
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between calls or threads.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = format.parse(entrants_seal_endTime);
                // An end time equal to now counts as expired, the same as one in the past.
                // Example: an end time one second ago clears both fields and returns false, and
                // every later call then stops at the empty-image check.
                if (date.getTime() < curTime.getTime() || date.getTime() == curTime.getTime()){
                    //印章已到期或者失效
                    entrants_seal_img="";
                    entrants_seal_endTime="";
                    return false;
                }
            } catch (ParseException e) {
                // An end time that the pattern cannot parse prints the trace and falls through to
                // true, so the seal still reads as showing.
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Unlike the noble level getter, this one writes its default: an empty level becomes "10" in
     * the field and stays so until setEntrants_level replaces it.
     */
    public String getEntrants_level() {
        if(StringUtils.isEmpty(entrants_level)){
            entrants_level="10";
        }
        return entrants_level;
    }

    public void setEntrants_level(String entrants_level) {
        this.entrants_level = entrants_level;
    }

    public boolean isEntrants_forbidden_status() {
        return entrants_forbidden_status;
    }

    public void setEntrants_forbidden_status(boolean entrants_forbidden_status) {
        this.entrants_forbidden_status = entrants_forbidden_status;
    }

    public String getEntrants_type() {
        return entrants_type;
    }

    public void setEntrants_type(String entrants_type) {
        this.entrants_type = entrants_type;
    }

    public String getEntrants_userId() {
        return entrants_userId;
    }

    public void setEntrants_userId(String entrants_userId) {
        this.entrants_userId = entrants_userId;
    }

    public String getEntrants_name() {
        return entrants_name;
    }

    public void setEntrants_name(String entrants_name) {
        this.entrants_name = entrants_name;
    }

    public String getEntrants_imUserId() {
        return entrants_imUserId;
    }

    public void setEntrants_imUserId(String entrants_imUserId) {
        this.entrants_imUserId = entrants_imUserId;
    }

    public String getEntrants_ok_number() {
        return entrants_ok_number;
    }

    public void setEntrants_ok_number(String entrants_ok_number) {
        this.entrants_ok_number = entrants_ok_number;
    }

    public String getEntrants_number() {
        return entrants_number;
    }

    public void setEntrants_number(String entrants_number) {
        this.entrants_number = entrants_number;
    }

    public String getEntrants_img() {
        return entrants_img;
    }

    public void setEntrants_img(String entrants_img) {
        this.entrants_img = entrants_img;
    }
}
