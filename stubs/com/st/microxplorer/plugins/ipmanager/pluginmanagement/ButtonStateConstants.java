// Stand-in for the host program's interface; the plug-in uses none of its members.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

public interface ButtonStateConstants {
}
