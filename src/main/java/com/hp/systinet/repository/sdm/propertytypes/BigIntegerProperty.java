/*
 * Wraps a BigInteger, read through getValue, since no typed getter casts to it.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import java.math.BigInteger;

public class BigIntegerProperty extends AbstractSinglePropertyValue {

    public BigIntegerProperty(BigInteger value) {
        super(value);
    }
}
