/*
 * Provides the OPAMP peripheral's configuration panel and reports its configuration state. getUI
 * and setConfigurationState both first run testModeConfiguration over the IP's selected mode
 * names. When that check passes, the UI is a MainPanel backed by the OpampParamManager and the
 * state comes from that manager. Otherwise a warning HTML pane is shown and the state is "Error".
 * paramManager is created only in onEnable, so onEnable must run before the other two are called
 * on a valid mode set.
 */
package com.st.microxplorer.plugins.ip.opamp;

import com.st.microxplorer.customgui.IconsList;
import com.st.microxplorer.customgui.STGraphicChart;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.plugins.ip.opamp.gui.OPAMPParametersView;
import com.st.microxplorer.plugins.ip.opamp.gui.OpampParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.ButtonStateConstants;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextPane;

public class OPAMP extends IPUIPlugin implements ButtonStateConstants, PropertyChangeListener {
    private Component ui;

    /**
     * Created once in onEnable and reused by every later getUI and setConfigurationState call; it
     * stays null until then.
     */
    private OpampParamManager paramManager = null;
    /**
     * Rebuilt from the IP's internal mode names on every testModeConfiguration call.
     */
    private List<String> modeSet = null;
    private JTextPane pane;  
    private String warningIcon;

    @Override
    public Component getUI() {
      if(testModeConfiguration()){
          // The panel and its parameter view are given the same manager instance.
          ui = new MainPanel(this,paramManager, new OPAMPParametersView(paramManager));
          // The plugin listens to the panel so that propertyChange can dispose the parent window
          // when the panel fires a value change.
          ui.addPropertyChangeListener(this);
          return ui;
    }
    else{
        pane = new JTextPane();
        warningIcon = IconsList.PeriphWarning20.getUrl().toString();
        String htmlText = "<html><img src='" + warningIcon + "' <font color=" + 
                STGraphicChart.BlackFG.getHexaColor() + "> &nbsp Please select a mode of switching between default and secondary inputs </font></html>";
        pane.setContentType("text/html");
        pane.setText(htmlText);
        // propertyChange acts only on events whose source is ui, so events from this pane never
        // close the parent.
        pane.addPropertyChangeListener(this);
        return pane;
    }
    }

    @Override
    public void onEnable() {
      // The null guard keeps the same manager across repeated enables.
      if(paramManager==null){
        paramManager = new OpampParamManager(ip);
      }
    }

    @Override
    public void setConfigurationState(){
      if(testModeConfiguration()){
        paramManager.setConfigurationState();
        mState = paramManager.getConfigurationState();
      }
      else{
        // The manager is not touched when the mode check fails.
        mState = "Error";
      }
    }
    
    private List<String> getOtherOPAMP(){
        final String currentOPAMP = ip.getInstanceName();
        List<String> result = new ArrayList<>();

        for(IP ip: mcu.getInUseIPs())
          if(!ip.getInstanceName().equals(currentOPAMP) && ip.getName().equals("OPAMP"))
            result.add(ip.getInstanceName());

        return result;
    }

    @Override
    public List<String> getDependencyList() {
       return paramManager.fetchSharedComponentsDependency();
    }

    // In timer controlled mux mode, the required switching input modes must also be selected
    private boolean testModeConfiguration(){
      // Starts as true, so any mode set without Timer Controlled Mux Mode passes.
      Boolean timerControlledMux=true;
      Boolean invertingInputs=false;
      Boolean nonInvertingInputs=false;
      modeSet=new ArrayList<String>();
      for(Mode cur : ip.getAllModesSet()){
            modeSet.add(cur.getInternalName());
      }
      if(modeSet.contains("Timer Controlled Mux Mode")){
        if(modeSet.contains("Standalone") || modeSet.contains("Standalone-DAC-INP")){
          if(modeSet.contains("Switching On Inverting Inputs Using The Same Pin") || modeSet.contains("Switching On Inverting Inputs Using Different Pins"))
            invertingInputs=true;
          if(modeSet.contains("Switching On Non Inverting Inputs Using The Same Pin") || modeSet.contains("Switching On Non Inverting Inputs Using Different Pins"))
            nonInvertingInputs =true;
          // With a standalone mode, both an inverting and a non-inverting switching mode are
          // required. For example, Timer Controlled Mux Mode plus Standalone plus only Switching
          // On Inverting Inputs Using The Same Pin gives true & false = false.
          timerControlledMux= invertingInputs & nonInvertingInputs;
        }
        else{
          if(modeSet.contains("Switching On Non Inverting Inputs Using The Same Pin") || modeSet.contains("Switching On Non Inverting Inputs Using Different Pins"))
            nonInvertingInputs =true;
          // Without a standalone mode, only a non-inverting switching mode is required.
          timerControlledMux= nonInvertingInputs;
        }
        }
        return timerControlledMux ;
    }
 
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // ui is assigned only on the MainPanel branch of getUI, so only events from that panel can
        // dispose the parent.
        if (evt.getSource().equals(ui)) {
            if (evt.getPropertyName().equals("value")) {
                getParent().dispose();
            }
        } 
    }
}
