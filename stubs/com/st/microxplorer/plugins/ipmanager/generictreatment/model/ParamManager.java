// Stand-in for the host program's class: loads an IP's parameters for a view, stores their values in
// the IP, restores the values kept at loading and works out the configuration state.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mxsystem.MxSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParamManager {
	/** The one configuration id under which every value is kept. */
	public static final String CONFIG_ID = "0";

	private final IP ip;
	private Map<String, Parameter> params;
	private final Map<String, String> keptValues = new HashMap<>();
	private String configurationState;

	public ParamManager(IP ip) {
		this.ip = ip;
	}

	public IP getIp() {
		return ip;
	}

	/** Loads the parameters once, when the first view opens: a subclass is fully built by then. */
	public void loadParameters() {
		if (params != null)
			return;
		params = new LinkedHashMap<>();
		for (RefParameter ref : ip.getRefParameters()) {
			Parameter param = new Parameter(ref.getName(), CONFIG_ID, ip.getParameterDisplayValue(ref, CONFIG_ID));
			if (isSharedParameter(param)) {
				String common = getcommonParamCurrentValue(param.getName(), CONFIG_ID);
				if (!common.isEmpty())
					param.setCurrentValue(common);
			}
			params.put(param.getName(), param);
			keptValues.put(param.getName(), param.getCurrentValue());
		}
	}

	public Collection<Parameter> getParameters() {
		return params.values();
	}

	public Parameter getParam(String paramName) {
		return params.get(paramName);
	}

	public void setParameter(Parameter param) {
		ip.setParameterDisplayValueNoCheckOnDefault(param.getName(), param.getId(), param.getCurrentValue());
	}

	public void restoreParameters() {
		for (Parameter param : params.values()) {
			param.setCurrentValue(keptValues.get(param.getName()));
			ip.setParameterDisplayValueNoCheckOnDefault(param.getName(), param.getId(), param.getCurrentValue());
		}
	}

	protected boolean isSharedParameter(Parameter param) {
		return false;
	}

	public String getcommonParamCurrentValue(String paramName, String id) {
		return "";
	}

	public void setConfigurationState() {
		configurationState = "OK";
		for (RefParameter ref : ip.getRefParameters()) {
			String value = ip.getParameterDisplayValue(ref, CONFIG_ID);
			if (value == null || value.isEmpty())
				configurationState = "Error";
		}
	}

	public String getConfigurationState() {
		return configurationState;
	}

	/** The other in-use IPs of the same name that have a shared parameter, each once. */
	public List<String> fetchSharedComponentsDependency() {
		List<String> result = new ArrayList<>();
		for (IP other : MxSystem.getMxMcu().getInUseIPs()) {
			if (!other.getName().equals(ip.getName()) || other.getInstanceName().equals(ip.getInstanceName()))
				continue;
			for (RefParameter ref : other.getRefParameters()) {
				if (isSharedParameter(new Parameter(ref.getName(), CONFIG_ID, null))) {
					result.add(other.getInstanceName());
					break;
				}
			}
		}
		return result;
	}
}
