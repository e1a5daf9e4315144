/*
 * Boxes the double, so getDoubleValue returns it and never null.
 */
package com.hp.systinet.repository.sdm.propertytypes;

public class DoubleProperty extends AbstractSinglePropertyValue {

    public DoubleProperty(double value) {
        super(value);
    }
}
