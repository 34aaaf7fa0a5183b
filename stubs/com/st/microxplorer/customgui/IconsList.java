// Stand-in for the host program's icons: a blank placeholder image stands beside this file.
package com.st.microxplorer.customgui;

import java.net.URL;

public enum IconsList {
	PeriphWarning20;

	public URL getUrl() {
		return IconsList.class.getResource(name() + ".png");
	}
}
