/*
 * Boxes the int, so getIntegerValue returns it and never null.
 */
package com.hp.systinet.repository.sdm.propertytypes;

public class IntegerProperty extends AbstractSinglePropertyValue {

    public IntegerProperty(int value) {
        super(value);
    }
}
