/*
 * Holds the sign record that querySignRecord passes to laodSign. The flags are ints, and the list
 * of results stays null until setSignResult is called.
 */
package com.garnevio.ui.newcircle.main;

import java.util.List;

public class SignBean {

    private int sevenKfraction;// 7天签到最后一次的赠送分币量
    private int signVideoFlg;//是否标记签到视频 0:否,1:是
    private int isNewUser;//是否标记新人 0:否,1:是
    private List<SignResultBean> signResult;

    public int getSevenKfraction() {
        return sevenKfraction;
    }

    public void setSevenKfraction(int sevenKfraction) {
        this.sevenKfraction = sevenKfraction;
    }

    public int getSignVideoFlg() {
        return signVideoFlg;
    }

    public void setSignVideoFlg(int signVideoFlg) {
        this.signVideoFlg = signVideoFlg;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    /**
     * Only exactly 1 gives true, so 0 or any other value counts as not new.
     */
    public boolean isNewUser() {
        return isNewUser == 1;
    }

    public List<SignResultBean> getSignResult() {
        return signResult;
    }

    public void setSignResult(List<SignResultBean> signResultList) {
        this.signResult = signResultList;
    }

}
