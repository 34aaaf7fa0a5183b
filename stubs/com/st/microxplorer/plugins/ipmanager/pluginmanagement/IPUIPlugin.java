// Stand-in for the host program's base of an IP plug-in: the host hands in the MCU, the IP and the
// window that shows the plug-in's UI, and reads back the configuration state.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;

import java.awt.Component;
import java.awt.Window;
import java.util.List;

public abstract class IPUIPlugin {
	protected Mcu mcu;
	protected IP ip;
	protected String mState;
	private Window parent;

	public void init(Mcu mcu, IP ip, Window parent) {
		this.mcu = mcu;
		this.ip = ip;
		this.parent = parent;
	}

	public Window getParent() {
		return parent;
	}

	public String getState() {
		return mState;
	}

	public abstract Component getUI();

	public abstract void onEnable();

	public abstract void setConfigurationState();

	public abstract List<String> getDependencyList();
}
