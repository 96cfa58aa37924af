/*
 * Holds one piece of user feedback: contact text and a description.
 */
package com.mirotro.appweb.data;

public class Feedback {
	public String feedbackId;
	public String userId;
	public String contact;
	public String description;
}
