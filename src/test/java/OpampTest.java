/*
 * Tests the OPAMP plug-in as OpampHost.start sets it up, with OPAMP1 configured, OPAMP2 in use in
 * "Standalone" mode and OPAMP3 unused. The tests cover which UI opens for a set of modes, the
 * configuration state, the dependency list, closing the dialog, and how shared parameters spread
 * to the other OPAMPs. Each test starts a fresh MCU, and the helpers read and write values through
 * the MCU held by MxSystem. Values are always read and written under ParamManager.CONFIG_ID.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.opamp.OPAMP;
import com.st.microxplorer.plugins.ip.opamp.gui.OPAMPParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.Test;

/** The plug-in's jobs, through the real OPAMP plug-in as the host stand-in joins it. */
public class OpampTest {
	/**
	 * Mode internal names, added as Mode objects to OPAMP1's mode list.
	 */
	private static final String MUX = "Timer Controlled Mux Mode";
	private static final String INVERTING = "Switching On Inverting Inputs Using The Same Pin";
	private static final String NON_INVERTING = "Switching On Non Inverting Inputs Using Different Pins";

	/**
	 * Searches depth-first and returns the first match: a component with that name, or a button
	 * with that text. Gives null when nothing matches.
	 */
	private static Component find(Container container, String name) {
		for (Component child : container.getComponents()) {
			// && binds tighter than ||, so the text check applies only to AbstractButtons.
			if (name.equals(child.getName()) || child instanceof AbstractButton && name.equals(((AbstractButton) child).getText()))
				return child;
			Component found = child instanceof Container ? find((Container) child, name) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** Types a value in the view's field for the parameter and presses Enter. */
	private static void edit(Container ui, String paramName, String value) {
		// Throws if no field has that name, or if the match is not a JTextField.
		JTextField field = (JTextField) find(ui, paramName);
		field.setText(value);
		// Fires the field's action listeners as Enter would, so the view writes the value into the
		// IP.
		field.postActionEvent();
	}

	/**
	 * Gives the stored value of the parameter, or its default if nothing has been stored.
	 */
	private static String value(String instanceName, String paramName) {
		IP ip = MxSystem.getMxMcu().getIP(instanceName);
		return ip.getParameterDisplayValue(ip.getParameter(paramName), ParamManager.CONFIG_ID);
	}

	@Test
	public void opensParametersOnlyWhenTheModesAreComplete() {
		// "Standalone" is a complete mode set, so a MainPanel wrapping OPAMPParametersView opens.
		Component ui = OpampHost.start(null, "STM32L151CB", "Standalone").getUI();
		assertTrue(ui instanceof MainPanel);
		assertTrue(((Container) ui).getComponent(0) instanceof OPAMPParametersView);

		// The Mux mode alone, with no switching mode, gives a text pane that prompts for one.
		ui = OpampHost.start(null, "STM32L151CB", MUX).getUI();
		assertTrue(((JTextPane) ui).getText().contains("select a mode of switching"));
	}

	@Test
	public void configurationStateFollowsTheModeRules() {
		// the expected state, then the modes
		String[][] cases = {{"OK", "Standalone"}, {"OK", MUX, "Standalone", INVERTING, NON_INVERTING}, {"OK", MUX, NON_INVERTING},
				{"Error", MUX}, {"Error", MUX, "Standalone-DAC-INP", NON_INVERTING}, {"Error", MUX, INVERTING}};
		// row[0] is the expected state. For example, {"Error", MUX, INVERTING} fails, while MUX
		// with NON_INVERTING is "OK".
		for (String[] row : cases) {
			// copyOfRange drops the expected state, so only the modes are passed.
			OPAMP plugin = OpampHost.start(null, "STM32L151CB", Arrays.copyOfRange(row, 1, row.length));
			plugin.setConfigurationState();
			assertEquals(Arrays.toString(row), row[0], plugin.getState());
		}
	}

	@Test
	public void dependsOnTheOtherInUseOpamps() {
		// Only OPAMP2 has a mode, so OPAMP3 is not in use and is left out.
		assertEquals(Collections.singletonList("OPAMP2"), OpampHost.start(null, "STM32L151CB", "Standalone").getDependencyList());
	}

	@Test
	public void okOrCancelClosesTheDialogAndOtherEventsDoNot() {
		for (String button : new String[] {"OK", "Cancel"}) {
			JDialog dialog = new JDialog();
			OPAMP plugin = OpampHost.start(dialog, "STM32L151CB", "Standalone");
			Component ui = plugin.getUI();
			dialog.add(ui);
			dialog.pack();
			dialog.setVisible(true);
			// Neither event closes the dialog; the assertion below checks that it is still
			// displayable.
			plugin.propertyChange(new PropertyChangeEvent(dialog, "value", null, "OK"));
			plugin.propertyChange(new PropertyChangeEvent(ui, "ancestor", null, dialog));
			assertTrue(dialog.isDisplayable());
			((AbstractButton) find((Container) ui, button)).doClick();
			// A disposed dialog is no longer displayable.
			assertFalse(button, dialog.isDisplayable());
		}
	}

	@Test
	public void sharedParametersReachTheOtherOpampsByFamily() {
		// Each row holds the family, the parameter, and the value expected in OPAMP2 and OPAMP3
		// after OPAMP1's value is set to "High". For example, Gain stays "1" on STM32L151CB, so it
		// is not shared there.
		String[][] familyParamShared = {{"STM32L151CB", "PowerSupplyRange", "High"}, {"STM32L151CB", "UserTrimming", "High"},
				{"STM32L151CB", "Gain", "1"}, {"STM32L476RG", "PowerSupplyRange", "High"},
				{"STM32L476RG", "UserTrimming", "Factory"}, {"STM32F303RE", "PowerSupplyRange", "Low"}};
		for (String[] row : familyParamShared) {
			Container ui = (Container) OpampHost.start(null, row[0], "Standalone").getUI();
			edit(ui, row[1], "High");
			assertEquals("High", value("OPAMP1", row[1]));
			assertEquals(Arrays.toString(row), row[2], value("OPAMP2", row[1]));
			assertEquals(Arrays.toString(row), row[2], value("OPAMP3", row[1]));
		}
	}

	@Test
	public void sharedParameterOpensWithTheValueOfAnotherInUseOpamp() {
		OPAMP plugin = OpampHost.start(null, "STM32L151CB", "Standalone");
		// The values are set before getUI, because the view loads its parameters when it is built.
		MxSystem.getMxMcu().getIP("OPAMP1").setParameterDisplayValueNoCheckOnDefault("Gain", ParamManager.CONFIG_ID, "2");
		MxSystem.getMxMcu().getIP("OPAMP2").setParameterDisplayValueNoCheckOnDefault("PowerSupplyRange", ParamManager.CONFIG_ID, "High");
		MxSystem.getMxMcu().getIP("OPAMP2").setParameterDisplayValueNoCheckOnDefault("Gain", ParamManager.CONFIG_ID, "3");
		Container ui = (Container) plugin.getUI();
		// The shared PowerSupplyRange comes from in-use OPAMP2, not from OPAMP1's default "Low".
		assertEquals("High", ((JTextField) find(ui, "PowerSupplyRange")).getText());
		// Gain is OPAMP1's own "2", not OPAMP2's "3", because Gain is not shared on this family.
		assertEquals("2", ((JTextField) find(ui, "Gain")).getText());

		plugin = OpampHost.start(null, "STM32L151CB", "Standalone");
		// With no modes, OPAMP2 is not in use, so its "High" is ignored.
		MxSystem.getMxMcu().getIP("OPAMP2").getAllModesSet().clear();
		MxSystem.getMxMcu().getIP("OPAMP2").setParameterDisplayValueNoCheckOnDefault("PowerSupplyRange", ParamManager.CONFIG_ID, "High");
		assertEquals("Low", ((JTextField) find((Container) plugin.getUI(), "PowerSupplyRange")).getText());
	}

	@Test
	public void cancelRestoresTheOpeningValuesAndPushesTheSharedOnes() {
		Container ui = (Container) OpampHost.start(null, "STM32L151CB", "Standalone").getUI();
		OPAMPParametersView view = (OPAMPParametersView) ui.getComponent(0);
		edit(ui, "PowerSupplyRange", "High");
		edit(ui, "UserTrimming", "User");
		edit(ui, "Gain", "4");
		// The clone is made after the edits, but cancel restores the values kept when the
		// parameters were loaded.
		IpParametersView clone = view.clone();
		assertTrue(clone.cancel());
		for (String paramName : new String[] {"PowerSupplyRange", "UserTrimming", "Gain"})
			assertEquals(paramName, value("OPAMP1", paramName), ((JTextField) find(clone, paramName)).getText());
		assertEquals("Low", value("OPAMP1", "PowerSupplyRange"));
		assertEquals("1", value("OPAMP1", "Gain"));
		// Cancel also pushes the restored shared values back to OPAMP2, undoing the "High" and
		// "User" that the edits spread there.
		assertEquals("Low", value("OPAMP2", "PowerSupplyRange"));
		assertEquals("Factory", value("OPAMP2", "UserTrimming"));
	}
}
