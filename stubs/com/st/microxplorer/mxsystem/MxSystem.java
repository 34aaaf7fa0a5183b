// Stand-in for the host program's class: the system that holds the MCU being configured.
package com.st.microxplorer.mxsystem;

import com.st.microxplorer.mcu.Mcu;

public class MxSystem {
	private static final MxSystem system = new MxSystem();
	private static Mcu mcu;
	private boolean refreshing;

	public static MxSystem getMxSystem() {
		return system;
	}

	public static Mcu getMxMcu() {
		return mcu;
	}

	public static void setMxMcu(Mcu newMcu) {
		mcu = newMcu;
	}

	/** Records that a batch of updates is under way (true) or over (false). */
	public void refreshing(boolean underWay) {
		refreshing = underWay;
	}
}
