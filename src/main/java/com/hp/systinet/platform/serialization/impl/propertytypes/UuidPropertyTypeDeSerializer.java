/*
 * Maps UUID property values to and from xs:string text, registered with the base class as "uuid"
 * under XmlString's schema type name. Serialization writes the toString() of the value's Uuid,
 * while deserialization retypes a copy of the element to XmlString, parses its string with
 * valFactory.toUuid and wraps the result in a UuidProperty. Only deserialization uses the
 * ValuesFactory, so it must be set first, either by Spring autowiring or through setValuesFactory.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.repository.sdm.ValuesFactory;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.UuidProperty;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * De/Serializes Uuid property type.
 */
public class UuidPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    /**
     * Package-visible field filled by Spring or the setter; if it is still null,
     * deserializePropertyValue throws NullPointerException at the toUuid call.
     */
    @Autowired
    ValuesFactory valFactory;

    public void setValuesFactory(ValuesFactory valFactory) {
        this.valFactory = valFactory;
    }

    public ValuesFactory getValuesFactory() {
        return valFactory;
    }

    public UuidPropertyTypeDeSerializer() {
        super("uuid", XmlString.type.getName());
    }

    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        // getValue() must return a Uuid, otherwise the cast throws ClassCastException; its
        // toString() form is the text that toUuid parses back on deserialization.
        return XmlString.Factory.newValue(((Uuid)propertyValue.getValue()).toString());
    }

    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        copy = copy.set(propertyElem);
        return new UuidProperty(valFactory.toUuid(((XmlString)copy.changeType(XmlString.type)).getStringValue()));
    }
}
