package com.ixvozo.toolkit.license;

import java.util.HashSet;

/**
 * LicenseInfo represents an internal data (packet) of the license.
 *
 */
public class LicenseInfo
{
	/**
	 * The product type for license
	 */
	public ProductType productType = ProductType.LIC_AVG_UNKNOWN;
	
	/**
	 * The product code
	 */
    public Byte code = 0;
    
    /**
     * A general text description
     */
    public String text = "";
    
    /**
     * The type of license
     */
    public LicenseType licenseType = LicenseType.LIC_LT_INVALID;
    
    /**
     * The preparation state of this license
     */
    public Preparation preparation = Preparation.LIC_PREP_CUSTOM;
    
    /**
     * Count
     */
    public int count = 0;
    
    /**
     * The expiration type
     */
    public Expiration expiration = Expiration.LIC_EX_UNDEFINED;
    
    /**
     * Number of days
     */
    public int days = 0;
    
    /**
     * Expiry time
     */
    public long expiryTime = Long.MAX_VALUE;
    
    /**
     * The event type
     */
    public EventType eventType = EventType.LIC_ET_UNDEFINED;
    
    /**
     * A set of licensed items 
     */
    public HashSet items = new HashSet();
    
    /**
     * The level to which this license is applied to.
     */
    public int level= 0;
    
    /**
     * Whether the license is active
     */
    public boolean active = false;
    
    /**
     * Duration
     */
    public Duration duration = Duration.LIC_DTD_SIXTY;
    
    /**
     * Offset
     */
    public int offset = 0;
    
    /**
     * The previous preparation state
     */
    public Preparation previousPreparation = Preparation.LIC_PREP_CUSTOM;
    
    /**
     * The relative multiplier of this license information
     */
    public int multiplier = 1;
    
    /**
     * The license index
     */
    public int index = 0;
    
    /** primary name for product */
    public String primaryName;
    
    /** secondary name for product */
    public String secondaryName;
    
    
    /**
     * Swaps the data of this instance with that of another license information
     * 
     * @param that another LicenseInfo instance
     */
    void swapWith(LicenseInfo that) {
        // temp is only scratch space and is thrown away, along with its own new empty items set.
        // Each group of three lines copies the value of that into temp before that is overwritten,
        // so reordering the three lines loses a value. A null that fails on the first read, and
        // swapping an instance with itself leaves it unchanged.
        LicenseInfo temp = new LicenseInfo();
        
        // All twenty fields are exchanged here. A field added to the class needs its own group of
        // three lines, or it stays with its old instance while the rest move.
        temp.productType = that.productType;
        that.productType = this.productType;
        this.productType = temp.productType;
        
        temp.code = that.code;
        that.code = this.code;
        this.code = temp.code;
        
        temp.text = that.text;
        that.text = this.text;
        this.text = temp.text;
        
        temp.licenseType = that.licenseType;
        that.licenseType = this.licenseType;
        this.licenseType = temp.licenseType;
        
        temp.preparation = that.preparation;
        that.preparation = this.preparation;
        this.preparation = temp.preparation;
        
        temp.count = that.count;
        that.count = this.count;
        this.count = temp.count;
        
        temp.expiration = that.expiration;
        that.expiration = this.expiration;
        this.expiration = temp.expiration;
        
        temp.days = that.days;
        that.days = this.days;
        this.days = temp.days;
        
        temp.expiryTime = that.expiryTime;
        that.expiryTime = this.expiryTime;
        this.expiryTime = temp.expiryTime;
        
        temp.eventType = that.eventType;
        that.eventType = this.eventType;
        this.eventType = temp.eventType;
        
        // Only the set references change owners, and no element is copied. Any other holder of
        // either set now reaches it through the other instance.
        temp.items = that.items;
        that.items = this.items;
        this.items = temp.items;
        
        temp.level = that.level;
        that.level = this.level;
        this.level = temp.level;
        
        temp.previousPreparation = that.previousPreparation;
        that.previousPreparation = this.previousPreparation;
        this.previousPreparation = temp.previousPreparation;
        
        temp.multiplier = that.multiplier;
        that.multiplier = this.multiplier;
        this.multiplier = temp.multiplier;
        
        temp.index = that.index;
        that.index = this.index;
        this.index = temp.index;
        
        temp.active = that.active;
        that.active = this.active;
        this.active = temp.active;
        
        temp.duration = that.duration;
        that.duration = this.duration;
        this.duration = temp.duration;
        
        temp.offset = that.offset;
        that.offset = this.offset;
        this.offset = temp.offset;
        
        temp.primaryName = that.primaryName;
        that.primaryName = this.primaryName;
        this.primaryName = temp.primaryName;
        
        temp.secondaryName = that.secondaryName;
        that.secondaryName = this.secondaryName;
        this.secondaryName = temp.secondaryName;
        
    }
    
    /**
     * Sets the preparation state of this license
     * 
     * @param newPrep the new preparation state for this license
     */
    public void setPreparation(Preparation newPrep) {
        // Only preparation changes; previousPreparation is not touched here.
        preparation = newPrep;
    }
    
    /**
     * Resets internal fields of this instance; does nothing here
     */
    void reset() {
    }

}
