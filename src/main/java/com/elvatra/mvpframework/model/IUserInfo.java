/*
 * Contract for a mutable user record in which every field, including the token and the integer
 * flag, has a getter and a matching setter.
 */
package com.elvatra.mvpframework.model;

public interface IUserInfo {
	String getUid();

	String getUserName();

	String getPfUserId();

	String getToken();

	String getImNumber();

	int getIsRz();

	void setUid(String uid);

	void setUserName(String userName);

	void setPfUserId(String pfUserId);

	void setToken(String token);

	void setImNumber(String imNumber);

	void setIsRz(int isRz);
}
