package com.hp.systinet.platform.serialization;

import javax.xml.namespace.QName;

/**
 * Names shared by the XML serializers for artifacts, properties, property types and relationships.
 * Changing any namespace or local name changes the XML format that is written and accepted.
 * Attributes sharing the local name "type" differ only by namespace: QNAME_ATTRIBUTE_XSI_TYPE is
 * in the XSI namespace, while QNAME_ATTRIBUTE_SDM_TYPE is in the property type namespace. The
 * artifact name attribute has no namespace, but the multiple and required attributes are qualified
 * with the property namespace. The prefix "sdm" belongs to the property type namespace and "p" to
 * the property namespace. Keep each prefix paired with its namespace so documents that declare
 * both stay consistent.
 */
public interface RestSerializationConstants {

	/**
	 * Serialization artifact namespace.
	 */
	public static final String NAMESPACE_ARTIFACT = "http://hp.com/2008/02/systinet/platform/model/artifact";

	/**
	 * Serialization property namespace.
	 * <p>
	 * XML representation of all properties is in the same namespace.
	 */
	public static final String NAMESPACE_PROPERTY = "http://hp.com/2008/02/systinet/platform/model/property";

	/**
	 * Serialization relationship namespace.
	 */
	public static final String NAMESPACE_RELATIONSHIP = "http://hp.com/2009/09/systinet/platform/model/relationship";

	/**
	 * Serialization property type namespace.
	 */
	public static final String NAMESPACE_PROPERTYTYPE = "http://hp.com/2007/10/systinet/platform/model/propertyType";

	/**
	 * Serialization XSI namespace.
	 */
	public static final String NAMESPACE_XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/**
	 * Serialization XSD namespace.
	 */
	public static final String NAMESPACE_XSD = "http://www.w3.org/2001/XMLSchema";

	/**
	 * Serialization namespace prefix: PropertyType namespace.
	 */
	public static final String PREFIX_SDM_PROPERTYTYPE_NAMESPACE = "sdm";

	/**
	 * Serialization namespace prefix: Property namespace.
	 */
	public static final String PREFIX_PROPERTY_NAMESPACE = "p";

	/**
	 * Serialization namespace prefix: XSD namespace.
	 */
	public static final String PREFIX_XSD_NAMESPACE = "xsd";

	/**
	 * Serialization namespace prefix: XSI namespace.
	 */
	public static final String PREFIX_XSI_NAMESPACE = "xsi";

	/**
	 * Localname of the top level element.
	 */
	public static final String LOCALNAME_ELEMENT_ARTIFACT = "artifact";

	/**
	 * Name of the atribute holding the name of a property or a sdm property model type.
	 */
	public static final String LOCALNAME_ATTRIBUTE_NAME = "name";

	/**
	 * Name of the atribute holding the multiple setting of a property type or a sdm
	 * property model type.
	 */
	public static final String LOCALNAME_ATTRIBUTE_MULTIPLE = "multi";

	/**
	 * Name of the atribute holding the requireness setting of a property type or a sdm
	 * property model type.
	 */
	public static final String LOCALNAME_ATTRIBUTE_REQUIRED = "required";

	/**
	 * Name of the atribute holding the type setting of an SDM type.
	 */
	public static final String LOCALNAME_ATTRIBUTE_TYPE = "type";

	/**
	 * Name of the top level relationship element.
	 */
	public static final String LOCALNAME_RELATIONSHIP = "relationship";

	/**
	 * XML element value for "true".
	 */
	public static final String VALUE_TRUE = "true";

	/**
	 * XML element value for "false".
	 */
	public static final String VALUE_FALSE = "false";

	/**
	 * Qualified name of the top level element.
	 */
	public static final QName QNAME_ELEMENT_ARTIFACT = new QName(NAMESPACE_ARTIFACT,
			LOCALNAME_ELEMENT_ARTIFACT);

	/**
	 * Qualified name of the top level relationship element.
	 */
	public static final QName QNAME_ELEMENT_RELATIONSHIP = new QName(
			NAMESPACE_RELATIONSHIP, LOCALNAME_RELATIONSHIP);

	/**
	 * Qualified name of the attribute holding the name of an artifact.
	 */
	public static final QName QNAME_ATTRIBUTE_NAME_ARTIFACT = new QName(
			LOCALNAME_ATTRIBUTE_NAME);

	/**
	 * Qualified name of the attribute holding the multiple setting of a property type in
	 * an XML document.
	 */
	public static final QName QNAME_ATTRIBUTE_MULTIPLE_PROPERTY = new QName(
			NAMESPACE_PROPERTY, LOCALNAME_ATTRIBUTE_MULTIPLE);

	/**
	 * Qualified name of the attribute holding the requireness setting of a property type
	 * in an XML document.
	 */
	public static final QName QNAME_ATTRIBUTE_REQUIRED_PROPERTY = new QName(
			NAMESPACE_PROPERTY, LOCALNAME_ATTRIBUTE_REQUIRED);

	/**
	 * Qualified name of the attribute holding the type of an artifact or property.
	 */
	public static final QName QNAME_ATTRIBUTE_XSI_TYPE = new QName(NAMESPACE_XSI,
			LOCALNAME_ATTRIBUTE_TYPE);

	/**
	 * Qualified name of the attribute holding the type setting of an SDM type.
	 */
	public static final QName QNAME_ATTRIBUTE_SDM_TYPE = new QName(
			NAMESPACE_PROPERTYTYPE, LOCALNAME_ATTRIBUTE_TYPE);

}
