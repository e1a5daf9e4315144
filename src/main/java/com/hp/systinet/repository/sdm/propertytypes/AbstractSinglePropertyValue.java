package com.hp.systinet.repository.sdm.propertytypes;

import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Shared base of the property values: the typed getters read the plain value a simple property
 * holds, and values are equal when all their fields are.
 */
public abstract class AbstractSinglePropertyValue implements SinglePropertyValue {
    private final Object value;

    protected AbstractSinglePropertyValue() {
        this(null);
    }

    protected AbstractSinglePropertyValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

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

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
