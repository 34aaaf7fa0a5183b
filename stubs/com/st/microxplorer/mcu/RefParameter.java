// Stand-in for the host program's class: a parameter that an IP has, with its default value.
package com.st.microxplorer.mcu;

public class RefParameter {
	private final String name;
	private final String defaultValue;

	public RefParameter(String name, String defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public String getDefaultValue() {
		return defaultValue;
	}
}
