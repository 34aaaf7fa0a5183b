// Stand-in for the host program's class: one IP instance of an MCU, its modes and parameter values.
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IP {
	private final String name;
	private final String instanceName;
	private final List<Mode> modes = new ArrayList<>();
	private final Map<String, RefParameter> refParameters = new LinkedHashMap<>();
	private final Map<String, String> values = new HashMap<>();

	public IP(String name, String instanceName) {
		this.name = name;
		this.instanceName = instanceName;
	}

	public String getName() {
		return name;
	}

	public String getInstanceName() {
		return instanceName;
	}

	public List<Mode> getAllModesSet() {
		return modes;
	}

	public void addRefParameter(RefParameter refParameter) {
		refParameters.put(refParameter.getName(), refParameter);
	}

	public Collection<RefParameter> getRefParameters() {
		return refParameters.values();
	}

	public RefParameter getRefParameter(String paramName) {
		return refParameters.get(paramName);
	}

	public RefParameter getParameter(String paramName) {
		return getRefParameter(paramName);
	}

	public void setParameterDisplayValueNoCheckOnDefault(String paramName, String id, String value) {
		values.put(paramName + "/" + id, value);
	}

	public String getParameterDisplayValue(RefParameter refParameter, String id) {
		if (refParameter == null)
			return null;
		return values.getOrDefault(refParameter.getName() + "/" + id, refParameter.getDefaultValue());
	}
}
