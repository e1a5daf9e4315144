package com.hp.systinet.platform.serialization;

/**
 * Finds the de-serializer of a property type.
 */
public interface PropertyTypeDeSerializerRegistry {

	/**
	 * @return the de-serializer registered for the property type, or null when there is none
	 */
	public PropertyTypeDeSerializer getPropertyTypeDeSerializer(String propertyTypeName);
}
