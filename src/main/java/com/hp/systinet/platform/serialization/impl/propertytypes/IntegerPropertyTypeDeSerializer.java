/*
 * Writes an integer property as an xs:int XML value and reads it back by retyping a copy of the
 * element to XmlInt.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.IntegerProperty;

import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlObject;

public class IntegerPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    public IntegerPropertyTypeDeSerializer() {
        // Passes the property type name and the xs:int schema type QName to the base class.
        super("integer", XmlInt.type.getName());
    }

    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        return XmlInt.Factory.newValue(propertyValue.getIntegerValue());
    }

    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        // The copy keeps changeType from retyping the caller's element.
        copy = copy.set(propertyElem);
        return new IntegerProperty(((XmlInt) copy.changeType(XmlInt.type)).getIntValue());
    }
}
