/*
 * Parameter view for one OPAMP instance whose cancel action first restores the manager's saved
 * parameters and then copies the shared values to the other OPAMP instances. On STM32L1 and
 * STM32L4 parts the PowerSupplyRange value is pushed to each other in-use OPAMP; on STM32L1 the
 * UserTrimming value is pushed as well. The view is then rebuilt and cancel returns true. clone
 * creates a new view over the same manager.
 */
package com.st.microxplorer.plugins.ip.opamp.gui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;

import java.util.ArrayList;
import java.util.List;

public class OPAMPParametersView extends IpParametersView {
	private OpampParamManager opampParameterManager = null;
	private boolean bLock= false;
	private static String STM32L1 = "STM32L1";
	private static String STM32L4 = "STM32L4";
	private static String POWER_SUPPLY_RANGE = "PowerSupplyRange";
	private static String USER_TRIMMING = "UserTrimming";
	
	public OPAMPParametersView(OpampParamManager _parameterManager) {
		super(_parameterManager);
		this.opampParameterManager = _parameterManager;
	}
	
	/**
	 * Returns null rather than an empty list when no other in-use OPAMP exists, so callers must
	 * check for null before iterating.
	 */
	private List<String> getOtherOPAMP(){
        final String currentOPAMP = opampParameterManager.getIp().getInstanceName();
        List<String> result= null;
        
        for(IP ip:MxSystem.getMxMcu().getInUseIPs())
          if(!ip.getInstanceName().equals(currentOPAMP) && ip.getName().equals("OPAMP")) {
        	  if(result== null) result = new ArrayList<String>();
        	  result.add(ip.getInstanceName());
          }
        
        return result;
    }
	
	@Override
	public boolean cancel() {
	     boolean isSTM32L1 = false;
	     boolean isSTM32L4 = false;
		 // Restoring happens first so that the values read below are the restored ones, and those
		 // are what get copied to the other instances.
		 opampParameterManager.restoreParameters();
		 Parameter powerSupplyRangeParam = 
                 opampParameterManager.getParam(POWER_SUPPLY_RANGE);
		 
	     Mcu mcu = MxSystem.getMxMcu();
	     if(mcu.getName().startsWith(STM32L1)) isSTM32L1 = true;
	     if(mcu.getName().startsWith(STM32L4)) isSTM32L4 = true;

	       if(isSTM32L4 || isSTM32L1){
	           String value = powerSupplyRangeParam.getCurrentValue();
	           List<String> othersOPAMP = getOtherOPAMP();
	           if(othersOPAMP != null){
	             for(String ipName: othersOPAMP){
	              final IP ipRef = mcu.getIP(ipName);
	              if(ipRef != null){
	                // Each other instance receives the value under the name and id of this
	                // manager's parameter.
	                Parameter param = paramManager.getParam(POWER_SUPPLY_RANGE);
	                if(param != null)
	                  ipRef.setParameterDisplayValueNoCheckOnDefault(param.getName(),param.getId(), value);
	              }
	            }
	           }
	       }
	       
	       // UserTrimming is synchronised only on STM32L1, while the supply range also covers
	       // STM32L4.
	       if(mcu.getName().startsWith(STM32L1)){
	    	  Parameter  userTrimmingParam = opampParameterManager.getParam(USER_TRIMMING);
	           String value = userTrimmingParam.getCurrentValue();
	           List<String> othersOPAMP = getOtherOPAMP();
	           if(othersOPAMP != null){
	             for(String ipName: othersOPAMP){
	              final IP ipRef = mcu.getIP(ipName);
	              if(ipRef != null){
	                Parameter param = paramManager.getParam(USER_TRIMMING);
	                if(param != null)
	                  ipRef.setParameterDisplayValueNoCheckOnDefault(param.getName(),param.getId(), value);
	              }
	            }
	           }
	       }

	  // Rebuilding makes the view show the restored values.
	  this.rebuild();
	  return true;
	}
	
	@Override
	 public IpParametersView clone() {
		// The clone shares the same manager instance, so both views act on one parameter set.
		return new OPAMPParametersView(opampParameterManager);
	}
}
