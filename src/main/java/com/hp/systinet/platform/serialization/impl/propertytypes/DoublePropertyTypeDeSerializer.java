/*
 * Maps double property values to and from XmlBeans xs:double values, registered under "double"
 * with XmlDouble's schema type name.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.DoubleProperty;

import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlObject;

public class DoublePropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {


    public DoublePropertyTypeDeSerializer() {
        super("double", XmlDouble.type.getName());
    }


    @Override
    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        // getDoubleValue supplies the primitive that XmlDouble.Factory.newValue wraps as a new
        // xs:double value.
        return XmlDouble.Factory.newValue(propertyValue.getDoubleValue());
    }

    @Override
    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {
        XmlObject copy = XmlObject.Factory.newInstance();
        copy = copy.set(propertyElem);

        // The element is copied and the copy retyped to XmlDouble, so the caller's element is
        // unchanged and its parsed value becomes a new DoubleProperty.
        return new DoubleProperty(((XmlDouble) copy.changeType(XmlDouble.type)).getDoubleValue());
    }


}
