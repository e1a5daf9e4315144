/*
 * Boxes the boolean, so getBooleanValue returns it and never null.
 */
package com.hp.systinet.repository.sdm.propertytypes;

public class BooleanProperty extends AbstractSinglePropertyValue {

    public BooleanProperty(boolean value) {
        super(value);
    }
}
