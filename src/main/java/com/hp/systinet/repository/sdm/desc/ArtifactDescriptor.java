package com.hp.systinet.repository.sdm.desc;

import java.util.List;

/**
 * Describes an artifact type: its name and its properties, in order.
 */
public class ArtifactDescriptor {
    private final String sdmName;
    private final List<PropertyDescriptor> propertyDescriptors;

    public ArtifactDescriptor(String sdmName, List<PropertyDescriptor> propertyDescriptors) {
        this.sdmName = sdmName;
        this.propertyDescriptors = propertyDescriptors;
    }

    public String getSdmName() {
        return sdmName;
    }

    public List<PropertyDescriptor> getPropertyDescriptors() {
        return propertyDescriptors;
    }

    /**
     * @return the descriptor of the named property, or null when the type has no such property
     */
    public PropertyDescriptor getPropertyDescriptor(String name) {
        for (PropertyDescriptor descriptor : propertyDescriptors) {
            if (descriptor.getSdmName().equals(name)) {
                return descriptor;
            }
        }
        return null;
    }
}
