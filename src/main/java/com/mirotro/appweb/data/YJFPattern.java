/*
 * Holds one pattern code with its name, total months and return rate.
 */
package com.mirotro.appweb.data;

public class YJFPattern {
	public int pattern;
	public String patternName;
	public int totalMonths;
	public double returnRate;
}
