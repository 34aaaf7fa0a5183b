// Stand-in for the host program: the start that does the host's part for the OPAMP plug-in.
// Usage: java -cp target/classes OpampHost MCU_NAME [MODE...]

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.opamp.OPAMP;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;

import java.awt.Frame;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JDialog;

public class OpampHost {
	/** Builds the MCU with OPAMP1..3, sets it on MxSystem and enables the OPAMP plug-in for OPAMP1. */
	static OPAMP start(Window parent, String mcuName, String... modes) {
		Mcu mcu = new Mcu(mcuName);
		for (int i = 1; i <= 3; i++) {
			IP ip = new IP("OPAMP", "OPAMP" + i);
			ip.addRefParameter(new RefParameter("PowerSupplyRange", "Low"));
			ip.addRefParameter(new RefParameter("UserTrimming", "Factory"));
			ip.addRefParameter(new RefParameter("Gain", "1"));
			mcu.getListOfIP().add(ip);
		}
		for (String mode : modes)
			mcu.getIP("OPAMP1").getAllModesSet().add(new Mode(mode));
		mcu.getIP("OPAMP2").getAllModesSet().add(new Mode("Standalone"));
		MxSystem.setMxMcu(mcu);
		OPAMP plugin = new OPAMP();
		plugin.init(mcu, mcu.getIP("OPAMP1"), parent);
		plugin.onEnable();
		return plugin;
	}

	public static void main(String[] args) {
		JDialog dialog = new JDialog((Frame) null, "OPAMP1", true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		OPAMP plugin = start(dialog, args[0], Arrays.copyOfRange(args, 1, args.length));
		dialog.add(plugin.getUI());
		dialog.pack();
		dialog.setVisible(true);
		plugin.setConfigurationState();
		System.out.println("state: " + plugin.getState());
		System.out.println("dependencies: " + plugin.getDependencyList());
		for (IP ip : MxSystem.getMxMcu().getListOfIP())
			for (RefParameter ref : ip.getRefParameters())
				System.out.println(ip.getInstanceName() + "." + ref.getName() + " = "
						+ ip.getParameterDisplayValue(ref, ParamManager.CONFIG_ID));
	}
}
