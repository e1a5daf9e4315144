/*
 * Holds the SDM property type name and the XML Schema type QName fixed at construction and hands
 * them out through getters, so that subclasses only have to convert a single property value to and
 * from an XmlObject.
 */
package com.hp.systinet.platform.serialization.impl;

import com.hp.systinet.platform.serialization.PropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.SerializationHrefBuilder;
import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public abstract class AbstractPropertyTypeDeSerializer implements
		PropertyTypeDeSerializer {

	final String sdmPropertyTypeName;
	final QName xmlSchemaTypeName;

	public AbstractPropertyTypeDeSerializer(String sdmPropertyTypeName,
			QName xmlSchemaTypeName) {
		this.sdmPropertyTypeName = sdmPropertyTypeName;
		this.xmlSchemaTypeName = xmlSchemaTypeName;
	}

	public String getSdmPropertyTypeName() {
		return sdmPropertyTypeName;
	}

	public QName getXmlSchemaTypeName() {
		return xmlSchemaTypeName;
	}

	/**
	 * Subclasses implement both directions of the conversion; hrefBuilder is only passed through
	 * for any hypermedia link the value needs.
	 */
	public abstract XmlObject serializePropertyValue(
			SinglePropertyValue propertyValue, SerializationHrefBuilder hrefBuilder);

	public abstract SinglePropertyValue deserializePropertyValue(
			XmlObject xmlRepresentation);

}
