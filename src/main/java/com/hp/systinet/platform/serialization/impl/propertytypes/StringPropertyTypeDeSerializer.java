/*
 * Maps a text property to and from an xs:string XmlBeans value, registered with the base class as
 * "text" under XmlString's schema type name. Serialization wraps the value's string in a new
 * XmlString; deserialization retypes a copy of the element to XmlString and wraps its string in a
 * StringProperty.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.StringProperty;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

/**
 * De/Serializes String property type.
 */
public class StringPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    public StringPropertyTypeDeSerializer() {
        super("text", XmlString.type.getName());
    }

    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        return XmlString.Factory.newValue(propertyValue.getStringValue());
    }

    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        // Copying first keeps changeType from acting on the caller's element; the cast succeeds
        // because changeType is asked for XmlString.type.
        XmlObject copy = XmlObject.Factory.newInstance();
        copy = copy.set(propertyElem);
        return new StringProperty(((XmlString)copy.changeType(XmlString.type)).getStringValue());
    }
}
