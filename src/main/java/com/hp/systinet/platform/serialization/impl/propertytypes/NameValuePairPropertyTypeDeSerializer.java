/*
 * Maps a name and value pair property value to and from its XML bean, copying both fields directly
 * in each direction with no presence or null checks.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.typebeans.NameValuePairPropertyTypeBean;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.NameValuePair;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class NameValuePairPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    public final static QName QNAME_NAMEVALUEPAIR_XML_TYPE = NameValuePairPropertyTypeBean.type.getName();

    public NameValuePairPropertyTypeDeSerializer() {
        super("nameValuePair", QNAME_NAMEVALUEPAIR_XML_TYPE);
    }

    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        NameValuePairPropertyTypeBean nameValueBean = NameValuePairPropertyTypeBean.Factory.newInstance();
        NameValuePair nameValueValue = (NameValuePair) propertyValue;
        nameValueBean.setName(nameValueValue.getName());
        // The model's getVal maps to the bean's value field, and the reader below maps it back
        // with setVal.
        nameValueBean.setValue(nameValueValue.getVal());
        return nameValueBean;
    }

    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {

        XmlObject copy = XmlObject.Factory.newInstance();
        // Working on a copy lets changeType retype it without touching the caller's element.
        copy = copy.set(propertyElem);
        NameValuePairPropertyTypeBean nameValueBean = (NameValuePairPropertyTypeBean) copy.changeType(NameValuePairPropertyTypeBean.type);

        NameValuePair nameValueValue = new NameValuePair();
        // Absent elements are not skipped here, so both fields are copied whatever the bean
        // returns for them.
        nameValueValue.setName(nameValueBean.getName());
        nameValueValue.setVal(nameValueBean.getValue());

        return nameValueValue;
    }
}
