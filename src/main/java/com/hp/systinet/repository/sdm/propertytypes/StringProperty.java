/*
 * Wraps one String as a property value, handed to the superclass constructor.
 */
package com.hp.systinet.repository.sdm.propertytypes;

public class StringProperty extends AbstractSinglePropertyValue {

    public StringProperty(String value) {
        super(value);
    }
}
