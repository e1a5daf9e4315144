/*
 * Keeps a map from a property type name to the de-serializer reporting that name through
 * getSdmPropertyTypeName; lookups for unregistered names return null.
 */
package com.hp.systinet.platform.serialization.impl;

import com.hp.systinet.platform.serialization.PropertyTypeDeSerializer;
import com.hp.systinet.platform.serialization.PropertyTypeDeSerializerRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry for managing the de-serializers for property types.
 */
public class PropertyTypeDeSerializerRegistryImpl implements PropertyTypeDeSerializerRegistry {
    Map<String, PropertyTypeDeSerializer> propertyTypeName2PropertyDeSerializer = new HashMap<String, PropertyTypeDeSerializer>();

    public PropertyTypeDeSerializer getPropertyTypeDeSerializer(
            String propertyTypeName) {
        return propertyTypeName2PropertyDeSerializer.get(propertyTypeName);
    }

    public void registerPropertyTypeDeSerializer(PropertyTypeDeSerializer deSerializer) {
        // Registering a second de-serializer with the same type name replaces the first.
        propertyTypeName2PropertyDeSerializer.put(deSerializer.getSdmPropertyTypeName(), deSerializer);
    }

    public void setPropertyTypeDeSerializers(List<PropertyTypeDeSerializer> deSerializers){
        // A null list keeps the current entries, while any non-null list replaces them all, so an
        // empty list leaves the registry empty.
        if (deSerializers != null) {
            propertyTypeName2PropertyDeSerializer.clear();
            for (PropertyTypeDeSerializer deSerializer : deSerializers){
                registerPropertyTypeDeSerializer(deSerializer);
            }
        }
    }

}
