package com.hp.systinet.platform.serialization;

import com.hp.systinet.repository.sdm.properties.SinglePropertyValue;

import org.apache.xmlbeans.XmlObject;

/**
 * Converts the values of one property type to and from XML.
 */
public interface PropertyTypeDeSerializer {

	/**
	 * @return the name of the property type this de-serializer handles
	 */
	public String getSdmPropertyTypeName();

	public XmlObject serializePropertyValue(SinglePropertyValue propertyValue,
			SerializationHrefBuilder hrefBuilder);

	public SinglePropertyValue deserializePropertyValue(XmlObject xmlRepresentation);
}
