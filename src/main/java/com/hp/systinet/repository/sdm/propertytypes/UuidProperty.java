/*
 * Wraps one Uuid as a property value, handed to the superclass constructor.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import com.hp.systinet.repository.sdm.properties.Uuid;

public class UuidProperty extends AbstractSinglePropertyValue {

    public UuidProperty(Uuid value) {
        super(value);
    }
}
