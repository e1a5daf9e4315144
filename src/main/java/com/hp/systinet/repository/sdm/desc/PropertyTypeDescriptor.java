package com.hp.systinet.repository.sdm.desc;

/**
 * Names the type of a property's values.
 */
public class PropertyTypeDescriptor {
    private final String name;

    public PropertyTypeDescriptor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
