package com.hp.systinet.repository.sdm;

import com.hp.systinet.repository.sdm.desc.ArtifactDescriptor;
import com.hp.systinet.repository.sdm.properties.MultiplePropertyValue;
import com.hp.systinet.repository.sdm.properties.PropertyValue;
import com.hp.systinet.repository.sdm.propertytypes.DocumentRelationship;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An artifact of the type its descriptor describes, holding a value for each initialized
 * property.
 */
public class ArtifactBase {
    private final ArtifactDescriptor artifactDescriptor;
    private final Map<String, PropertyValue> properties = new HashMap<String, PropertyValue>();

    public ArtifactBase(ArtifactDescriptor artifactDescriptor) {
        this.artifactDescriptor = artifactDescriptor;
    }

    public ArtifactDescriptor getArtifactDescriptor() {
        return artifactDescriptor;
    }

    /**
     * @return true once a value, null included, has been stored for the property
     */
    public boolean isPropertyInitialized(String propertyName) {
        return properties.containsKey(propertyName);
    }

    public PropertyValue getProperty(String propertyName) {
        return properties.get(propertyName);
    }

    /**
     * Stores the value unchecked; each relation stored, alone or in a multiple value, takes the
     * name of the property.
     */
    public void setProperty(String propertyName, PropertyValue value) {
        Iterable<?> values = value instanceof MultiplePropertyValue ? (MultiplePropertyValue) value
                : Collections.singleton(value);
        for (Object single : values) {
            if (single instanceof DocumentRelationship) {
                ((DocumentRelationship) single).setName(propertyName);
            }
        }
        properties.put(propertyName, value);
    }
}
