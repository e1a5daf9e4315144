/*
 * Maps big-integer property values to and from XmlBeans xs:integer values, registered under
 * "bigInteger" with XmlInteger's schema type name.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.BigIntegerProperty;

import java.math.BigInteger;

import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlObject;

public class BigIntegerPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    public BigIntegerPropertyTypeDeSerializer() {
        super("bigInteger", XmlInteger.type.getName());
    }


    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        // The raw value is cast to BigInteger, so this serializer only accepts properties whose
        // value object is a BigInteger; any other type fails with a ClassCastException.
        return XmlInteger.Factory.newValue((BigInteger) propertyValue.getValue());
    }

    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        // Copying before changeType leaves the caller's element untouched, and getBigIntegerValue
        // keeps the full precision of the digits.
        copy = copy.set(propertyElem);

        return new BigIntegerProperty(((XmlInteger) copy.changeType(XmlInteger.type)).getBigIntegerValue());
    }


}
