/*
 * Holds one user's id, user and nick names, avatar, mobile number and a sex code.
 */
package com.mirotro.appweb.data;

public class User {
	public String userId;
	public String userName;
	public String nickName;
	public String avatar;
	public String mobileNo;
	public int sex;
}
