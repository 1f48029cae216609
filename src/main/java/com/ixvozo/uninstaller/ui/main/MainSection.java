package com.ixvozo.uninstaller.ui.main;

/**
 * holds keys for all sections in the main activity
 */
public enum MainSection {
    eMainScreen("Main screen"),
    eUnused("Unused"),
    eBattery("Battery"),
    eData("Data"),
    eAdvisor("Advisor"),
    eStorage("Storage");
	
    /**
     * Passed to the ad banner as the section key; renaming a label changes that key.
     */
    private final String label;
    
    private MainSection(String label){
    	this.label = label;
    }
    
    public String getLabel(){
    	return this.label;
    }
}
