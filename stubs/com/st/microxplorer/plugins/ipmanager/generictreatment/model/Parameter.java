// Stand-in for the host program's class: one parameter of an IP as a view edits it.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

public class Parameter {
	private final String name;
	private final String id;
	private String currentValue;

	public Parameter(String name, String id, String currentValue) {
		this.name = name;
		this.id = id;
		this.currentValue = currentValue;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}
}
