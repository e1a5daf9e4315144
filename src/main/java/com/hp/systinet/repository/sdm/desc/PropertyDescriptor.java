package com.hp.systinet.repository.sdm.desc;

/**
 * Describes one property of an artifact type: its name, the type and cardinality of its values
 * and whether the system maintains it.
 */
public class PropertyDescriptor {
    private final String sdmName;
    private final PropertyTypeDescriptor propertyTypeDescriptor;
    private final Cardinality propertyCardinality;
    private final boolean systemProperty;

    public PropertyDescriptor(String sdmName, String propertyTypeName, Cardinality propertyCardinality,
            boolean systemProperty) {
        this.sdmName = sdmName;
        this.propertyTypeDescriptor = new PropertyTypeDescriptor(propertyTypeName);
        this.propertyCardinality = propertyCardinality;
        this.systemProperty = systemProperty;
    }

    public String getSdmName() {
        return sdmName;
    }

    public PropertyTypeDescriptor getPropertyTypeDescriptor() {
        return propertyTypeDescriptor;
    }

    public Cardinality getPropertyCardinality() {
        return propertyCardinality;
    }

    public boolean isSystemProperty() {
        return systemProperty;
    }
}
