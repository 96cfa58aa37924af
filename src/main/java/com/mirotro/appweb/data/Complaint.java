/*
 * Holds one complaint: who raised it, for which house, community and unit, its text, type, status,
 * handling details and attached images. It implements Serializable, and every field type is
 * serializable, so whole objects can go through Java serialization.
 */
package com.mirotro.appweb.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Complaint implements Serializable{
	public String complaintId;
	public String userId;
	public String houseId;
	public String houseName;
	public String commId;
	public String commName;
	public String unitId;
	public String unitName;
	public String description;
	public long createTime;
	public boolean read;
	public int status;
	public int complaintType;
	public long procTime;
	public String procUserId;
	public String procUserName;
	public boolean anonymity;
	public String combination;
	/**
	 * Like the other image lists, this starts as null in a new object and must be assigned before
	 * items are added.
	 */
	public ArrayList<String> cimageIdList;
	public ArrayList<String> cimagePathList;
	public ArrayList<String> timageIdList;
	public ArrayList<String> timagePathList;
	public ArrayList<byte[]> imageDataList;
	public ArrayList<Integer> imageTypeList;
	public String location;
}
