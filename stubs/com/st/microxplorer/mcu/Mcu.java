// Stand-in for the host program's class: an MCU and its IPs.
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Mcu {
	private final String name;
	private final List<IP> ips = new ArrayList<>();

	public Mcu(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<IP> getListOfIP() {
		return ips;
	}

	public List<IP> getInUseIPs() {
		return ips.stream().filter(ip -> !ip.getAllModesSet().isEmpty()).collect(Collectors.toList());
	}

	public IP getIP(String instanceName) {
		for (IP ip : ips)
			if (ip.getInstanceName().equals(instanceName))
				return ip;
		return null;
	}
}
