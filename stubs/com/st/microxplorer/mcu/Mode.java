// Stand-in for the host program's class: a mode selected for an IP.
package com.st.microxplorer.mcu;

public class Mode {
	private final String internalName;

	public Mode(String internalName) {
		this.internalName = internalName;
	}

	public String getInternalName() {
		return internalName;
	}
}
