/*
 * Maps a name and URL pair property value to and from its XML bean. The URL is stored as the
 * bean's href, and the name is optional in both directions.
 */
package com.hp.systinet.platform.serialization.impl.propertytypes;

import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.platform.serialization.impl.AbstractPropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.typebeans.NameUrlPairPropertyTypeBean;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.NameUrlPair;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class NameUrlPairPropertyTypeDeSerializer extends AbstractPropertyTypeDeSerializer {
    /**
     * Holds the schema type QName of NameUrlPairPropertyTypeBean, which the constructor passes to
     * the base class.
     */
    public final static QName QNAME_INSTANCEDETAIL_XML_TYPE = NameUrlPairPropertyTypeBean.type.getName();

    public NameUrlPairPropertyTypeDeSerializer() {
        super("nameUrlPair", QNAME_INSTANCEDETAIL_XML_TYPE);
    }

    public XmlObject serializePropertyValue(SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder) {
        NameUrlPairPropertyTypeBean nameUrlBean = NameUrlPairPropertyTypeBean.Factory.newInstance();
        NameUrlPair nameUrlValue = (NameUrlPair) propertyValue;
        nameUrlBean.setHref(nameUrlValue.getUrl());
        String name = nameUrlValue.getName();
        // A null name leaves the name unset on the bean, while the URL is always written.
        if (name != null) {
            nameUrlBean.setName(name);
        }
        return nameUrlBean;
    }

    public SinglePropertyValue deserializePropertyValue(XmlObject propertyElem) {

        XmlObject copy = XmlObject.Factory.newInstance();
        copy = copy.set(propertyElem);

        NameUrlPairPropertyTypeBean nameUrlBean = (NameUrlPairPropertyTypeBean) copy.changeType(NameUrlPairPropertyTypeBean.type);
        NameUrlPair nameUrlValue = new NameUrlPair();
        // The name is read only when its element is present, but href is always copied into the
        // URL field.
        if (nameUrlBean.isSetName()) {
            nameUrlValue.setName(nameUrlBean.getName());
        }
        nameUrlValue.setUrl(nameUrlBean.getHref());
        return nameUrlValue;
    }
}
