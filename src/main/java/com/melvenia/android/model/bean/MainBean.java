/*
 * Plain holder for a first and last name, both null by default.
 */
package com.melvenia.android.model.bean;

public class MainBean{
	public String firstName;
	public String lastName;
	
}
