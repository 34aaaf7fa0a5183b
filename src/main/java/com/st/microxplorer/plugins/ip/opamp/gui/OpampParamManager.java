/*
 * Parameter manager for one OPAMP instance that keeps PowerSupplyRange and UserTrimming consistent
 * across the MCU's OPAMP instances. setParameter applies the change through the base class and
 * then copies the new value to every other OPAMP that has the matching reference parameter. The
 * supply range is copied on STM32L1 and STM32L4, trimming only on STM32L1. isSharedParameter marks
 * these two names as shared. getcommonParamCurrentValue reads a value from the first other in-use
 * OPAMP that returns one.
 */
package com.st.microxplorer.plugins.ip.opamp.gui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;

import java.util.ArrayList;
import java.util.List;

public class OpampParamManager extends ParamManager
{	
	private IP ip;
	
	public OpampParamManager(IP ip) {
		super(ip);
		this.ip = ip;
	}
	
	@Override
    public void setParameter(Parameter param)
    {
		super.setParameter(param);
        
		Mcu mcu = MxSystem.getMxMcu();
        // Refreshing is switched on for the whole propagation and switched off at the end of the
        // method.
        MxSystem.getMxSystem().refreshing(true);
        
        // The parameter name is matched ignoring case, while the MCU series is matched by name
        // prefix.
        if(param.getName().equalsIgnoreCase("PowerSupplyRange") && (mcu.getName().startsWith("STM32L1") || 
        		mcu.getName().startsWith("STM32L4"))){
            String value = param.getCurrentValue();          
            List<String> othersOPAMP = getOtherOPAMP();
            for(String ipName: othersOPAMP){
              final IP ipRef = mcu.getIP(ipName);
              if(ipRef != null){
                // Other instances without this reference parameter are skipped.
                RefParameter refParam = ipRef.getRefParameter("PowerSupplyRange");
                if(refParam != null)
                  ipRef.setParameterDisplayValueNoCheckOnDefault(param.getName(), param.getId(), value);
              }
            }
        }
        if(param.getName().equalsIgnoreCase("UserTrimming") && mcu.getName().startsWith("STM32L1")){
            String value = param.getCurrentValue();
            List<String> othersOPAMP = getOtherOPAMP();
            for(String ipName: othersOPAMP){
              final IP ipRef = mcu.getIP(ipName);
              if(ipRef != null){
                RefParameter refParam = ipRef.getRefParameter("UserTrimming");
                if(refParam != null)
                  ipRef.setParameterDisplayValueNoCheckOnDefault(param.getName(),param.getId(), value);
              }
            }
        }
        MxSystem.getMxSystem().refreshing(false);
    }
	
	/**
	 * Scans getListOfIP rather than the in-use IPs, and returns an empty list instead of null, so
	 * the loops in setParameter need no null check.
	 */
	private List<String> getOtherOPAMP(){
        final String currentOPAMP = getIp().getInstanceName();
        List<String> result = new ArrayList<String>();
        
        for(IP ip:MxSystem.getMxMcu().getListOfIP()){
          if(!ip.getInstanceName().equals(currentOPAMP) && ip.getName().equals("OPAMP"))
            result.add(ip.getInstanceName());
        }
        
        return result;

    }
	
	@Override
    protected boolean isSharedParameter(Parameter param){
        // Both comparisons always run because | does not short-circuit; the result is true when
        // the name is either one.
        if(param.getName().equalsIgnoreCase("PowerSupplyRange")
                |param.getName().equalsIgnoreCase("UserTrimming"))
          return true;
        return false;
    }
	
	@Override
    public String getcommonParamCurrentValue(String paramName,String id){
	    // The current instance is excluded, so any value found comes from a sibling OPAMP.
	    for(IP ipTmp: MxSystem.getMxMcu().getInUseIPs()){
	      if(ipTmp.getName().equals("OPAMP") && 
	          !ipTmp.getInstanceName().equals(ip.getInstanceName())){
	        String commonValue = ipTmp.getParameterDisplayValue(ipTmp.getParameter(paramName),id);
	        if(commonValue != null)
	          return commonValue;
	      }
	    }
	    // An empty string means no other in-use OPAMP returned a non-null value.
	    return "";
    }
}
