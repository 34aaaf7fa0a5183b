// Stand-in for the host program's parameter view: a label and a text field for each parameter;
// Enter in a field sets the parameter through the manager.
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IpParametersView extends JPanel {
	protected ParamManager paramManager;

	public IpParametersView(ParamManager paramManager) {
		super(new GridLayout(0, 2));
		this.paramManager = paramManager;
		paramManager.loadParameters();
		rebuild();
	}

	public void rebuild() {
		removeAll();
		for (Parameter param : paramManager.getParameters()) {
			JTextField field = new JTextField(param.getCurrentValue());
			field.setName(param.getName());
			field.addActionListener(e -> {
				param.setCurrentValue(field.getText());
				paramManager.setParameter(param);
			});
			add(new JLabel(param.getName()));
			add(field);
		}
		revalidate();
		repaint();
	}

	public boolean cancel() {
		paramManager.restoreParameters();
		rebuild();
		return true;
	}
}
