/*
 * Stores one plain value and casts it on each typed read; equality and hashing come from
 * AbstractValue, which compares by reflection every non-static field, this value and subclass
 * fields alike.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;

import java.util.Date;

/**
 * Shared base of the property values: the typed getters read the plain value a simple property
 * holds.
 */
public abstract class AbstractSinglePropertyValue extends AbstractValue implements SinglePropertyValue {
    private final Object value;

    /**
     * Used by the composite types, whose parts live in their own fields, so their plain value
     * stays null.
     */
    protected AbstractSinglePropertyValue() {
        this(null);
    }

    protected AbstractSinglePropertyValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Each typed getter throws ClassCastException when the stored value has another type, and
     * returns null when it is null.
     */
    public Boolean getBooleanValue() {
        return (Boolean) value;
    }

    public String getStringValue() {
        return (String) value;
    }

    public Date getDateValue() {
        return (Date) value;
    }

    public Double getDoubleValue() {
        return (Double) value;
    }

    public Integer getIntegerValue() {
        return (Integer) value;
    }
}
