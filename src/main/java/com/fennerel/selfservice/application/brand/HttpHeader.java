/*
 * Holds one name and value pair from the brand JSON's HTTP_HEADERS list, filled by Gson from the
 * Name and Value keys.
 */
package com.fennerel.selfservice.application.brand;

import com.google.gson.annotations.SerializedName;

public class HttpHeader {
	
	@SerializedName("Name")
	private String Name;
	
	@SerializedName("Value")
	private String Value;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

}
