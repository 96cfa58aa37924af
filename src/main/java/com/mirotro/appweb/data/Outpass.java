/*
 * Holds one outpass request for a house: materials, reason, pass time, status and image lists. It
 * is Serializable as a whole, since each of its field types is.
 */
package com.mirotro.appweb.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Outpass implements Serializable{
	public String outpassId;
	public String userId;
	public String houseId;
	public String houseName;
	public String commId;
	public String commName;
	public String unitId;
	public String unitName;
	public long createTime;
	public String materials;
	public long passTime;
	public String reason;
	public int status;
	public String combination;
	/**
	 * These image lists start as null in a new object and must be created before items are added.
	 */
	public ArrayList<String> cimageIdList;
	public ArrayList<String> cimagePathList;
	public ArrayList<String> timageIdList;
	public ArrayList<String> timagePathList;
	public ArrayList<byte[]> imageDataList;
}
