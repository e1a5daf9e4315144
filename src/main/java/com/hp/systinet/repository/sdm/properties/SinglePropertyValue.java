package com.hp.systinet.repository.sdm.properties;

import java.util.Date;

/**
 * One value of a property, with typed views of what it holds.
 */
public interface SinglePropertyValue extends PropertyValue {

    Object getValue();

    Boolean getBooleanValue();

    String getStringValue();

    Date getDateValue();

    Double getDoubleValue();

    Integer getIntegerValue();
}
