/*
 * Maps boolean property values to and from XmlBeans xs:boolean values, registered under "boolean"
 * with XmlBoolean's schema type name.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.BooleanProperty;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlObject;

/**
 * Serializes/Deserializes boolean values into XmlElements.
 *
 */
public class BooleanPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {


    public BooleanPropertyTypeDeSerializer() {
        super("boolean", XmlBoolean.type.getName());
    }


    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        // The primitive from getBooleanValue is turned into one of the two shared Boolean
        // constants before XmlBoolean.Factory.newValue builds the XML value.
        return XmlBoolean.Factory.newValue(propertyValue.getBooleanValue() ? Boolean.TRUE : Boolean.FALSE);
    }

    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        copy = copy.set(propertyElem);

        // The element is copied and the copy retyped to XmlBoolean, so the caller's element keeps
        // its type while the parsed value becomes a new BooleanProperty.
        return new BooleanProperty(((XmlBoolean) copy.changeType(XmlBoolean.type)).getBooleanValue());
    }
}
