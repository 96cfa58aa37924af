/*
 * Holds one area in a tree, where child areas sit in subAreas and parentId names the parent.
 */
package com.mirotro.appweb.data;

import java.util.ArrayList;

public class Area {
	public  String areaId;
	public  String areaCode;
	public  String areaName;
	public  String shortName;
	public  int areaLevel;
	public  boolean isLeaf;
	public  String parentId;
	/**
	 * Starts as null in a new object, so callers must create the list before adding child areas.
	 */
	public ArrayList<Area> subAreas;
}
