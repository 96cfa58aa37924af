/*
 * Holds one article's author, title, publish time, list type, list images, resource path and
 * content fields.
 */
package com.mirotro.appweb.data;

public class Article {
	
	/**
	 * Has no members, so its instances carry no data of their own.
	 */
	public static class Comment {
		
	}
	
	public String articleId;
	public int listType;
	public String[] listImages;
	public String authorId;
	public String authorName;
	public String authorAvatar;
	public String articleTitle;
	public long publishTime;
	public String resourcePath;
	public String htmlContent;
	public String originalName;
}
