/*
 * Declares a main entry point whose body is empty, so running it does nothing.
 */
package com.mirotro.appweb.data;

public class text {
	public static void main(String[] args) {
	}
}
